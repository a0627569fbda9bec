/*
 * Exercises the quiz fragments hosted in MainActivity without any server: the idiom choice quiz,
 * the fill-in idiom quiz, the two-choice video quiz, the welfare-fund rules and the chat screen.
 * Each quiz test builds MainActivity, swaps the fragment under test into R.id._FrameLayout with
 * commitNow, and calls next() for a question. It then clicks answers it finds through the
 * fragment's public fields. Waits are bounded loops of 100 ms sleeps, usually with main-looper
 * idles, and several tests expect the quiz to carry on when the user-info request fails.
 */
package com.my.app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.my.app.ui.activity.cgzqds.CgzqdsActivity;
import com.my.app.ui.activity.main.MainActivity;
import com.my.app.ui.activity.qcyzq.QcyzqGaibanFragment;
import com.my.app.ui.dialog.SiZiChengyuRewardDialog;
import com.my.app.ui.dialog.transfer.AdapterFulijinQcyzqGai;
import com.my.app.ui.dialog.SiZiChengyuRewardDialogTtxs;
import com.my.app.ui.dialog.transfer.FuLiJinDialogChengyuQcyzqGai;
import com.my.app.ui.fragment.cgzqds.CgzqdsHomeFragment;
import com.my.app.ui.fragment.csccy.CsccyFragment;
import com.my.app.ui.fragment.jqcg.CgzqdsFragment;
import com.my.app.ui.fragment.dtxzy.DtxzyFragment;
import com.my.app.ui.fragment.hbqun.chat.ChatActivity;
import com.my.app.ui.fragment.hbqun.chat.Msg;
import com.my.app.ui.fragment.hbqun.chat.UserItem;
import com.my.sdk.R;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import unnamed.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class ScreensQuizTest {

    @Before
    public void playableMedia() {
        // Every media source reports a 1000 ms clip with no preparation delay, so the answer
        // sounds can prepare and finish.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /** Job 24: the idiom quiz home in MainActivity; tapping the right character counts one success. */
    @Test
    public void idiomQuizCountsTheRightCharacter() throws Exception {
        CsccyFragment quiz = idiomQuiz();
        int before = AppConfig.getInstance().getAnswerSuccessNum();
        // Starts with answer 1 and switches to whichever of the other two shows correctChar. For
        // example, if answer 3 shows it, right becomes answer 3.
        TextView right = quiz.answer1TextView;
        for (TextView answer : new TextView[]{quiz.answer2TextView, quiz.answer3TextView}) {
            if (answer.getText().toString().equals(quiz.question.correctChar)) {
                right = answer;
            }
        }
        assertEquals(quiz.question.correctChar, right.getText().toString());
        right.performClick();
        // Runs the work the click posted before the count is read.
        ShadowLooper.idleMainLooper();
        assertEquals(before + 1, AppConfig.getInstance().getAnswerSuccessNum());
        // After a pick the answer buttons stay locked, answer 1 included.
        assertFalse(quiz.answer1TextView.isEnabled());
    }

    /** Job 24: on an early level the idiom quiz moves on when the new-user check fails. */
    @Test
    public void idiomQuizMovesOnWhenTheNewUserCheckFails() throws Exception {
        // no server in this class: the user-info request fails
        AppConfig.getInstance().setLevel(1);
        // Clears the dialog's static copy so that getDialog later returns the one this test opens.
        SiZiChengyuRewardDialog.dialog = null;
        CsccyFragment quiz = idiomQuiz();
        // Three right answers reach the reward dialog. Each round first waits up to 5 s, which is
        // 50 × 100 ms, for the answers to open.
        for (int round = 0; round < 3; round++) {
            for (int i = 0; i < 50 && !quiz.answer1TextView.isEnabled(); i++) {
                Thread.sleep(100);
                ShadowLooper.idleMainLooper();
            }
            for (TextView answer : new TextView[]{quiz.answer1TextView, quiz.answer2TextView, quiz.answer3TextView}) {
                if (answer.getText().toString().equals(quiz.question.correctChar)) {
                    answer.performClick();
                    break;
                }
            }
        }
        // Opening the reward starts the new-user check, which fails here.
        SiZiChengyuRewardDialog.getDialog().findViewById(R.id._ImageViewOpen).performClick();
        for (int i = 0; i < 50 && !quiz.answer1TextView.isEnabled(); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(quiz.answer1TextView.isEnabled());
        // The level started at 1; three right answers must leave it at 4, one step per success.
        assertEquals(4, AppConfig.getInstance().getLevel());
    }

    /** The idiom quiz in MainActivity, on its first question once the idiom list is read. */
    private static CsccyFragment idiomQuiz() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        CsccyFragment quiz = new CsccyFragment();
        activity.getSupportFragmentManager().beginTransaction().replace(R.id._FrameLayout, quiz).commitNow();
        // This loop only sleeps and never idles the looper, so the idiom list must fill without
        // main-looper work, within about 5 s.
        for (int i = 0; i < 50 && quiz.idiomList.isEmpty(); i++) {
            Thread.sleep(100);
        }
        // next() runs once the list is ready, to put up the first question.
        quiz.next();
        return quiz;
    }

    /** Job 24: "go earn" on the cgzqds quiz home opens its answer screen. */
    @Test
    public void goEarnOpensTheAnswerScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        CgzqdsHomeFragment home = new CgzqdsHomeFragment();
        activity.getSupportFragmentManager().beginTransaction().replace(R.id._FrameLayout, home).commitNow();
        // Clicking the go-earn view must start CgzqdsActivity; the shadow records the intent
        // instead of launching it.
        home.quZhuanQianAnim.performClick();
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(CgzqdsActivity.class.getName(), started.getComponent().getClassName());
        // The recorded intent is turned into a built activity to check that its frame hosts
        // CgzqdsFragment.
        CgzqdsActivity answer = Robolectric.buildActivity(CgzqdsActivity.class, started).setup().get();
        assertTrue(answer.getSupportFragmentManager().findFragmentById(R.id._FrameLayout) instanceof CgzqdsFragment);
    }

    /** Job 24: the two-option idiom quiz; a right pick starts the three-answer reward cycle. */
    @Test
    public void fillInIdiomRightPickCountsTowardsTheCycle() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        QcyzqGaibanFragment quiz = new QcyzqGaibanFragment();
        activity.getSupportFragmentManager().beginTransaction().replace(R.id._FrameLayout, quiz).commitNow();
        // Called once so that currentQuestion is set before any answer is read.
        quiz.next();
        String missing = quiz.currentQuestion.answerChar;
        assertTrue(quiz.currentQuestion.idiom.contains(missing));
        // The right pick is whichever of the two options shows answerChar; if answer 1 does not,
        // answer 2 is assumed.
        TextView right = quiz.answerText1.getText().toString().equals(missing) ? quiz.answerText1 : quiz.answerText2;
        right.performClick();
        assertTrue(quiz.answerCorrect);
        // A completedCount of 1 is the first step of the three-answer cycle.
        assertEquals(1, quiz.completedCount);
    }

    /** Job 24: the sound of a right pick lets its player go once it has played. */
    @Test
    public void fillInIdiomRightPickSoundReleasesItsPlayer() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        QcyzqGaibanFragment quiz = new QcyzqGaibanFragment();
        activity.getSupportFragmentManager().beginTransaction().replace(R.id._FrameLayout, quiz).commitNow();
        quiz.next();
        String missing = quiz.currentQuestion.answerChar;
        TextView right = quiz.answerText1.getText().toString().equals(missing) ? quiz.answerText1 : quiz.answerText2;
        ArrayList<ShadowMediaPlayer> played = new ArrayList<>();
        // The listener is set before the click, so every player created for the sound is recorded.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> played.add(shadow));
        right.performClick();
        assertFalse(played.isEmpty());
        // Two seconds of looper time covers the 1000 ms clip. Each recorded player must then be in
        // END, the state after release.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        for (ShadowMediaPlayer player : played) {
            assertEquals(ShadowMediaPlayer.State.END, player.getState());
        }
    }

    /** Job 24: the red bag after the third right pick, opened with the user-info request failing, moves on to the next question. */
    @Test
    public void fillInIdiomRedBagOpenedWithoutNetworkGoesOnToTheNextQuestion() throws Exception {
        // Level 1 makes the third right pick show SiZiChengyuRewardDialogTtxs.
        AppConfig.getInstance().setLevel(1);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        QcyzqGaibanFragment quiz = new QcyzqGaibanFragment();
        activity.getSupportFragmentManager().beginTransaction().replace(R.id._FrameLayout, quiz).commitNow();
        quiz.next();
        // Each round waits for the answers to open, then taps the option that matches answerChar.
        for (int i = 0; i < 3; i++) {
            assertTrue(answersOpen(quiz));
            String missing = quiz.currentQuestion.answerChar;
            (quiz.answerText1.getText().toString().equals(missing) ? quiz.answerText1 : quiz.answerText2).performClick();
        }
        assertTrue(SiZiChengyuRewardDialogTtxs.getCurrentDialog().isShowing());
        SiZiChengyuRewardDialogTtxs.getCurrentDialog().findViewById(R.id._ImageViewOpen).performClick();
        // With no server the user-info call fails, yet the quiz must still enable its answers
        // again.
        assertTrue(answersOpen(quiz));
    }

    /** Waits up to five seconds for the quiz to offer a question again. */
    private static boolean answersOpen(QcyzqGaibanFragment quiz) throws InterruptedException {
        for (int i = 0; i < 50 && !quiz.answerText1.isEnabled(); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        return quiz.answerText1.isEnabled();
    }

    /** Job 25: the two-choice quiz over the video feed; a wrong tap says so and counts nothing. */
    @Test
    public void twoChoiceQuizWrongAnswerCountsNothing() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        DtxzyFragment quiz = new DtxzyFragment();
        activity.getSupportFragmentManager().beginTransaction().replace(R.id._FrameLayout, quiz).commitNow();
        quiz.next();
        // Waits up to 5 s for question to be set, since it is read right after.
        for (int i = 0; i < 50 && quiz.question == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        int before = AppConfig.getInstance().getAnswerSuccessNum();
        // Picks whichever option does not show question.answer.
        TextView wrong = quiz.answer1Text.getText().toString().equals(quiz.question.answer) ? quiz.answer2Text : quiz.answer1Text;
        wrong.performClick();
        assertEquals("答错了", quiz.answerHintText.getText().toString());
        assertEquals(before, AppConfig.getInstance().getAnswerSuccessNum());
    }

    /** Job 30: the welfare fund asks for a 72 balance first, then for five days of five clears. */
    @Test
    public void welfareFundShowsTheFirstUnmetCondition() {
        android.content.Context c = RuntimeEnvironment.getApplication();
        // updateRuleProgress is given unattached views, so its results are read straight from
        // their text and visibility.
        TextView r = new TextView(c), progress = new TextView(c), content = new TextView(c);
        ProgressBar bar = new ProgressBar(c);
        RelativeLayout layout = new RelativeLayout(c);
        FuLiJinDialogChengyuQcyzqGai.updateRuleProgress(r, progress, bar, content, layout);
        // A fresh store has a zero balance, so the balance rule is the first unmet one, with
        // progress 0/72.
        assertEquals("余额满72元", content.getText().toString());
        assertEquals("0/72", progress.getText().toString());

        // Meeting the balance, one login day and five clears today must move the content to the
        // day count and hide the layout.
        AppConfig.getInstance().addFulijinMoney(72f, "k1");
        AppConfig.getInstance().addLoginDate();
        AppConfig.getInstance().setTodayTongGuanNum(5);
        FuLiJinDialogChengyuQcyzqGai.updateRuleProgress(r, progress, bar, content, layout);
        assertTrue(content.getText().toString().contains(":1天"));
        assertEquals(View.GONE, layout.getVisibility());
    }

    /** Job 30: targets met on the first day leave the next day's row locked, its rewards unclaimable. */
    @Test
    public void welfareFundKeepsTheNextDayLockedOnTheFirstDay() {
        android.content.Context c = RuntimeEnvironment.getApplication();
        AppConfig.getInstance().addLoginDate();
        AppConfig.getInstance().setAnswerSuccessNum(125); // level 15
        // Fifteen reward-2 closes, together with 125 right answers, meet the first day's targets.
        for (int i = 0; i < 15; i++) {
            AppConfig.getInstance().addReward2CloseTimes();
        }
        AdapterFulijinQcyzqGai adapter = new AdapterFulijinQcyzqGai(c, new ArrayList<>());
        FrameLayout parent = new FrameLayout(c);
        // Every row is bound once first, as a displayed list would do.
        for (int position = 0; position < adapter.getItemCount(); position++) {
            adapter.onBindViewHolder(adapter.onCreateViewHolder(parent, 0), position);
        }
        // the card shown again
        RecyclerView.ViewHolder nextDay = adapter.onCreateViewHolder(parent, 0);
        // Position 1 is the next day's row, bound again on a fresh holder.
        adapter.onBindViewHolder(nextDay, 1);
        // Tapping its ad button must leave the row locked and pay nothing, so the fund total stays
        // 0.
        nextDay.itemView.findViewById(R.id._TextViewADBtn).performClick();
        assertEquals(View.VISIBLE, nextDay.itemView.findViewById(R.id._ImageViewLock).getVisibility());
        assertEquals(0f, AppConfig.getInstance().getTotalFulijinMoney(), 0f);
    }

    /** Job 37: the chat screen shows a sent line as the user's own row; send needs some text. */
    @Test
    public void chatSendsTheTypedLine() {
        // The chat reads its contact from the item extra.
        Intent intent = new Intent().putExtra("item", new UserItem("Ann", R.mipmap.ic_default_avatar));
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        // Send stays disabled while the input is empty.
        assertFalse(chat.sendButton.isEnabled());
        chat.inputText.setText("hello");
        assertTrue(chat.sendButton.isEnabled());
        chat.sendButton.performClick();
        Msg sent = null;
        // The loop keeps the last message with the typed text; a type of 1 marks the user's own
        // row.
        for (Msg msg : chat.msgList) {
            if ("hello".equals(msg.getContent())) {
                sent = msg;
            }
        }
        assertEquals(1, sent.getType());
        // Sending clears the input, and the adapter count must match msgList.
        assertEquals("", chat.inputText.getText().toString());
        assertEquals(chat.msgList.size(), chat.listView.getAdapter().getCount());
    }
}
