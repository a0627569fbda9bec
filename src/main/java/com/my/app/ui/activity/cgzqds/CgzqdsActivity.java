/*
 * A screen that shows CgzqdsFragment in the frame of the activity_main layout.
 */
package com.my.app.ui.activity.cgzqds;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.my.app.ui.base.AppBaseActivity;
import com.my.app.ui.fragment.jqcg.CgzqdsFragment;
import com.my.sdk.R;

/**
 * The "go earn" screen the cgzqds and cgdwj quiz homes open (no extras): it hosts the cgzqds
 * answer screen, CgzqdsFragment.
 */
public class CgzqdsActivity extends AppBaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is added only on a fresh start. After recreation the fragment manager
        // restores it, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id._FrameLayout, CgzqdsFragment.newInstance()).commit();
        }
    }
}
