/*
 * Shows frames that arrive through a SurfaceTexture wrapping a GL texture; that texture's Surface
 * is handed to a SurfaceConsumer. Each draw renders the texture through a model-view-projection
 * matrix with TextureRenderer, optionally followed by a pluggable FrameRenderer working on a
 * SurfaceFrame. onFrameAvailable, on the producer's thread, only sets frameReady under this
 * object's lock and requests a render; drawFrame consumes that flag on the GL thread.
 * onSurfaceCreated must run before onSurfaceChanged and drawFrame, since it creates the texture
 * holder, surfaceFrame and textureRenderer they use.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Surface;

import javax.microedition.khronos.egl.EGLConfig;

public class GlFrameRenderer extends GlRenderer implements SurfaceTexture.OnFrameAvailableListener {

    public static final String TAG = "OO\u30078oo0Oo";
    public final RenderView glView;
    public int textureId;
    public FrameTextureHolder textureHolder;
    public FrameRenderer frameRenderer;
    public TextureRenderer textureRenderer;
    public SurfaceConsumer surfaceConsumer;
    /**
     * Guarded by this object's monitor: set in onFrameAvailable, cleared in drawFrame and
     * onSurfaceCreated.
     */
    public boolean frameReady = false;
    public final float[] mvpMatrix = new float[16];//最后的矩阵
    public final float[] projectionMatrix = new float[16];//投影
    public final float[] modelMatrix = new float[16];//绘制模型
    public final float[] viewMatrix = new float[16];//视图
    public final float[] transformMatrix = new float[16];//纹理
    /**
     * Width divided by height, set in onSurfaceChanged; 1080x1920 gives 0.5625.
     */
    public float aspectRatio = 1.0f;
    /**
     * True while the current FrameRenderer still needs prepare and resize on the GL thread before
     * it draws.
     */
    public boolean rendererPending;
    public SurfaceFrame surfaceFrame;

    public GlFrameRenderer(RenderView glView) {
        Matrix.setIdentityM(transformMatrix, 0);
        this.glView = glView;
    }

    /**
     * Runs on the main thread, posted from onSurfaceCreated; setSurfaceConsumer must have been
     * called by then.
     */
    private void attachSurface() {
        final Surface surface = new Surface(textureHolder.getSurfaceTexture());
        surfaceConsumer.setSurface(surface);
    }

    @Override
    public void drawFrame(SurfaceFrame surfaceFrame) {
        synchronized (this) {
            // updateTexImage runs at most once per draw even if several frames arrived, so only
            // the newest frame is latched. The lock keeps the flag and the latch in step with
            // onFrameAvailable.
            if (frameReady) {
                textureHolder.updateTexImage();
                textureHolder.getTransformMatrix(transformMatrix);
                frameReady = false;
            }
        }
        if (rendererPending) {
            if (frameRenderer != null) {
                frameRenderer.prepare();
                frameRenderer.resize(surfaceFrame.getWidth(), surfaceFrame.getHeight());
            }
            rendererPending = false;
        }
        if (frameRenderer != null) {
            this.surfaceFrame.update();
            GLES20.glViewport(0, 0, this.surfaceFrame.getWidth(), this.surfaceFrame.getHeight());
        }
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        //视图矩阵和模型矩阵相乘
        Matrix.multiplyMM(mvpMatrix, 0, viewMatrix, 0, modelMatrix, 0);
        //最终输出的模型矩阵
        Matrix.multiplyMM(mvpMatrix, 0, projectionMatrix, 0, mvpMatrix, 0);
        // 绘制纹理
        textureRenderer.draw(textureId, mvpMatrix, transformMatrix, aspectRatio);
        if (frameRenderer != null) {
            surfaceFrame.update();
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            frameRenderer.draw(this.surfaceFrame.getTexName(),
                    surfaceFrame);
        }
    }

    public void setRenderer(final FrameRenderer renderer) {
        glView.queueEvent(new Runnable() {
            @Override
            public void run() {
                // Runs on the GL thread, so the old renderer frees its GL objects in the context
                // that owns them. onRelease comes first, then releaseResources if the renderer
                // also implements ReleasableRenderer.
                if (frameRenderer != null) {
                    frameRenderer.onRelease();
                    if (frameRenderer instanceof ReleasableRenderer) {
                        ((ReleasableRenderer) frameRenderer).releaseResources();
                    }
                    frameRenderer = null;
                }
                frameRenderer = renderer;
                rendererPending = true;
                glView.requestRender();
            }
        });
    }

    @Override
    public synchronized void onFrameAvailable(SurfaceTexture surfaceTexture) {
        frameReady = true;
        glView.requestRender();
    }

    public void setSurfaceConsumer(SurfaceConsumer surfaceConsumer) {
        this.surfaceConsumer = surfaceConsumer;
    }

    public void releaseResources() {
        if (frameRenderer != null) {
            frameRenderer.onRelease();
        }
        if (textureHolder != null) {
            textureHolder.release();
        }
    }

    @Override
    public void onSurfaceCreated(EGLConfig config) {
        //设置背景色
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        //生成纹理
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        textureId = textures[0];
        textureHolder = new FrameTextureHolder(textureId);
        textureHolder.setFrameListener(this);
        GLES20.glBindTexture(textureHolder.getTextureTarget(), textureId);
        GlTextureUtils.setTexParameters(textureHolder.getTextureTarget(), GLES20.GL_LINEAR, GLES20.GL_NEAREST);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        surfaceFrame = new SurfaceFrame();

        //初始化纹理渲染器
        textureRenderer = new TextureRenderer(textureHolder.getTextureTarget());
        textureRenderer.init();
        //在主线程把SurfaceTexture的Surface交给surfaceConsumer
        Handler mainHandler = new
                Handler(Looper.getMainLooper());
        mainHandler.post(this::attachSurface);
        //设置相机视角
        Matrix.setLookAtM(viewMatrix, 0, 0.0f, 0.0f, 5.0f, 0.0f, 0.0f, 0.0f,
                0.0f, 1.0f, 0.0f);
        synchronized (this) {
            frameReady = false;
        }
        // When the surface is recreated while a renderer is set, marking it pending makes
        // drawFrame prepare it again for the new context.
        if (frameRenderer != null) {
            rendererPending = true;
        }
        GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, textures, 0);
    }

    @Override
    public void onSurfaceChanged(int width, int height) {
        Log.d(TAG, "onSurfaceChanged width = " + width + "  height = " + height);
        surfaceFrame.setSize(width, height);

        textureRenderer.setSize(width, height);
        if (frameRenderer != null) {
            frameRenderer.resize(width, height);
        }
        // A zero height makes this float division give Infinity or NaN. The frustum spans
        // -aspect..aspect horizontally and -1..1 vertically, with near 5 and far 7. The eye set in
        // onSurfaceCreated sits at z=5, so geometry at z=0 lies exactly on the near plane.
        aspectRatio = (float) width / height;
        Matrix.frustumM(projectionMatrix, 0, -aspectRatio, aspectRatio,
                -1.0f, 1.0f, 5.0f, 7.0f);
        Matrix.setIdentityM(modelMatrix, 0);
    }
}
