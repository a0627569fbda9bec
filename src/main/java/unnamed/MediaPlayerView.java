/*
 * Connects a view built by MediaEngine to Android services: it sizes a BitmapPoolCache to the
 * screen, loads and plays sounds through a SoundPool, runs scripts through a ScriptBridge, and
 * passes gesture, page and dismiss events on to a ViewListener2. The engine is constructed with
 * this object, and the ViewEventCallback methods here act on its behalf. The sound pool, sound map
 * and bridge are built on first use. The resumed flag is shared state: resume and pause set it,
 * and script running and resuming read it. After release, the graphics, pool and map are null and
 * the methods that use them skip their work.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import java.util.HashMap;
import java.util.Map;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class MediaPlayerView implements ViewEventCallback {
    /**
     * True between resume and pause, and read when scripts are started or resumed.
     */
    public boolean resumed;
    public SoundPool soundPool;
    public HashMap<String, Integer> soundIds;
    public Context context;
    public View view;
    /**
     * Stream id from the last play, with 0 meaning none; play stops this stream first unless told
     * to keep others.
     */
    public int streamId;
    public ScriptBridge bridge;
    public ViewListener2 listener;

    public MediaEngine manager;
    public BitmapPoolCache graphics;
    public boolean muted = false;
    /**
     * Screen sides in pixels from updateScreenSize, the same in either orientation.
     */
    public int screenShortSide;
    public int screenLongSide;

    public MediaPlayerView(Context context, int engineType, int width, int height) {
        this.context = context;
        this.manager = new MediaEngine(context, this);
        this.manager.setEngineType(engineType);
        this.graphics = new BitmapPoolCache();
        // A zero width or height falls back to the screen in portrait form, so a 2400x1080 screen
        // gives width 1080 and height 2400.
        if (width == 0 || height == 0) {
            updateScreenSize();
            width = this.screenShortSide;
            height = this.screenLongSide;
        }
        this.graphics.setSize(width, height);
        this.graphics.setCacheLevel(0);
        this.graphics.setImageLoader(this);
    }

    public final void updateScreenSize() {
        // Without a context both sides stay 0, so the constructor then sizes the cache to 0 by 0.
        if (this.context == null) {
            return;
        }
        Display defaultDisplay = ((WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        // The real size includes system decorations; the metrics stay in use if the call fails
        Point point = new Point();
        try {
            Display.class.getMethod("getRealSize", new Class[]{Point.class}).invoke(defaultDisplay, new Object[]{point});
            width = point.x;
            height = point.y;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Swapping puts the short side first, so 2400x1080 and 1080x2400 both give 1080 and 2400.
        if (width > height) {
            int temp = width;
            width = height;
            height = temp;
        }
        this.screenShortSide = width;
        this.screenLongSide = height;
    }

    /**
     * The view is built once, and later calls return it even for another path. They still replace
     * the listener.
     */
    public synchronized View initView(String path, ViewListener2 viewListener) {
        this.listener = viewListener;
        if (this.view == null) {
            this.view = this.manager.createView(path, viewListener);
        }
        return this.view;
    }

    public void resume() {
        try {
            // The flag is set before the engine call, so it stays true even if that call throws;
            // every error here is swallowed.
            this.resumed = true;
            this.manager.resume();
            resumeBridge();
        } catch (Throwable th) {
        }
    }

    public void pause() {
        try {
            this.resumed = false;
            this.manager.pause();
            if (this.soundPool != null) {
                // autoPause pauses every active stream in the pool, so paused sounds do not keep
                // playing.
                this.soundPool.autoPause();
            }
            pauseBridge();
        } catch (Throwable th) {
        }
    }

    /**
     * Frees the engine, cache, pool, sound map and script, and nulls the fields so later callbacks
     * skip them. The manager field is kept, and view is reset, so a later initView builds a new
     * view.
     */
    public void release() {
        try {
            this.manager.release();
            if (this.graphics != null) {
                this.graphics.recycle();
                this.graphics = null;
            }
            if (this.soundPool != null) {
                this.soundPool.release();
                this.soundPool = null;
            }
            if (this.soundIds != null) {
                this.soundIds.clear();
                this.soundIds = null;
            }
            // The bridge is paused before its script is released.
            pauseBridge();
            if (this.bridge != null) {
                this.bridge.releaseScript();
            }
            this.view = null;
        } catch (Throwable th) {
        }
    }

    public final void resumeBridge() {
        // A bridge is only resumed while the view is resumed, so resume order does not matter.
        if (this.resumed && this.bridge != null) {
            this.bridge.resumeScript();
        }
    }

    public final void pauseBridge() {
        if (this.bridge != null) {
            this.bridge.pauseScript();
        }
    }

    public void setMuted(boolean mute) {
        try {
            // Without a manager the muted flag is not updated either; muting also pauses playing
            // sounds, but unmuting does not restart them.
            if (this.manager != null) {
                this.muted = mute;
                this.manager.setMuted(mute);
                this.manager.setParameter("mute_external", mute ? "1" : "0");
            }
            if (mute && this.soundPool != null) {
                this.soundPool.autoPause();
            }
        } catch (Throwable th) {
        }
    }

    /**
     * Vibrates for millis milliseconds; a missing service or permission ends in the catch and is
     * only printed.
     */
    @Override
    public void onDelayed(long millis) {
        try {
            ((Vibrator) this.context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(millis);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the sound file at priority 1 and maps its path to the returned sound id, so a second
     * preload of the same path replaces the earlier id.
     */
    @Override
    public void preload(String sound) {
        try {
            if (this.soundIds == null) {
                this.soundIds = new HashMap<>();
            }
            if (this.soundPool == null) {
                // Up to 10 simultaneous streams, of the music stream type.
                this.soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
            }
            this.soundIds.put(sound, Integer.valueOf(this.soundPool.load(sound, 1)));
        } catch (Throwable th) {
        }
    }

    /**
     * Builds the bridge on first call and runs the script with the current resumed state, so a
     * script started while paused can be told so.
     */
    @Override
    public void onPermissionsRequest(String script, String[] args) {
        try {
            if (this.bridge == null) {
                this.bridge = new ScriptBridge(this.context, this.manager);
            }
            this.bridge.runScript(script, args, this.resumed);
        } catch (Throwable th) {
        }
    }

    @Override
    public void onSizeChanged(String name, int size, String value) {
        // Events with a null name are dropped before they reach the listener.
        if (name == null) {
            return;
        }
        try {
            if (this.listener != null) {
                this.listener.onSizeChanged(name, size, value);
            }
        } catch (Throwable th) {
        }
    }

    @Override
    public void play(String sound, float volume, boolean loop, boolean keepOthers) {
        try {
            // While muted, nothing plays and streamId keeps its earlier value.
            if (!this.muted) {
                int loopMode;
                // Unless keepOthers is set, the previous stream is stopped so only one plays.
                if (!(keepOthers || this.streamId == 0)) {
                    this.soundPool.stop(this.streamId);
                    this.streamId = 0;
                }
                // SoundPool treats -1 as endless looping and 0 as a single play.
                if (loop) {
                    loopMode = -1;
                } else {
                    loopMode = 0;
                }
                Integer soundId = this.soundIds.get(sound);
                // A sound not yet preloaded is loaded here, then looked up again.
                if (soundId == null) {
                    preload(sound);
                    soundId = this.soundIds.get(sound);
                }
                // volume sets both channels. A failed play returns 0, which the stop check above
                // treats as no stream.
                this.streamId = this.soundPool.play(soundId.intValue(), volume, volume, 0, loopMode, 1.0f);
            }
        } catch (Throwable th) {
        }
    }

    /**
     * These event methods forward to the listener set by initView and do nothing before it is set.
     */
    @Override
    public void onSingleTap(MotionEvent event, int x, int y) {
        if (this.listener != null) {
            this.listener.onSingleTap(event, x, y);
        }
    }

    @Override
    public void onLongPress(MotionEvent event, int x, int y) {
        if (this.listener != null) {
            this.listener.onLongPress(event, x, y);
        }
    }

    @Override
    public void onFling(MotionEvent down, MotionEvent up, float velocityX, float velocityY) {
        if (this.listener != null) {
            this.listener.onFling(down, up, velocityX, velocityY);
        }
    }

    @Override
    public void onRequestRecorded(String name, int code, int value, Map params) {
        if (this.listener != null) {
            this.listener.onRequestRecorded(name, code, value, params);
        }
    }

    @Override
    public void onViewReady(View view, Map params) {
        if (this.listener != null) {
            this.listener.onViewReady(view, params);
        }
    }

    @Override
    public void onPageRender(String name, int page, int x, int y, Map params) {
        if (this.listener != null) {
            this.listener.onPageRender(name, page, x, y, params);
        }
    }

    @Override
    public void onScrollUpdate(String name, int page, int x, int y, Map params) {
        if (this.listener != null) {
            this.listener.onScrollUpdate(name, page, x, y, params);
        }
    }

    @Override
    public void onScrollRelease(String name, int page, int x, int y, Map params) {
        if (this.listener != null) {
            this.listener.onScrollRelease(name, page, x, y, params);
        }
    }

    /**
     * Form submissions are ignored.
     */
    @Override
    public void onSubmitForm(String action, String[] names, String method, String[] values, String target, String encoding, String[] files, String[] types) {
    }

    public MediaEngine getManager() {
        return this.manager;
    }

    /**
     * Returns null after release has cleared the cache.
     */
    @Override
    public CachedImage createTextureFor(String path, float scale, int flag) {
        return this.graphics != null ? this.graphics.getImageResource(path, scale, flag) : null;
    }

    @Override
    public CachedImage createBitmapTarget(int width, int height, Bitmap.Config config) {
        return this.graphics != null ? this.graphics.createBitmap(width, height, config) : null;
    }

    @Override
    public void onClose() {
        if (this.graphics == null)
            return;
        this.graphics.clearPool();
    }

    @Override
    public void onDismiss() {
        if (this.listener != null) {
            this.listener.onDismiss();
        }
    }

    @Override
    public void onTouchDown(MotionEvent event, int x, int y) {
    }

    /**
     * Failures to start the activity are swallowed, such as when no activity matches the intent.
     */
    @Override
    public void launch(Intent intent) {
        try {
            this.context.startActivity(intent);
        } catch (Throwable th) {
        }
    }

    @Override
    public void onPause() {
        // On pause the cache gets a delayed trim with a delay argument of 300, while onClose
        // clears the pool at once.
        if (this.graphics == null)
            return;
        this.graphics.scheduleTrim(300L);
    }

    @Override
    public void onResume() {
    }
}
