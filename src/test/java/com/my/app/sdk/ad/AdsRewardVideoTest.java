/*
 * Checks how AdManager3 hands out reward videos and which listener callbacks a caller sees. A
 * shared listener appends each callback to events and records ad.isReward() on close, so each test
 * compares the event order and the reward flag. setUp turns off both the use-reward-2 switch and
 * control mode. The control-mode tests turn control back on to get RewardVideoAdLocalImpl, which
 * runs AdShenheTipDialog and then ShowVideoAdReviewDialog.
 */
package com.my.app.sdk.ad;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.my.app.BuildConfig;
import com.my.app.sdk.ad.caceh.RewardedVideoCache;
import com.my.app.ui.dialog.Ad2Dialog;
import com.my.app.ui.dialog.AdShenheTipDialog;
import com.my.app.ui.dialog.ShowVideoAdReviewDialog;
import com.my.sdk.R;
import com.my.sdk.ad.RewardVideoAd;
import com.my.sdk.ad.listener.RewardVideoAdListenerAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import unnamed.AdManager3;
import unnamed.AppConfig;

/** Reward videos as AdManager3 hands them out: GroMore (stand-in SDK) and the local one in control mode. */
@RunWith(RobolectricTestRunner.class)
public class AdsRewardVideoTest {

    private Activity activity;
    private final List<String> events = new ArrayList<>();
    private RewardVideoAd ad;
    /** what the screens read in onClose: whether the video earned its reward */
    private boolean rewardedAtClose;
    private final RewardVideoAdListenerAdapter listener = new RewardVideoAdListenerAdapter() {
        @Override
        public void onLoadFail() {
            events.add("loadFail");
        }

        @Override
        public void onShow() {
            events.add("show");
        }

        @Override
        public void onVideoComplete() {
            events.add("complete");
        }

        @Override
        public void onReward() {
            events.add("reward");
        }

        @Override
        public void onClose() {
            events.add("close");
            // ad must be assigned before show, because onClose reads it.
            rewardedAtClose = ad.isReward();
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppConfig.getInstance().attachContext(activity.getApplication());
        // Every test starts from the same switches: use-reward-2 off and control off.
        AppConfig.getInstance().setEnabledUseReward2(false);
        AppConfig.getInstance().setControl(false);
    }

    @Test
    public void loadedShownAndClosedRewardVideoRewardsOnce() {
        ad = AdManager3.getInstance().loadDefaultRewardVideo(activity, listener);
        // Idling the main looper delivers the load result before isReady is checked.
        shadowOf(getMainLooper()).idle();
        assertTrue(ad.isReady());

        ad.show(activity);
        shadowOf(getMainLooper()).idle();

        // A full watch must report show, complete, reward and close, in that order.
        assertEquals(Arrays.asList("show", "complete", "reward", "close"), events);
        assertTrue(rewardedAtClose);
    }

    @Test
    public void secondRequestGetsTheCachedRewardVideoOnceItIsLoaded() throws InterruptedException {
        AdManager3.getInstance().loadDefaultRewardVideo(activity, null);
        // with use-reward-2 off, reward videos come from the build's second unit
        RewardedVideoCache cache = RewardedVideoCache.getRewardedVideoCache(BuildConfig.REWARDED_VIDEO_ADUNIT_ID_2);
        // Polls for up to about 2 s, which is 100 rounds of 20 ms, until that unit's cache is
        // ready.
        for (int i = 0; i < 100 && !cache.isReady(); i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }

        ad = AdManager3.getInstance().loadDefaultRewardVideo(activity, listener);
        // Identity check: the second request must return the cached object itself.
        assertTrue(ad == cache);
    }

    @Test
    public void localRewardVideoRunsItsDialogsInControlMode() {
        AppConfig.getInstance().setControl(true);
        ad = AdManager3.getInstance().loadDefaultRewardVideo(activity, listener);
        // In control mode the local implementation is returned, and it shows dialogs.
        assertTrue(ad instanceof RewardVideoAdLocalImpl);

        ad.show(activity);
        assertTrue(AdShenheTipDialog.getDialog().isShowing());
        AdShenheTipDialog.getDialog().findViewById(R.id._TextViewConfirm).performClick();
        assertTrue(ShowVideoAdReviewDialog.getDialog().isShowing());

        // the 15 s the review video must run have passed: skipping now counts as watched
        ShowVideoAdReviewDialog.countdown = 0;
        ShowVideoAdReviewDialog.getDialog().findViewById(R.id.jumpTextV).performClick();
        shadowOf(getMainLooper()).idle();

        assertFalse(ShowVideoAdReviewDialog.getDialog().isShowing());
        // On this path only close reaches the listener; the reward shows through isReward.
        assertEquals(Collections.singletonList("close"), events);
        assertTrue(rewardedAtClose);
    }

    @Test
    public void reviewVideoSkippedBeforeFifteenSecondsAndLeftPaysNothing() {
        AppConfig.getInstance().setControl(true);
        // The ingots are read first, to show that the early skip pays nothing.
        float ingots = AppConfig.getInstance().getIngots();
        ad = AdManager3.getInstance().loadDefaultRewardVideo(activity, listener);
        ad.show(activity);
        AdShenheTipDialog.getDialog().findViewById(R.id._TextViewConfirm).performClick();

        // skipped at once, then "leave" in the question that follows
        ShowVideoAdReviewDialog.getDialog().findViewById(R.id.jumpTextV).performClick();
        // Cancel in the follow-up dialog leaves without watching.
        Ad2Dialog.getDialog().findViewById(R.id._TextViewCancel).performClick();
        shadowOf(getMainLooper()).idle();

        assertFalse(ShowVideoAdReviewDialog.getDialog().isShowing());
        assertEquals(ingots, AppConfig.getInstance().getIngots(), 0f);
        assertEquals(Collections.singletonList("close"), events);
        assertFalse(rewardedAtClose);
    }
}
