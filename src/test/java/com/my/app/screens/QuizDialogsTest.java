/*
 * Drives the quiz screens and dialogs against a local ApiServer that is started before each test
 * and stopped after it. Its address reaches the client through the api.base.url system property.
 * Tests build an activity or fragment, then poll with until(), which alternates real sleeps with
 * advancing the main looper, because server replies take real time and the UI changes only as the
 * main looper runs. dialog() finds whichever shown dialog holds a given view, so chained dialogs
 * can be clicked without keeping references. Tests whose calls need a server-side user id call
 * register() first.
 */
package com.my.app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.CharacterStyle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.my.app.start.StartBase;
import com.my.app.ui.activity.feedback.FeedbackActivity;
import com.my.app.ui.activity.main.MainActivity;
import com.my.app.ui.activity.txc.TXCActivity;
import com.my.app.ui.activity.txc.TXCAddDialogActivity;
import com.my.app.ui.dialog.NewUserRDialog;
import com.my.app.ui.dialog.RankingListDialog;
import com.my.app.ui.dialog.level_reward.MoneyTaskRewardDialog;
import com.my.app.ui.dialog.transfer.TransferDialog;
import com.my.app.ui.dialog.transfer_record.TransferRecordDialog;
import com.my.app.ui.fragment.jqcg.CgdrzFragment;
import com.my.sdk.R;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import server.ApiServer;
import unnamed.ApiClient;
import unnamed.AppConfig;

/** The quiz packages' song quiz, new-user gate, cash tasks, ranking, withdraw and feedback. */
@RunWith(RobolectricTestRunner.class)
public class QuizDialogsTest {

    ApiServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 and the address built from getPort() let the client find this test's own server
        // through the api.base.url property.
        server = ApiServer.start(0);
        System.setProperty("api.base.url", "http://127.0.0.1:" + server.getPort());
        // Every MediaPlayer source is reported as a 1000 ms clip with no preparation delay, so
        // song playback can start without real media files.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // the dialog keeps its last copy in a static field; a copy of an earlier test is not this one
        NewUserRDialog.dialog = null;
        // TransferDialog keeps the same kind of static copy and is cleared for the same reason.
        TransferDialog.dialog = null;
    }

    @After
    public void stopServer() {
        // JUnit runs this after every test, even a failing one, so the next test starts its own
        // server.
        server.stop();
    }

    /** Steps real time and the main looper together until done holds, at most ten seconds. */
    static boolean until(BooleanSupplier done) throws InterruptedException {
        // The deadline uses wall-clock time. For example, a check that stays false returns false
        // after about 10 000 ms, which is roughly 200 rounds of a 50 ms sleep plus 50 ms of looper
        // time.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            // The sleep gives other threads real time to work; idleFor then runs the main-looper
            // tasks due within the next 50 ms of looper time, including posted and delayed
            // callbacks.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return true;
    }

    /** The latest dialog showing that holds the view, or null. */
    static Dialog dialog(int id) {
        Dialog found = null;
        // The loop keeps the last match in the shown-dialog list; isShowing leaves out dialogs
        // that have already been dismissed.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(id) != null) {
                found = d;
            }
        }
        return found;
    }

    /** The quiz MainActivity; this package's home is the song quiz (JqcgFragment). */
    static MainActivity quiz() {
        // setup() takes the activity through create, start and resume, so its fragments are
        // attached before the test looks up views.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Registers this device with the server, as the splash does, so calls carry a user id. */
    static void register() throws Exception {
        // The phoneId field of the registration reply becomes the stored user id.
        String body = ApiClient.getInstance().register().getValue();
        AppConfig.getInstance().setUserId(new JSONObject(body).getString("phoneId"));
    }

    /** Job 26: the song quiz plays the song and counts the right title. */
    @Test
    public void songQuizCountsTheRightTitle() throws Exception {
        // Level 2 avoids the new-user dialog that level 1 puts first, so the answers open without
        // an extra click.
        AppConfig.getInstance().setLevel(2);
        MainActivity activity = quiz();
        TextView first = activity.findViewById(R.id.quiz_answer1_btn);
        // The first answer counts as ready once it is enabled and has text. The test treats answer
        // 1 as the right title here, since it expects the success count to rise by one.
        assertTrue(until(() -> first.isEnabled() && first.length() > 0));
        int before = AppConfig.getInstance().getAnswerSuccessNum();
        first.performClick();
        assertEquals(before + 1, AppConfig.getInstance().getAnswerSuccessNum());
        assertEquals("答对了", ((TextView) activity.findViewById(R.id._TextViewAnswerHint)).getText().toString());
        // After an answer the button stays disabled until the next song.
        assertTrue(!first.isEnabled());
    }

    /** Job 28: on level 1 the first song waits for the new-user dialog. */
    @Test
    public void newUserDialogComesBeforeTheFirstSong() throws Exception {
        AppConfig.getInstance().setLevel(1);
        MainActivity activity = quiz();
        TextView count = activity.findViewById(R.id.quiz_number_tv);
        // _ImageViewExec identifies the new-user dialog. The song counter text is captured while
        // that dialog shows, and it must change only after the dialog is dismissed.
        assertTrue(until(() -> dialog(R.id._ImageViewExec) != null));
        String waiting = count.getText().toString();
        dialog(R.id._ImageViewExec).findViewById(R.id._ImageViewExec).performClick();
        assertTrue(until(() -> !count.getText().toString().equals(waiting)));
        // The click dismissed the dialog, so no showing dialog still holds that view.
        assertNull(dialog(R.id._ImageViewExec));
    }

    /** Job 28: three right songs on an early level claim the new-user reward from the server, once. */
    @Test
    public void newUserRewardIsPaidOnce() throws Exception {
        register();
        openLevelRewardAfterThreeRightSongs();
        // The reward is claimed after the level reward opens, so the test polls the user info
        // until newuser reads 0. A second direct claim must then get the server's already-claimed
        // message.
        assertTrue(until(() -> ApiClient.getInstance().getUserInfo().getValue().contains("\"newuser\":0")));
        assertTrue(ApiClient.getInstance().getNewUserReward().getValue().contains("新人奖励已领取"));
    }

    /** Job 26: with a stored level past the last song the song quizzes still open, on a wrapped song. */
    @Test
    public void songQuizOpensPastTheLastSong() throws Exception {
        // Level 10 lies past the last song, so both MainActivity and a CgdrzFragment hosted alone
        // must fall back to a valid song and enable their answers.
        AppConfig.getInstance().setLevel(10);
        MainActivity activity = quiz();
        TextView first = activity.findViewById(R.id.quiz_answer1_btn);
        assertTrue(until(() -> first.isEnabled() && first.length() > 0));
        AppCompatActivity other = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // A plain AppCompatActivity hosts CgdrzFragment in android.R.id.content, so the fragment
        // is checked apart from MainActivity; commitNow attaches it before the view lookup.
        other.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new CgdrzFragment()).commitNow();
        TextView otherFirst = other.findViewById(R.id.quiz_answer1_btn);
        assertTrue(until(() -> otherFirst.isEnabled() && otherFirst.length() > 0));
    }

    /** Job 28: when the new-user check fails after the level reward is opened, the quiz goes on. */
    @Test
    public void levelRewardGoesOnWhenUserInfoFails() throws Exception {
        // not registered with this server: the user-info request is refused
        TextView first = openLevelRewardAfterThreeRightSongs();
        // Enabled again means the failed request still led on to the next song instead of leaving
        // the answers locked.
        assertTrue(until(() -> first.isEnabled()));
    }

    /** Level 1 on CgdrzFragment: takes the new-user dialog, three right songs, then opens the level reward. */
    private TextView openLevelRewardAfterThreeRightSongs() throws Exception {
        // Level 1 makes the new-user dialog appear first, so it is dismissed before answering.
        AppConfig.getInstance().setLevel(1);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new CgdrzFragment()).commitNow();
        assertTrue(until(() -> dialog(R.id._ImageViewExec) != null));
        dialog(R.id._ImageViewExec).findViewById(R.id._ImageViewExec).performClick();
        TextView first = activity.findViewById(R.id.quiz_answer1_btn);
        // Three right answers reach the level reward. Each round waits for the next song to enable
        // answer 1, which is taken to be right every time.
        for (int i = 0; i < 3; i++) {
            assertTrue(until(() -> first.isEnabled() && first.length() > 0));
            first.performClick();
        }
        // _ImageViewOpen belongs to the level reward dialog. Clicking it starts the new-user check
        // whose outcome each caller asserts.
        assertTrue(until(() -> dialog(R.id._ImageViewOpen) != null));
        dialog(R.id._ImageViewOpen).findViewById(R.id._ImageViewOpen).performClick();
        // Returned so that callers can wait for the quiz to enable its answers again.
        return first;
    }

    /** Job 29: a reached cash task pays once; the claimed task leaves the list. */
    @Test
    public void reachedCashTaskPaysOnce() throws Exception {
        register();
        // Five calls to addAppMarkAd make the first cash task reachable in this setup.
        for (int i = 0; i < 5; i++) {
            AppConfig.getInstance().addAppMarkAd();
        }
        // The total is kept as a string and parsed to compare. For example, 1.5 must become 1.6
        // after the claim, checked within 1e-9 to absorb floating-point error.
        double before = Double.parseDouble(AppConfig.getInstance().getTotalRedPacket());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MoneyTaskRewardDialog.showDialog(activity, null);
        // The dialog itself is never referenced; it is found through the view with its
        // RecyclerView id.
        RecyclerView list = dialog(R.id._RecyclerView).findViewById(R.id._RecyclerView);
        assertTrue(until(() -> list.getChildCount() > 0));
        // Tapping the status icon of the first row claims that task. After the refresh, the first
        // row must show the following target.
        list.getChildAt(0).findViewById(R.id._ImageViewStatus).performClick();
        assertTrue(until(() -> Double.parseDouble(AppConfig.getInstance().getTotalRedPacket()) > before));
        assertEquals(before + 0.1, Double.parseDouble(AppConfig.getInstance().getTotalRedPacket()), 1e-9);
        assertTrue(until(() -> list.getChildCount() > 0 && ((TextView) list.getChildAt(0)
                .findViewById(R.id._TextViewLockHint)).getText().toString().equals("打开10个红包")));
    }

    /** Job 27: the ranking list shows the server's ranking of today, this user first. */
    @Test
    public void rankingListShowsTheServersRanking() throws Exception {
        register();
        // Reports one reward event, so this user has activity today. The ranking must then show
        // exactly one row: this user, ranked 1, with the nickname and activity value checked
        // below.
        ApiClient.getInstance().requestReward(2, 1L);
        RankingListDialog.showDialog(quiz(), null);
        RecyclerView list = dialog(R.id._RecyclerView).findViewById(R.id._RecyclerView);
        assertTrue(until(() -> list.getChildCount() == 1));
        assertEquals("1", RankingListDialog.getSortView().getText().toString());
        assertEquals("游客", RankingListDialog.getNickNameView().getText().toString());
        assertEquals("1", RankingListDialog.getActiveValueView().getText().toString());
    }

    /** Job 31: the quiz withdraw takes what the balance allows, then refuses with nothing left. */
    @Test
    public void withdrawWithinBalanceThenRefused() throws Exception {
        register();
        // The device is set up without signing in, so the first tap on the transfer button must
        // not draw money.
        StartBase.device();
        ApiClient.getInstance().requestReward(2, 1L);
        TransferDialog.show(quiz(), null);
        Dialog transfer = dialog(R.id._ImageViewTransfer);
        TextView cash = transfer.findViewById(R.id._TextViewTA);
        // Waits until the balance text has loaded and is non-zero, meaning the reported reward has
        // reached it.
        assertTrue(until(() -> cash.getText().toString().endsWith("元") && !cash.getText().toString().startsWith("0.00")));
        // not signed in yet: the WeChat login comes first
        transfer.findViewById(R.id._ImageViewTransfer).performClick();
        StartBase.signIn();
        // The second tap, after signIn(), draws what the balance allows.
        transfer.findViewById(R.id._ImageViewTransfer).performClick();
        // taken: the dialog fetches the balance again, nothing left to draw
        assertTrue(until(() -> cash.getText().toString().equals("0.00元")));
        assertTrue(AppConfig.getInstance().isShowTixianchenggongUi());
        // No message dialog yet, because the successful draw did not open one.
        assertNull(dialog(R.id._TextViewMessage));
        // A third tap on a zero balance must open the message dialog with the server's refusal
        // text.
        transfer.findViewById(R.id._ImageViewTransfer).performClick();
        assertTrue(until(() -> dialog(R.id._TextViewMessage) != null));
        assertEquals("余额不足", ((TextView) dialog(R.id._TextViewMessage).findViewById(R.id._TextViewMessage)).getText().toString());
    }

    /** Job 31: a double tap on the records icon opens two lists; each back arrow closes its own. */
    @Test
    public void recordsBackClosesItsOwnListAfterADoubleTap() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Two calls on the same activity create two dialogs; getLatestDialog after each call
        // captures them in order.
        TransferRecordDialog.showDialog(activity);
        Dialog first = ShadowDialog.getLatestDialog();
        TransferRecordDialog.showDialog(activity);
        Dialog second = ShadowDialog.getLatestDialog();
        // Back on the first dialog must close only that one, leaving the second showing.
        first.findViewById(R.id._ImageViewBack).performClick();
        assertFalse(first.isShowing());
        assertTrue(second.isShowing());
    }

    /** Job 34: feedback needs a WeChat openid, then shows the dialog of the chosen type and opens its board. */
    @Test
    public void feedbackOpensTheChosenDialogOnceSignedIn() throws Exception {
        StartBase.device();
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // Cleared after setup, so the first button runs with no social login and must start no
        // activity.
        AppConfig.getInstance().clearSocialLogin();
        feedback.firstButton.performClick();
        assertNull(shadowOf(feedback).getNextStartedActivity());

        StartBase.signIn();
        // The second button picks type 2, which the board intent must still carry after the
        // notice.
        feedback.secondButton.performClick();
        Intent next = shadowOf(feedback).getNextStartedActivity();
        assertEquals(TXCAddDialogActivity.class.getName(), next.getComponent().getClassName());
        // The dialog activity is built from the captured intent, so it receives the same extras.
        Activity add = Robolectric.buildActivity(TXCAddDialogActivity.class, next).setup().get();
        Dialog shown = dialog(R.id.middleTextView);
        // This type's notice has no bottom1 button, and its middle text carries exactly one
        // CharacterStyle span.
        assertNull(shown.findViewById(R.id.bottom1TextView));
        Spanned note = (Spanned) ((TextView) shown.findViewById(R.id.middleTextView)).getText();
        assertEquals(1, note.getSpans(0, note.length(), CharacterStyle.class).length);
        // Closing the notice must finish the dialog activity and start the board.
        shown.findViewById(R.id._ImageViewClose).performClick();
        assertTrue(add.isFinishing());
        // after the notice, the board of the chosen type
        next = shadowOf(add).getNextStartedActivity();
        assertEquals(TXCActivity.class.getName(), next.getComponent().getClassName());
        // getIntExtra defaults to 0, so a missing extra fails this check.
        assertEquals(2, next.getIntExtra(TXCActivity.EXTRA_TYPE, 0));
    }
}
