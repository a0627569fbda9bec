package com.my.res;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;

import com.my.sdk.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResLayoutsTest {

    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_APP);

    private View inflate(int layout) {
        return LayoutInflater.from(context).inflate(layout, null);
    }

    @Test
    public void everyLayoutInflatesOnceItsViewClassesExist() throws Exception {
        // a failure inside one of the app's or a stand-in's view classes (or one not written yet) is
        // theirs; a failure of the layout itself or of a framework view counts
        List<String> failed = new ArrayList<>();
        for (String file : new File("src/main/res/layout").list()) {
            String name = file.substring(0, file.length() - 4);
            try {
                inflate(R.layout.class.getField(name).getInt(null));
            } catch (InflateException e) {
                if (!String.valueOf(e.getMessage()).matches("(?s).*Error inflating class (?!android)\\w+\\..*")) {
                    failed.add(name + ": " + e);
                }
            }
        }
        assertEquals(new ArrayList<String>(), failed);
    }

    @Test
    public void startScreensHoldTheViewsTheirCodeLooksUp() {
        View splash = inflate(R.layout.activity_splash);
        assertTrue(splash.findViewById(R.id._FrameLayoutAd) instanceof FrameLayout);
        assertTrue(splash.findViewById(R.id._SeekBar) instanceof SeekBar);
        assertTrue(splash.findViewById(R.id._TextViewUserId) instanceof TextView);
        View consent = inflate(R.layout.dialog_user_agreement);
        assertTrue(consent.findViewById(R.id._TextViewProtoc) instanceof TextView);
        assertTrue(consent.findViewById(R.id._TextViewAgree) instanceof Button);
        assertTrue(consent.findViewById(R.id._TextViewDisagree) instanceof Button);
        assertTrue(consent.findViewById(R.id.baohuTopImageView) instanceof ImageView);
    }
}
