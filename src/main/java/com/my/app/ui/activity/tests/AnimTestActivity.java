/*
 * Shows the test_a layout from the SDK resources in a bare activity and does nothing else.
 */
package com.my.app.ui.activity.tests;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.my.sdk.R;

public class AnimTestActivity extends AppCompatActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.test_a);
    }
}
