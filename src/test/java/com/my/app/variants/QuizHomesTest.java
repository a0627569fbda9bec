package com.my.app.variants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.my.app.start.StartBase;
import com.my.app.ui.activity.cgzqds.CgzqdsActivity;
import com.my.app.ui.activity.main.MainActivity;
import com.my.app.ui.fragment.cgdwj.CgdwjHomeFragment;
import com.my.app.ui.fragment.cgzqds.CgzqdsHomeFragment;
import com.my.app.ui.fragment.video1.Video1Fragment;
import com.my.sdk.R;

import org.junit.Test;

import unnamed.AppConfig;
import unnamed.QuestionDatabase;

/**
 * The homes a package reaches by the last part of its name (….cgdwj, ….cgzqds, ….video1), from the
 * start; each test runs in the build of its package (.ci/variants).
 */
public class QuizHomesTest extends StartBase {

    /** From the launcher to the quiz home the package reaches. */
    Fragment home() throws Exception {
        launchPastRealName();
        MainActivity[] main = new MainActivity[1];
        assertTrue(until(25, () -> (main[0] = (MainActivity) follow()) != null));
        step();
        return main[0].getSupportFragmentManager().findFragmentById(R.id._FrameLayout);
    }

    /** The home's "go earn": the song quiz screen, with its first song's titles to pick from. */
    static void goEarnOpensTheSongQuiz() throws Exception {
        MainActivity.getInstance().findViewById(R.id._LottieAnimationViewQuZhuanQian).performClick();
        Activity quiz = follow();
        assertTrue(quiz instanceof CgzqdsActivity);
        TextView first = quiz.findViewById(R.id.quiz_answer1_btn);
        assertTrue(until(10, () -> first.isEnabled() && first.length() > 0));
    }

    @Test
    public void cgdwjPackageReachesItsHomeWhoseGoEarnOpensTheSongQuiz() throws Exception {
        assertTrue(home() instanceof CgdwjHomeFragment);
        goEarnOpensTheSongQuiz();
    }

    @Test
    public void cgzqdsPackageReachesItsHomeWhoseGoEarnOpensTheSongQuiz() throws Exception {
        assertTrue(home() instanceof CgzqdsHomeFragment);
        goEarnOpensTheSongQuiz();
    }

    @Test
    public void video1PackageReachesTheVideoQuizWithItsFirstQuestion() throws Exception {
        Video1Fragment quiz = (Video1Fragment) home();
        // a new user's first question follows the new-user reward
        tap(R.id._ImageViewExec);
        assertTrue(until(10, () -> quiz.currentQuestion != null));
        // the screen shows that question as the copied database holds it
        QuestionDatabase.Question held = new QuestionDatabase.QuestionDbHelper(quiz.getContext()).getAllQuestions().stream()
                .filter(q -> q.questionId == quiz.currentQuestion.questionId).findFirst().orElseThrow(AssertionError::new);
        assertEquals(held.desc, quiz.questionText.getText().toString());
        TextView right = quiz.answer1Text.getText().toString().equals(held.answer) ? quiz.answer1Text : quiz.answer2Text;
        assertEquals(held.answer, right.getText().toString());
        assertEquals(held.errorAnswer, (right == quiz.answer1Text ? quiz.answer2Text : quiz.answer1Text).getText().toString());

        int before = AppConfig.getInstance().getAnswerSuccessNum();
        right.performClick();
        assertEquals("答对了", quiz.answerHintText.getText().toString());
        assertEquals(before + 1, AppConfig.getInstance().getAnswerSuccessNum());
        assertTrue(until(10, () -> quiz.answer1Text.isEnabled()));
    }

    @Test
    public void video1MusicTurnedOffStopsTheTrackAndStaysOffAfterAnAnswer() throws Exception {
        Video1Fragment quiz = (Video1Fragment) home();
        tap(R.id._ImageViewExec);
        assertTrue(until(10, () -> quiz.currentQuestion != null && quiz.musicPlayer.isPlaying()));
        quiz.musicIcon.performClick();
        (quiz.answer1Text.getText().toString().equals(quiz.currentQuestion.answer) ? quiz.answer1Text : quiz.answer2Text).performClick();
        assertTrue(until(10, () -> quiz.answer1Text.isEnabled()));
        assertFalse(quiz.musicPlayer.isPlaying());
        quiz.musicIcon.performClick();
    }

    @Test
    public void video1LevelRewardVideoClosedBeforeItPaysStillMovesOnToTheNextQuestion() throws Exception {
        // in review mode the reward videos are the app's own, which can be left before they pay
        System.setProperty("start.review", "true");
        MainActivity[] main = new MainActivity[1];
        try {
            launch();
            tap(R.id._TextViewAgree);
            assertTrue(until(15, () -> dialog(R.id._EditTextIDNumber) != null));
            ((EditText) dialog(R.id._EditTextIDNumber).findViewById(R.id._EditTextName)).setText("张三");
            ((EditText) dialog(R.id._EditTextIDNumber).findViewById(R.id._EditTextIDNumber)).setText("11010519491231002X");
            tap(R.id._TextViewSubmit);
            assertTrue(until(25, () -> (main[0] = (MainActivity) follow()) != null));
        } finally {
            System.clearProperty("start.review");
        }
        step();
        Video1Fragment quiz = (Video1Fragment) main[0].getSupportFragmentManager().findFragmentById(R.id._FrameLayout);
        tap(R.id._ImageViewExec);
        // the second round's third right answer (level 6) offers its reward through a video
        for (int i = 0; i < 6; i++) {
            assertTrue(until(10, () -> quiz.currentQuestion != null && quiz.answer1Text.isEnabled()));
            (quiz.answer1Text.getText().toString().equals(quiz.currentQuestion.answer) ? quiz.answer1Text : quiz.answer2Text).performClick();
            if (i == 2) {
                tap(R.id._ImageViewOpen);
            }
        }
        tap(R.id._ImageViewOpen);
        // the video's notice taken, the video skipped at once and then left
        tap(R.id._TextViewConfirm);
        tap(R.id.jumpTextV);
        tap(R.id._TextViewCancel);
        assertTrue(until(10, () -> quiz.answer1Text.isEnabled()));
    }
}
