package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.media.SoundPool;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import java.util.HashMap;
import java.util.Map;

@TargetApi(16)
public class MediaPlayerView implements ViewEventCallback {
    public boolean resumed;
    public SoundPool soundPool;
    public HashMap<String, Integer> soundIds;
    public Context context;
    public View view;
    public int streamId;
    public ScriptBridge bridge;
    public ViewListener2 listener;

    public MediaEngine manager;
    public BitmapPoolCache graphics;
    public boolean muted = false;
    public int screenShortSide;
    public int screenLongSide;

    public MediaPlayerView(Context context, int i, int i2, int i3) {
        this.context = context;
        this.manager = new MediaEngine(context, this);
        this.manager.setEngineType(i);
        this.graphics = new BitmapPoolCache();
        // A zero width or height means the screen size, short side first, is used as the bitmap
        // cache size.
        if (i2 == 0 || i3 == 0) {
            updateScreenSize();
            i2 = this.screenShortSide;
            i3 = this.screenLongSide;
        }
        this.graphics.setSize(i2, i3);
        this.graphics.setCacheLevel(0);
        this.graphics.setImageLoader(this);
    }

    public final void updateScreenSize() {
        // Without a context both sides stay 0.
        if (this.context == null) {
            return;
        }
        Display defaultDisplay = ((WindowManager) this.context.getSystemService("window")).getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(displayMetrics);
        int i = displayMetrics.widthPixels;
        int i2 = displayMetrics.heightPixels;
        // The real size includes system decorations; the metrics stay in use if the call fails
        Point point = new Point();
        try {
            Display.class.getMethod("getRealSize", new Class[]{Point.class}).invoke(defaultDisplay, new Object[]{point});
            i = point.x;
            i2 = point.y;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Puts the short side first. For example, a 2400x1080 landscape reading gives short 1080
        // and long 2400.
        if (i > i2) {
            int i3 = i;
            i = i2;
            i2 = i3;
        }
        this.screenShortSide = i;
        this.screenLongSide = i2;
    }

    /**
     * The view is built once, and later calls return it even for another str. They still replace
     * the listener.
     */
    public synchronized View initView(String str, ViewListener2 viewListener) {
        this.listener = viewListener;
        if (this.view == null) {
            this.view = this.manager.createView(str, viewListener);
        }
        return this.view;
    }

    public void resume() {
        try {
            // Set before resumeBridge, which resumes the script only while this is true.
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
                this.soundPool.autoPause();
            }
            pauseBridge();
        } catch (Throwable th) {
        }
    }

    public void release() {
        // One Throwable aborts the remaining steps. For example, a failing manager release leaves
        // the cache and sound pool alive. Nulling fields makes a repeat call skip them.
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
            pauseBridge();
            if (this.bridge != null) {
                this.bridge.releaseScript();
            }
            this.view = null;
        } catch (Throwable th) {
        }
    }

    public final void resumeBridge() {
        if (this.resumed && this.bridge != null) {
            this.bridge.resumeScript();
        }
    }

    public final void pauseBridge() {
        if (this.bridge != null) {
            this.bridge.pauseScript();
        }
    }

    public void setMuted(boolean z) {
        try {
            if (this.manager != null) {
                // The muted flag changes only when a manager exists.
                this.muted = z;
                this.manager.setMuted(z);
                this.manager.setParameter("mute_external", z ? "1" : "0");
            }
            // Muting pauses streams already playing, and unmuting leaves them paused.
            if (z && this.soundPool != null) {
                this.soundPool.autoPause();
            }
        } catch (Throwable th) {
        }
    }

    @Override
    public void onDelayed(long j) {
        try {
            ((Vibrator) this.context.getSystemService("vibrator")).vibrate(j);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void preload(String str) {
        try {
            if (this.soundIds == null) {
                this.soundIds = new HashMap<>();
            }
            if (this.soundPool == null) {
                // Up to 10 simultaneous streams on stream type 3, AudioManager.STREAM_MUSIC.
                this.soundPool = new SoundPool(10, 3, 0);
            }
            // Reloading a path replaces its id in the map, but the earlier sample stays loaded in
            // the pool.
            this.soundIds.put(str, Integer.valueOf(this.soundPool.load(str, 1)));
        } catch (Throwable th) {
        }
    }

    @Override
    public void onPermissionsRequest(String str, String[] strArr) {
        try {
            if (this.bridge == null) {
                // Created lazily, and the current resumed state decides whether the script starts
                // active.
                this.bridge = new ScriptBridge(this.context, this.manager);
            }
            this.bridge.runScript(str, strArr, this.resumed);
        } catch (Throwable th) {
        }
    }

    @Override
    public void onSizeChanged(String str, int i, String str2) {
        if (str == null) {
            return;
        }
        try {
            if (this.listener != null) {
                this.listener.onSizeChanged(str, i, str2);
            }
        } catch (Throwable th) {
        }
    }

    @Override
    public void play(String str, float f, boolean z, boolean z2) {
        try {
            // While muted, no stream is started or stopped.
            if (!this.muted) {
                int i;
                // Unless z2 is set, the previous stream is stopped so only one plays at a time.
                if (!(z2 || this.streamId == 0)) {
                    this.soundPool.stop(this.streamId);
                    this.streamId = 0;
                }
                if (z) {
                    // -1 loops until stopped, and 0 plays once.
                    i = -1;
                } else {
                    i = 0;
                }
                Integer num = this.soundIds.get(str);
                if (num == null) {
                    preload(str);
                    num = this.soundIds.get(str);
                }
                // f sets both channel volumes. A failed play returns 0, which the stop check above
                // treats as no stream.
                this.streamId = this.soundPool.play(num.intValue(), f, f, 0, i, 1.0f);
            }
        } catch (Throwable th) {
        }
    }

    @Override
    public void onSingleTap(MotionEvent motionEvent, int i, int i2) {
        if (this.listener != null) {
            this.listener.onSingleTap(motionEvent, i, i2);
        }
    }

    @Override
    public void onLongPress(MotionEvent motionEvent, int i, int i2) {
        if (this.listener != null) {
            this.listener.onLongPress(motionEvent, i, i2);
        }
    }

    @Override
    public void onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
        if (this.listener != null) {
            this.listener.onFling(motionEvent, motionEvent2, f, f2);
        }
    }

    @Override
    public void onRequestRecorded(String str, int i, int i2, Map map) {
        if (this.listener != null) {
            this.listener.onRequestRecorded(str, i, i2, map);
        }
    }

    @Override
    public void onViewReady(View view, Map map) {
        if (this.listener != null) {
            this.listener.onViewReady(view, map);
        }
    }

    @Override
    public void onPageRender(String str, int i, int i2, int i3, Map map) {
        if (this.listener != null) {
            this.listener.onPageRender(str, i, i2, i3, map);
        }
    }

    @Override
    public void onScrollUpdate(String str, int i, int i2, int i3, Map map) {
        if (this.listener != null) {
            this.listener.onScrollUpdate(str, i, i2, i3, map);
        }
    }

    @Override
    public void onScrollRelease(String str, int i, int i2, int i3, Map map) {
        if (this.listener != null) {
            this.listener.onScrollRelease(str, i, i2, i3, map);
        }
    }

    @Override
    public void onSubmitForm(String str, String[] strArr, String str2, String[] strArr2, String str3, String str4, String[] strArr3, String[] strArr4) {
    }

    public MediaEngine getManager() {
        return this.manager;
    }

    @Override
    public CachedImage createTextureFor(String str, float f, int i) {
        // After release the cache is null, so texture requests return null.
        return this.graphics != null ? this.graphics.getImageResource(str, f, i) : null;
    }

    @Override
    public CachedImage createBitmapTarget(int i, int i2, Bitmap.Config config) {
        return this.graphics != null ? this.graphics.createBitmap(i, i2, config) : null;
    }

    @Override
    public void onClose() {
        if (this.graphics == null)
            return;
        // Empties the pool but keeps the cache for later requests.
        this.graphics.clearPool();
    }

    @Override
    public void onDismiss() {
        if (this.listener != null) {
            this.listener.onDismiss();
        }
    }

    @Override
    public void onTouchDown(MotionEvent motionEvent, int i, int i2) {
    }

    @Override
    public void launch(Intent intent) {
        try {
            this.context.startActivity(intent);
        } catch (Throwable th) {
        }
    }

    @Override
    public void onPause() {
        if (this.graphics == null)
            return;
        this.graphics.scheduleTrim(300L);
    }

    @Override
    public void onResume() {
    }
}
