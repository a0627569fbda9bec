// Stand-in for JZVideo's Jzvd (cn.jzvd, a renamed copy): the player view's state machine with the
// hooks MyVideoPlayer overrides, under the names it overrides them. It holds the data source and
// the play state and decodes nothing.
package cn.jzvd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import unnamed.UrlSet;

public abstract class Jzvd extends FrameLayout {

    public static final int STATE_NORMAL = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PLAYING = 5;
    public static final int STATE_PAUSE = 6;
    public static final int STATE_AUTO_COMPLETE = 7;
    public static final int STATE_ERROR = 8;

    public static boolean WIFI_TIP_DIALOG_SHOWED = false;
    public static int VIDEO_IMAGE_DISPLAY_TYPE = 0;

    /** The surface the player draws on, made when playback starts. */
    public TextureView o008O8;
    /** The play state. */
    public int ooO00〇O00 = -1;
    public UrlSet OO〇800Oo8;

    public Jzvd(Context context) {
        super(context);
        init(context);
    }

    public Jzvd(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public static void setVideoImageDisplayType(int type) {
        VIDEO_IMAGE_DISPLAY_TYPE = type;
    }

    public abstract int getLayoutId();

    public void init(Context context) {
        View.inflate(context, getLayoutId(), this);
    }

    public void setUp(UrlSet dataSource, int screen) {
        OO〇800Oo8 = dataSource;
        O8();
    }

    /** Plays the data source; a source that is not a local file first warns about mobile data. */
    public void startVideo() {
        Object url = OO〇800Oo8 == null ? null : OO〇800Oo8.currentValue();
        if (url == null) {
            return;
        }
        if (!url.toString().startsWith("file") && !url.toString().startsWith("/")) {
            O0o〇〇();
        }
        if (o008O8 == null) {
            o008O8 = new TextureView(getContext());
            addView(o008O8, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        O〇();
        〇80o();
        onProgress(0, 0, 0);
    }

    public void pauseVideo() {
        if (ooO00〇O00 == STATE_PLAYING) {
            〇o08o();
        }
    }

    public void resumeVideo() {
        if (ooO00〇O00 == STATE_PAUSE) {
            〇80o();
        }
    }

    /** Switches to another source, going on from the given position. */
    public void Oo0(UrlSet dataSource, long seekToInAdvance) {
        OO〇800Oo8 = dataSource;
        O〇();
        〇80o();
    }

    /** State normal. */
    public void O8() {
        ooO00〇O00 = STATE_NORMAL;
        oO();
    }

    /** State preparing. */
    public void O〇() {
        ooO00〇O00 = STATE_PREPARING;
        oO();
    }

    /** State playing. */
    public void 〇80o() {
        ooO00〇O00 = STATE_PLAYING;
        oO();
    }

    /** State paused. */
    public void 〇o08o() {
        ooO00〇O00 = STATE_PAUSE;
        oO();
    }

    /** State error. */
    public void O800〇008O() {
        ooO00〇O00 = STATE_ERROR;
        oO();
    }

    /** Playback reached its end. */
    public void 〇O〇() {
        ooO00〇O00 = STATE_AUTO_COMPLETE;
        oO();
    }

    /** The player is prepared: playback starts. */
    public void OoO08o() {
        〇80o();
    }

    /** The player played to the end. */
    public void 〇oO00O() {
        〇O〇();
    }

    /** The player knows the video's size; the plain view keeps its own. */
    public void 〇OO〇〇〇0(int width, int height) {
    }

    /** The player finished seeking; nothing to do here. */
    public void O〇8O08OOo() {
    }

    /** The player reports an error. */
    public void o8o0(int what, int extra) {
        O800〇008O();
    }

    /** The player reports information; nothing to do here. */
    public void o〇0〇8o〇(int what, int extra) {
    }

    /** Warns before playing over mobile data; the plain view has nothing to show. */
    public void O0o〇〇() {
    }

    /** Shows the start button for the current state. */
    public void oO() {
    }

    /** A tap on the video toggles the controls. */
    public void O〇o88O0() {
    }

    public void onProgress(int progress, long position, long duration) {
    }

    public void setBufferProgress(int bufferProgress) {
    }
}
