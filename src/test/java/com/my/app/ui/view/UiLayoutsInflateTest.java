package com.my.app.ui.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import com.airbnb.lottie.LottieAnimationView;
import com.my.app.ui.dialog.LoadingUtils;
import com.my.common.utils.marqueerecyclerview.MarqueeRecyclerView;
import com.my.sdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import xyz.doikki.dkplayer.widget.component.TikTokView;
import xyz.doikki.videoplayer.player.VideoView;

@RunWith(RobolectricTestRunner.class)
public class UiLayoutsInflateTest {

    public final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    public View inflate(int layout) {
        return LayoutInflater.from(activity).inflate(layout, null);
    }

    @Test
    public void layoutsHoldingTheUiLibraryViewsInflate() {
        assertTrue(inflate(R.layout.view_chengyu_marquee_has_head).findViewById(R.id._LottieAnimationViewDanmu) instanceof LottieAnimationView);
        assertTrue(inflate(R.layout.activity_trasfer_chengyu).findViewById(R.id.paomadengvertical) instanceof MarqueeRecyclerView);
        assertTrue(inflate(R.layout.item_tik_tok).findViewById(R.id.tiktok_View) instanceof TikTokView);
        View answer = inflate(R.layout.fragment_answer_1);
        assertTrue(answer.findViewById(R.id._VideoViewMp3) instanceof VideoView);
        assertNotNull(((NoticeView) answer.findViewById(R.id._NoticeView)).nicknameText);
        assertTrue(inflate(R.layout.fragment_wifi).findViewById(R.id._StrokeTextViewPower) instanceof StrokeTextView);
        MyVideoPlayer player = inflate(R.layout.fragment_answer).findViewById(R.id._MyVideoPlayer);
        assertNotNull(player.startLayout);
    }

    @Test
    public void loadingShowsItsTextUntilDismissed() {
        LoadingUtils.getInstance().showLoading(activity);
        assertTrue(LoadingUtils.getInstance().isLoadingShowing());
        View content = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(hasText(content, "加载中..."));

        LoadingUtils.getInstance().dismissLoading();
        assertFalse(LoadingUtils.getInstance().isLoadingShowing());
    }

    public static boolean hasText(View view, String text) {
        ArrayList<View> found = new ArrayList<>();
        view.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty() && found.get(0) instanceof TextView;
    }
}
