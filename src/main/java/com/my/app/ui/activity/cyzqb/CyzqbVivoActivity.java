package com.my.app.ui.activity.cyzqb;

import com.my.app.ui.activity.qcyzq.QcyzqVivoActivity;

/**
 * The "go earn" screen the cyzqb vivo quiz home opens (no extras): the vivo idiom answer screen,
 * as the qcyzq vivo home opens it under its own name.
 */
public class CyzqbVivoActivity extends QcyzqVivoActivity {
}
