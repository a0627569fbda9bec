/*
 * Shows one of three feedback dialogs, chosen from the type stored in AppConfig. When a dialog's
 * callback fires, it opens TXCActivity with the same type and closes itself, so going back skips
 * this screen.
 */
package com.my.app.ui.activity.txc;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.my.app.ui.base.AppBaseActivity;
import com.my.app.ui.dialog.FeedbackDialog1;
import com.my.app.ui.dialog.FeedbackDialog2;
import com.my.app.ui.dialog.FeedbackDialog3;

import unnamed.AppConfig;

/**
 * Shows the feedback dialog of the type that FeedbackActivity stored before starting it
 * (AppConfig.getTxcDialogType: 1, 2 or 3) over a see-through screen; when the notice is done with,
 * opens the feedback board (TXCActivity) for that type and closes.
 */
public class TXCAddDialogActivity extends AppBaseActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int type = AppConfig.getInstance().getTxcDialogType();
        // Type 1 or 2 gets its own dialog; any other value, including 0, gets dialog 3.
        if (type == 1) {
            FeedbackDialog1.showFeedbackDialog(this, this::openBoard);
        } else if (type == 2) {
            FeedbackDialog2.showFeedbackDialog(this, this::openBoard);
        } else {
            FeedbackDialog3.showFeedbackDialog(this, this::openBoard);
        }
    }

    /**
     * The type is read again here, so the board gets whatever is stored at this moment, not
     * necessarily the value used to pick the dialog.
     */
    public void openBoard() {
        startActivity(new Intent(this, TXCActivity.class)
                .putExtra(TXCActivity.EXTRA_TYPE, AppConfig.getInstance().getTxcDialogType()));
        // Finishing after the start takes this screen off the back stack.
        finish();
    }
}
