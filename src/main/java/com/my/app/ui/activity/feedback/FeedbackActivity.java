/*
 * Shows a feedback screen whose three buttons each open TXCAddDialogActivity with a different
 * dialog type, but only after checking that a user is logged in. The type travels through the
 * shared AppConfig instance rather than the Intent, so it is written just before each launch. An
 * underlined link opens FeedbackExampleActivity, and a close image finishes the screen. init fills
 * a map from the Progress.json asset once per instance.
 */
package com.my.app.ui.activity.feedback;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.my.app.ui.activity.txc.TXCAddDialogActivity;
import com.my.app.ui.base.AppBaseActivity;
import com.my.app.ui.dialog.WXLoginDialog;
import com.my.sdk.R;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

import unnamed.AppConfig;
import unnamed.FileUtils2;
import unnamed.ToastUtil;

public class FeedbackActivity extends AppBaseActivity implements View.OnClickListener {

    public static final String TAG = "FeedbackActivity";

    /**
     * Maps each top-level key of Progress.json to its number, and stays empty until init succeeds.
     */
    public Map<String,Double> temp_p = new HashMap<>();

    public TextView exampleLink;

    public ImageView closeImage;

    public TextView firstButton;
    public TextView secondButton;
    public TextView thirdButton;

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    public final void init()
    {
        try
        {
            // The emptiness check makes loading happen once. If opening or parsing fails before
            // any put, the map stays empty and the next call tries again.
            if(temp_p.size() == 0)
            {
                InputStream is = getAssets().open("Progress.json");
                String plain_json = FileUtils2.readStreamToString(is);
                JSONObject temp_json = new JSONObject(plain_json);
                Iterator<String> it =  temp_json.keys();
                while (it.hasNext())
                {
                    String key = it.next();
                    // getDouble throws for a value that is not a number, which ends the loop in
                    // the catch below and keeps the keys read before it. For example,
                    // {"a":0.5,"b":1} gives a→0.5 and b→1.0.
                    temp_p.put(key, temp_json.getDouble(key));
                }
            }
        }
        catch (Exception ex){}
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.button1)
        {
            // A null openid counts as logged out. The toast and login dialog are shown, and the
            // return skips the launch; the same guard repeats for each button.
            if(AppConfig.getInstance().getOpenid() == null)
            {
                ToastUtil.show("请登录后再使用");
                WXLoginDialog.showLoginDialog(this);
                return;
            }

            // Stored before startActivity, so the value is already in AppConfig when
            // TXCAddDialogActivity is created; button1 writes 1, button2 writes 2 and button3
            // writes 3.
            AppConfig.getInstance().setTxcDialogType(1);
            startActivity(new Intent(this, TXCAddDialogActivity.class));
        }
        else if(id == R.id.button2) {


            if(AppConfig.getInstance().getOpenid() == null)
            {
                ToastUtil.show("请登录后再使用");
                WXLoginDialog.showLoginDialog(this);
                return;
            }

            AppConfig.getInstance().setTxcDialogType(2);
            startActivity(new Intent(this, TXCAddDialogActivity.class));
        }
        else if(id == R.id.button3) {
            if(AppConfig.getInstance().getOpenid() == null)
            {
                ToastUtil.show("请登录后再使用");
                WXLoginDialog.showLoginDialog(this);
                return;
            }

            AppConfig.getInstance().setTxcDialogType(3);
            startActivity(new Intent(this, TXCAddDialogActivity.class));

        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        exampleLink = (TextView)findViewById(R.id._TextViewShiLi);
        exampleLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        exampleLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(),FeedbackExampleActivity.class);
                startActivity(intent);

            }
        });

        closeImage = findViewById(R.id._ImageViewClose);
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        firstButton = (TextView)findViewById(R.id.button1);
        // All three buttons share this activity's onClick, which tells them apart by view id.
        firstButton.setOnClickListener(this);
        secondButton = (TextView)findViewById(R.id.button2);
        secondButton.setOnClickListener(this);
        thirdButton = (TextView)findViewById(R.id.button3);
        thirdButton.setOnClickListener(this);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
