/*
 * Opens the feedback board in the H5Activity web view. It fills in the title and board URL before
 * creation, using the feedback type from the intent and the stored user id.
 */
package com.my.app.ui.activity.txc;

import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.my.app.ui.activity.h5.H5Activity;
import com.my.sdk.R;

import unnamed.ApiClient;
import unnamed.AppConfig;

/**
 * The hosted feedback board, shown in a web view as H5Activity shows its pages: the board on the
 * API server (base address plus "/txc") for the stored user and the feedback type, where the user
 * writes and sends a post and sees the posts.
 */
public class TXCActivity extends H5Activity {

    /**
     * The feedback type chosen in FeedbackActivity (1, 2 or 3); the settings entry gives none (0).
     */
    public static final String EXTRA_TYPE = "type";

    @Override
    public int getLayoutId() {
        return R.layout.activity_txc;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The title and URL are written into the activity's own intent before super.onCreate, so
        // anything reading EXTRA_TITLE or EXTRA_URL during creation finds them.
        getIntent().putExtra(EXTRA_TITLE, "客服反馈");
        // A missing type extra gives 0.
        getIntent().putExtra(EXTRA_URL, getBoardUrl(getIntent().getIntExtra(EXTRA_TYPE, 0)));
        super.onCreate(savedInstanceState);
    }

    /**
     * The base URL gets "/txc" added, then encoded userId and type parameters; base B, user u1 and
     * type 2 give B/txc?userId=u1&type=2.
     */
    public static String getBoardUrl(int type) {
        return Uri.parse(ApiClient.getBaseUrl() + "/txc").buildUpon()
                .appendQueryParameter("userId", AppConfig.getInstance().getUserId())
                .appendQueryParameter("type", String.valueOf(type))
                .build().toString();
    }
}
