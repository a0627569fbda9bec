/*
 * A test screen that opens three dialogs on demand, so their layouts can be checked without going
 * through the real flows. The activity itself is the click listener for all three buttons and
 * picks the dialog by view id, passing fixed sample text where a dialog takes any.
 */
package com.my.app.ui.activity.tests;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.my.app.ui.dialog.RewardResuleDialog;
import com.my.app.ui.dialog.WXLoginDialog;
import com.my.app.ui.dialog.transfer.TransferSuccessDialog;
import com.my.sdk.R;

public class UITestsActivity extends AppCompatActivity implements View.OnClickListener {
    public Button transferSuccessButton;
    public Button rewardResultButton;
    public Button wxLoginButton;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_ui);

        transferSuccessButton = findViewById(R.id._ButtonTransferSuccess);
        transferSuccessButton.setOnClickListener(this);

        rewardResultButton = findViewById(R.id._ButtonRewardResult);
        rewardResultButton.setOnClickListener(this);

        wxLoginButton = findViewById(R.id._ButtonWXLogin);
        wxLoginButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each id is compared in turn, and an id that matches none of the three does nothing.
        int vId = v.getId();
        if (vId == R.id._ButtonTransferSuccess) {
            TransferSuccessDialog.show(UITestsActivity.this, "10元");
        } else if (vId == R.id._ButtonRewardResult) {
            // The close callback is empty, so closing this dialog has no further effect here.
            RewardResuleDialog.show(UITestsActivity.this, "10元", new RewardResuleDialog.Listener() {
                @Override
                public void onClose() {

                }
            });
        } else if (vId == R.id._ButtonWXLogin) {
            // The login dialog receives only the activity as its context.
            WXLoginDialog.showLoginDialog(UITestsActivity.this);
        }
    }
}
