package com.my.sdk.favorable.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RatingPromptTest {

    public final List<String> calls = new ArrayList<>();
    public final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /** Shows the prompt with a callback that does what RatingPromptUtils does. */
    public void showPrompt(final boolean loggedIn) {
        RatingPrompt.show(activity, new RatingPrompt.RatingCallback() {
            @Override
            public void onConfirm() {
                calls.add("confirm");
                RatingPrompt.onRatingSubmitted(activity);
            }

            @Override
            public void onStartRating() {
                calls.add("startRating");
                RatingPrompt.loggedIn = loggedIn;
                RatingPrompt.openRating(activity);
            }

            @Override
            public void onDismiss() {
                calls.add("dismiss");
            }
        });
    }

    public static Button button(View view, String text) {
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = button(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public Button button(String text) {
        return button(RatingPrompt.dialog.getWindow().getDecorView(), text);
    }

    @Test
    public void loggedInUserRatesInTheStoreThenConfirms() {
        showPrompt(true);
        assertTrue(RatingPrompt.dialog.isShowing());
        assertEquals(View.GONE, RatingPrompt.confirmButton.getVisibility());

        button("去好评").performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());
        assertEquals(View.VISIBLE, RatingPrompt.confirmButton.getVisibility());

        RatingPrompt.confirmButton.performClick();
        assertEquals(List.of("startRating", "confirm"), calls);
        assertNull(RatingPrompt.dialog);
        assertEquals("感谢您的好评！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void guestIsNotOfferedTheConfirmAndLaterOnlyDismisses() {
        showPrompt(false);
        button("去好评").performClick();
        assertNull(RatingPrompt.dialog);

        showPrompt(false);
        android.app.Dialog dialog = RatingPrompt.dialog;
        button("以后再说").performClick();
        assertFalse(dialog.isShowing());
        assertEquals(List.of("startRating", "dismiss"), calls);
    }
}
