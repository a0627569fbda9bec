// Stand-in for DKPlayer's VideoView (xyz.doikki.videoplayer.player): holds the url, the settings
// and the play state, adds the render view and the controller, and tells the controller each state
// change. It decodes and plays nothing.
package xyz.doikki.videoplayer.player;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import xyz.doikki.videoplayer.controller.BaseVideoController;
import xyz.doikki.videoplayer.render.RenderViewFactory;

public class VideoView extends FrameLayout {

    public static final int STATE_IDLE = 0;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;

    public String url;
    public boolean looping;
    public boolean enableAudioFocus = true;
    public float leftVolume = 1f;
    public float rightVolume = 1f;
    public int screenScaleType;
    public RenderViewFactory renderViewFactory;
    public View renderView;
    public BaseVideoController videoController;
    public int currentPlayState = STATE_IDLE;

    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setEnableAudioFocus(boolean enableAudioFocus) {
        this.enableAudioFocus = enableAudioFocus;
    }

    /**
     * Only stores the values; DKPlayer's VideoView also passes them to its player when one exists.
     */
    public void setVolume(float leftVolume, float rightVolume) {
        this.leftVolume = leftVolume;
        this.rightVolume = rightVolume;
    }

    public void setScreenScaleType(int screenScaleType) {
        this.screenScaleType = screenScaleType;
    }

    public void setRenderViewFactory(RenderViewFactory renderViewFactory) {
        this.renderViewFactory = renderViewFactory;
    }

    /** The controller covers the video; null takes the old one away. */
    public void setVideoController(BaseVideoController controller) {
        if (videoController != null) {
            removeView(videoController);
        }
        videoController = controller;
        if (controller != null) {
            addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            controller.setPlayState(currentPlayState);
        }
    }

    /** Plays from the start when idle (nothing happens without a url), or goes on when paused. */
    public void start() {
        if (currentPlayState == STATE_IDLE) {
            if (TextUtils.isEmpty(url)) {
                return;
            }
            // With no factory, no render view is added; DKPlayer falls back to its default
            // texture-view factory.
            if (renderViewFactory != null) {
                renderView = renderViewFactory.createRenderView(getContext());
                addView(renderView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
            // Jumps straight to playing; DKPlayer's VideoView first sets STATE_PREPARING and plays
            // only once its player is prepared.
            setPlayState(STATE_PLAYING);
        } else if (currentPlayState == STATE_PAUSED) {
            setPlayState(STATE_PLAYING);
        }
    }

    public void pause() {
        if (currentPlayState == STATE_PLAYING) {
            setPlayState(STATE_PAUSED);
        }
    }

    public void resume() {
        if (currentPlayState == STATE_PAUSED) {
            setPlayState(STATE_PLAYING);
        }
    }

    /**
     * Only drops the render view and the state; DKPlayer's release also frees its player and gives
     * up audio focus.
     */
    public void release() {
        if (currentPlayState != STATE_IDLE) {
            if (renderView != null) {
                removeView(renderView);
                renderView = null;
            }
            setPlayState(STATE_IDLE);
        }
    }

    public boolean isPlaying() {
        return currentPlayState == STATE_PLAYING;
    }

    public int getCurrentPlayState() {
        return currentPlayState;
    }

    public void setPlayState(int playState) {
        currentPlayState = playState;
        if (videoController != null) {
            videoController.setPlayState(playState);
        }
    }
}
