/*
 * Shows an example screen with two panels, each paired with a text tab. Tapping a tab shows its
 * panel, hides the other and gives the chosen tab a blue background while the other turns white.
 * Which panel is visible at first comes from the layout. It also carries the same once-only
 * Progress.json loader as FeedbackActivity, filling temp_p.
 */
package com.my.app.ui.activity.feedback;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.my.app.ui.base.AppBaseActivity;
import com.my.sdk.R;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

import unnamed.FileUtils2;

public class FeedbackExampleActivity extends AppBaseActivity implements View.OnClickListener {

    public static final String TAG = "FeedbackExampleActivity";


    public LinearLayout weixinLayout;
    public LinearLayout zhifubaoLayout;

    public TextView weixinText;
    public TextView zhifubaoText;


    public ImageView closeImage;

    public Map<String,Double> temp_p = new HashMap<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback_example;
    }

    public final void init()
    {
        try
        {
            // Loads only while the map is empty, so a failed read leaves it empty and able to
            // retry. A non-numeric value stops the loop, keeping the keys read before it.
            if(temp_p.size() == 0)
            {
                InputStream is = getAssets().open("Progress.json");
                String plain_json = FileUtils2.readStreamToString(is);
                JSONObject temp_json = new JSONObject(plain_json);
                Iterator<String> it =  temp_json.keys();
                while (it.hasNext())
                {
                    String key = it.next();
                    temp_p.put(key, temp_json.getDouble(key));
                }
            }
        }
        catch (Exception ex){}
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        weixinLayout = (LinearLayout)findViewById(R.id.weixinlayout);
        zhifubaoLayout = (LinearLayout)findViewById(R.id.zhifubaolayout);

        // Closing just finishes this activity and sets no result.
        closeImage = (ImageView)findViewById(R.id._ImageViewClose);
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        weixinText = (TextView)findViewById(R.id.weixinTextV);
        // This listener reads zhifubaoText at click time. That works because the field is assigned
        // a few lines below, before any click can arrive.
        weixinText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                weixinLayout.setVisibility(View.VISIBLE);
                // GONE rather than INVISIBLE, so the hidden panel takes no space in the layout.
                zhifubaoLayout.setVisibility(View.GONE);
                weixinText.setBackgroundColor(Color.parseColor("#2e63dd"));
                zhifubaoText.setBackgroundColor(Color.parseColor("#ffffff"));
            }
        });
        zhifubaoText = (TextView)findViewById(R.id.zhifubaoTextV);
        zhifubaoText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirror of the tab handler above, with the roles swapped.
                weixinLayout.setVisibility(View.GONE);
                zhifubaoLayout.setVisibility(View.VISIBLE);
                weixinText.setBackgroundColor(Color.parseColor("#ffffff"));
                zhifubaoText.setBackgroundColor(Color.parseColor("#2e63dd"));
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
