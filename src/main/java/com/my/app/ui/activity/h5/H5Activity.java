/*
 * Hosts a web page inside the activity. The title and URL come from the launching Intent under
 * EXTRA_TITLE and EXTRA_URL; the title goes into the header text, and a WebHost built into
 * webContainer loads the URL. The back key steps through the page history first and leaves the
 * activity once there is none.
 */
package com.my.app.ui.activity.h5;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.my.app.ui.base.AppBaseActivity;
import com.my.sdk.R;

import unnamed.AppChromeClient;
import unnamed.AppWebViewClient;
import unnamed.WebHost;

public class H5Activity extends AppBaseActivity implements View.OnClickListener {

    public static final String EXTRA_TITLE = "_TITLE";
    public static final String EXTRA_URL = "_URL";

    public LinearLayout webContainer;
    public TextView titleText;
    public ImageView backImage;

    public WebHost webView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_h5_1;
    }

    @Override
    public void onBackPressed() {
        // When goBack reports false, control falls through to the inherited back handling.
        if (!webView.goBack()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // The header back image finishes directly, skipping the web history that the system back
        // key walks.
        if(v.getId() == R.id._ImageViewBack)
        {
            finish();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        webContainer = findViewById(R.id._LinearLayoutWebView);
        titleText = findViewById(R.id._TextViewTitle);
        backImage = findViewById(R.id._ImageViewBack);
        backImage.setOnClickListener(this);


        Intent intent = getIntent();
        String title = intent.getStringExtra(EXTRA_TITLE);
        String url = intent.getStringExtra(EXTRA_URL);

        titleText.setText(title);

        // The web view is added to webContainer, filling it in both directions, with the given
        // chrome and view clients and strict security checking; it then loads the Intent URL.
        webView = WebHost.with(this)
                .setParent(webContainer, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaults()
                .setChromeClient(new AppChromeClient())
                .setViewClient(new AppWebViewClient())
                .setSecurityType(WebHost.SecurityType.STRICT_CHECK)
                .create()
                .ready()
                .prepare()
                .load(url);


    }
}
