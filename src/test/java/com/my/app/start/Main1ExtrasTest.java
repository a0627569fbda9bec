/*
 * Each test starts on the main screen after registration, opens one screen or dialog with
 * Robolectric and drives it by clicks. It waits for asynchronous results with until, and then
 * checks the effect in three places: the views, the AppConfig singleton, and the local test
 * server. The server is reached either through ApiClient or through raw HTTP calls that act as a
 * second phone.
 */
package com.my.app.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.my.app.ui.NotifiUtil;
import com.my.app.ui.activity.invite.InviteActivity;
import com.my.app.ui.activity.main1.Main1Activity;
import com.my.app.ui.activity.splash.OppoSplashActivity;
import com.my.app.ui.activity.thaw_red_envelope.ThawRedEnvelopeActivity;
import com.my.app.ui.activity.ttchb.TTCHBActivity;
import com.my.app.ui.dialog.coin_transfer.CoinTranasferDialog;
import com.my.app.ui.fragment.wifi.WiFiFragment;
import com.my.sdk.R;
import com.my.sdk.ad.AdType;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.ApiClient;
import unnamed.AppConfig;
import unnamed.DesktopWidgetProvider;

/** The jobs reached from the main screen's extras: the red-envelope grid, invites, thawing, cash-out, notice and widget. */
public class Main1ExtrasTest extends StartBase {

    /**
     * Replaced before every test, so no test sees another test's activity.
     */
    Main1Activity main;

    @Before
    public void registered() throws Exception {
        // Runs before each test, so every test begins registered and on the main screen.
        main = launchToMain();
    }

    @Test
    public void gridSlotOpensARewardVideoAndPaysIt() throws Exception {
        // setup() drives the activity through create, start and resume, so its views exist before
        // they are read.
        TTCHBActivity grid = Robolectric.buildActivity(TTCHBActivity.class).setup().get();
        // Before any slot is opened, nine packets remain for the day.
        assertEquals("今天剩余红包：9个", grid.timesInfo.getText().toString());
        RecyclerView list = grid.recyclerView;
        // Row 0 has a view holder only once the list has been laid out and bound, so the test
        // waits for it before clicking.
        assertTrue(until(5, () -> list.findViewHolderForAdapterPosition(0) != null));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        tap(R.id._ImageViewOpen);
        // The dialog with the OK button is the sign that the video closed and its reward came
        // back.
        assertTrue(until(10, () -> dialog(R.id._TextViewOK) != null));
        assertTrue(AppConfig.getInstance().isCcthbFlagged(0));
        // The reward stored as current must be exactly the value assigned to slot 0.
        assertEquals(AppConfig.getInstance().getCurrentRedPacket(), AppConfig.getInstance().getRewardValue(0));
        assertTrue(Double.parseDouble(balance()) > 0);
        // The label is refreshed explicitly and then shows one packet fewer, 9 to 8, for the slot
        // just used.
        grid.updateTimesInfo();
        assertEquals("今天剩余红包：8个", grid.timesInfo.getText().toString());
    }

    @Test
    public void inviteScreenShowsTheServersShareCodeAndBindsAFriendsCode() throws Exception {
        // The code is fetched from the server first, so the screen's text can be compared with it.
        String code = new JSONObject(ApiClient.getInstance().fetchInviteInfo().getValue()).getString("ShareCode");
        InviteActivity invite = Robolectric.buildActivity(InviteActivity.class).setup().get();
        TextView shown = invite.findViewById(R.id.TextViewInviteCode);
        assertTrue(until(10, () -> code.equals(shown.getText().toString())));
        EditText input = invite.findViewById(R.id._EditTextInputInviteCode);
        input.setText(code);
        invite.findViewById(R.id._ImageViewIntiveExec).performClick();
        // Entering one's own code must be refused with this toast.
        assertTrue(until(10, () -> "不能填写自己的邀请码".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        // another phone's user gives their code
        String friend = new JSONObject(post("/api/register", "device=friend-phone")).getString("phoneId");
        input.setText(new JSONObject(post("/api/invite/info", "userId=" + friend)).getString("ShareCode"));
        invite.findViewById(R.id._ImageViewIntiveExec).performClick();
        assertTrue(until(10, () -> "绑定成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
    }

    @Test
    public void eachWatchedVideoAdvancesTheThaw() throws Exception {
        ThawRedEnvelopeActivity thaw = Robolectric.buildActivity(ThawRedEnvelopeActivity.class).setup().get();
        // The daily limit is 10 videos, and none has been used yet.
        assertEquals("每天最大解冻视频为10个，今天还剩余10个", thaw.timesHintText.getText().toString());
        int before = AppConfig.getInstance().getThawRedEnvelope();
        thaw.findViewById(R.id._ImageViewUnLockR).performClick();
        // One watched video must raise the thaw count by exactly one, and the hint then drops from
        // 10 to 9.
        assertTrue(until(10, () -> AppConfig.getInstance().getThawRedEnvelope() == before + 1));
        assertEquals("每天最大解冻视频为10个，今天还剩余9个", thaw.timesHintText.getText().toString());
    }

    @Test
    public void coinCashOutShowsTheIngotsAndAsksForVideosFirst() throws Exception {
        AppConfig.getInstance().setIngots(40f);
        wifi().findViewById(R.id._ImageViewCoinTransfer).performClick();
        Dialog shown = CoinTranasferDialog.dialog;
        // 40 ingots are shown with two decimals as 40.00.
        assertEquals("40.00元", ((TextView) shown.findViewById(R.id._TextViewIngots)).getText().toString());
        // No rewarded videos have been counted yet against 580, so the transfer below is refused
        // for too few videos.
        assertEquals("0/580", ((TextView) shown.findViewById(R.id._TextViewProgress)).getText().toString());
        shown.findViewById(R.id._ImageViewWeChatTransfer).performClick();
        assertTrue(until(5, () -> "累计视频数不足，快去观看视频吧～".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
    }

    @Test
    public void coinCashOutIsNotRefusedForTheLevelItShowsAsReached() throws Exception {
        AppConfig.getInstance().setIngots(40f);
        // A count far above any requirement takes the video condition out of the way, so only the
        // level rule can refuse.
        AppConfig.getInstance().setLocalAdCount(AdType.REWARDED_VIDEO, 1000000);
        wifi().findViewById(R.id._ImageViewCoinTransfer).performClick();
        Dialog shown = CoinTranasferDialog.dialog;
        assertEquals("等级达到40级", ((TextView) shown.findViewById(R.id._TextViewRule)).getText().toString());
        shown.findViewById(R.id._ImageViewWeChatTransfer).performClick();
        // Runs the looper's pending tasks, so any toast from the click has been posted before it
        // is read.
        step();
        // The dialog is held in a static field, so it is dismissed here to keep it out of later
        // tests.
        shown.dismiss(); // the static dialog would outlive the test
        assertFalse("账号等级满50级即可提现".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void aReachedLevelsRewardIsPaidOnce() throws Exception {
        AppConfig.getInstance().setLocalAdCount(AdType.REWARDED_VIDEO, 3);
        // Amounts are kept in hundredths, as the format check below shows: a starting amount of 0
        // plus 10000 is shown as 100.00.
        long before = AppConfig.getInstance().getLevelAmount();
        wifi().findViewById(R.id._ImageViewLevelReward).performClick();
        Dialog levels = dialog(R.id._ImageViewAllTransfer);
        RecyclerView rows = levels.findViewById(R.id._RecyclerView);
        assertTrue(until(5, () -> rows.findViewHolderForAdapterPosition(0) != null));
        View claim = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id._ImageViewStatus);
        claim.performClick();
        // The second click on the same row must not pay again; the assertion expects one increase
        // of 10000 only.
        claim.performClick();
        step();
        assertEquals(before + 10000, AppConfig.getInstance().getLevelAmount());
        // Row 0 is level 1, and it is now marked as received.
        assertTrue(AppConfig.getInstance().isReceived(1));
        assertEquals(String.format("%.2f元", (before + 10000) / 100.0),
                ((TextView) levels.findViewById(R.id._TextViewAmount)).getText().toString());
    }

    @Test
    public void noticeShowsTheBalanceAndTheWidgetOpensTheSplash() throws Exception {
        // The stored total 12.5 must appear with two decimals in the notification text.
        AppConfig.getInstance().setTotalRedPacket("12.5");
        NotifiUtil.getInstance().updateNotification();
        NotificationManager notices = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        View notice = shadowOf(notices).getNotification(NotifiUtil.getInstance().notificationId)
                .contentView.apply(main, null);
        assertEquals("余额：12.50元", ((TextView) notice.findViewById(R.id.notice_desc_tv)).getText().toString());

        AppWidgetManager widgets = AppWidgetManager.getInstance(main);
        int id = shadowOf(widgets).createWidget(DesktopWidgetProvider.class, R.layout.view_desktop_compose);
        // Empties the queue of started activities, so the next one read is the one the widget's
        // tap started.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // earlier starts are not the widget's
        }
        shadowOf(widgets).getViewFor(id).findViewById(R.id._ImageViewGO).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OppoSplashActivity.class.getName(), next.getComponent().getClassName());
    }

    View wifi() {
        // Fragments are kept under their canonical class name, and the tab's root view is the one
        // searched.
        return main.fragments.get(WiFiFragment.class.getCanonicalName()).getView();
    }

    /** A call to the server as another phone makes it. */
    String post(String path, String form) throws Exception {
        // setDoOutput makes the request a POST whose body is the form written next.
        HttpURLConnection call = (HttpURLConnection) new URL("http://127.0.0.1:" + server.getPort() + path).openConnection();
        call.setDoOutput(true);
        call.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        try (Scanner in = new Scanner(call.getInputStream(), "UTF-8")) {
            // The \A delimiter makes the whole body a single token; an empty body would make
            // next() throw.
            return in.useDelimiter("\\A").next();
        }
    }

    static String balance() throws Exception {
        // The balance is read from data.redPacket in the server's user info, as a string.
        return new JSONObject(ApiClient.getInstance().getUserInfo().getValue()).getJSONObject("data").getString("redPacket");
    }
}
