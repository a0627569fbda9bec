// Stand-in for JZVideo's JzvdStd (cn.jzvd, a renamed copy): the standard player view, with the
// start button, replay text, cover and bars that MyVideoPlayer reaches under their obfuscated
// names, made in code over the subclass's layout.
package cn.jzvd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public abstract class JzvdStd extends Jzvd {

    /** Start button. */
    public ImageView o〇8oo〇O8;
    /** Replay text. */
    public TextView o〇oo;
    /** Cover. */
    public ImageView thumbImageView;
    /** Cover shown over the controls. */
    public ImageView 〇O0o8Ooo;
    /** Bottom bar. */
    public View Oo〇0oO;
    /** Loading progress. */
    public ProgressBar OO80o;

    public JzvdStd(Context context) {
        super(context);
    }

    public JzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        thumbImageView = new ImageView(context);
        thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumbImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        〇O0o8Ooo = new ImageView(context);
        addView(〇O0o8Ooo, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        Oo〇0oO = new View(context);
        addView(Oo〇0oO, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        OO80o = new ProgressBar(context);
        addView(OO80o, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        o〇8oo〇O8 = new ImageView(context);
        addView(o〇8oo〇O8, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        o〇oo = new TextView(context);
        o〇oo.setText("重播");
        o〇oo.setVisibility(GONE);
        addView(o〇oo, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        o〇8oo〇O8.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ooO00〇O00 == STATE_PLAYING) {
                    pauseVideo();
                } else if (ooO00〇O00 == STATE_PAUSE) {
                    resumeVideo();
                } else {
                    startVideo();
                }
            }
        });
    }

    /** Lays the controls out for the state; the cover stays only before playback. */
    @Override
    public void oO() {
        int cover = ooO00〇O00 == STATE_PLAYING || ooO00〇O00 == STATE_PAUSE ? GONE : VISIBLE;
        setAllControlsVisiblity(VISIBLE, VISIBLE, VISIBLE, ooO00〇O00 == STATE_PREPARING ? VISIBLE : GONE, cover, VISIBLE, GONE);
    }

    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro, int thumbImg, int bottomPro, int retryLayout) {
        Oo〇0oO.setVisibility(bottomCon);
        o〇8oo〇O8.setVisibility(startBtn);
        OO80o.setVisibility(loadingPro);
        thumbImageView.setVisibility(thumbImg);
    }
}
