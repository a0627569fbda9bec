/*
 * Shows the activity_feedback_tuikuan layout with a close image that finishes the activity; its
 * own onClick reads the clicked id but acts on none.
 */
package com.my.app.ui.activity.feedback;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.my.app.ui.base.AppBaseActivity;
import com.my.sdk.R;

public class FeedbackTuiKuanActivity extends AppBaseActivity implements View.OnClickListener {

    public static final String TAG = "FeedbackTuiKuanActivity";

    public ImageView closeImage;

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback_tuikuan;
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The close handler is a separate anonymous listener, so it works without going through
        // this activity's onClick.
        closeImage = (ImageView)findViewById(R.id._ImageViewClose);
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
