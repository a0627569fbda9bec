// Stand-in for DKPlayer's TikTokView (xyz.doikki.dkplayer.widget.component): the page of a
// TikTok-style list; its cover (the first ImageView in it) shows until the video plays.
package xyz.doikki.dkplayer.widget.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * Unlike DKPlayer's sample TikTokView, which inflates its own cover and play button, this stub
 * adds no children, so callers supply the ImageView.
 */
public class TikTokView extends FrameLayout implements IControlComponent {

    public TikTokView(Context context) {
        super(context);
    }

    public TikTokView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TikTokView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPlayStateChanged(int playState) {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof ImageView) {
                getChildAt(i).setVisibility(playState == VideoView.STATE_PLAYING || playState == VideoView.STATE_PAUSED ? GONE : VISIBLE);
                return;
            }
        }
    }
}
