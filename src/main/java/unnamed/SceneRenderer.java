package unnamed;

import android.graphics.SurfaceTexture;
import android.media.MediaFormat;
import android.opengl.GLES20;
import android.opengl.Matrix;

import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Renders frames of a {@link SurfaceTexture} using the current {@link Projection}.
 *
 * <p>Frames are taken from the surface texture created by {@link #createSurfaceTexture()}.
 */
@Deprecated
public final class SceneRenderer
        implements MediaFormatListener, CameraMotionListener {

    /**
     * Log tag passed to Log2 for every GL error this class reports.
     */
    public static final String TAG = "SceneRenderer";

    public final AtomicBoolean frameAvailable;
    /**
     * Starts true so the first drawn frame resets projectionMatrix to identity before any rotation
     * is applied; flush() sets it again.
     */
    public final AtomicBoolean uploadPending = new AtomicBoolean(true);
    public final FrameRenderer2 renderer;
    public final OrientationTracker orientationTracker;
    public final TimestampedQueue<Long> timestamps;
    public final TimestampedQueue<Projection> projections;
    public final float[] projectionMatrix;
    public final float[] mvpMatrix;

    @Nullable public byte[] pendingMetadata;
    public SurfaceTexture surfaceTexture;
    public int textureId;
    public volatile int rotation;
    /**
     * -1 before the first format, so the first updateProjection call queues a projection unless
     * the resolved stereo mode is also -1.
     */
    public int lastRotation = -1;

    /** Creates a new instance. */
    public SceneRenderer() {
        frameAvailable = new AtomicBoolean();
        renderer = new FrameRenderer2();
        orientationTracker = new OrientationTracker();
        timestamps = new TimestampedQueue<>();
        projections = new TimestampedQueue<>();
        projectionMatrix = new float[16];
        mvpMatrix = new float[16];
        rotation = 0;
    }

    // Marks that the surface texture has a new frame available.
    private void onFrameAvailable(SurfaceTexture surfaceTexture) {
        // May run on a different thread from drawFrame, so it only sets an atomic flag; the image
        // itself is latched on the GL thread in drawFrame.
        frameAvailable.set(true);
    }

    /** Releases renderer resources. */
    public void reset() {
        renderer.shutdown();
    }

    /** Flushes the scene renderer state. */
    @Override
    public void flush() {
        timestamps.clear();
        orientationTracker.reset();
        // Timestamps and orientation are dropped, but queued projections are kept.
        uploadPending.set(true);
    }

    /** Updates the viewport scene for the given rendered eye. */
    public void drawFrame(float[] viewProjectionMatrix, boolean rightEye) {
        // Clear the rendered buffer (left eye or right eye).
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        // GL errors here are logged, not thrown, so drawing goes on with whatever state GL is in.
        try {
            GlUtil.checkGlError();
        } catch (GlUtil.GlException e) {
            Log2.e(TAG, "Failed to draw a frame", e);
        }

        // Consumes the flag atomically: several frame signals between two draws lead to one
        // updateTexImage, which latches the newest image.
        if (frameAvailable.compareAndSet(true, false)) {
            Assertions.checkNotNull(surfaceTexture).updateTexImage();
            try {
                GlUtil.checkGlError();
            } catch (GlUtil.GlException e) {
                Log2.e(TAG, "Failed to draw a frame", e);
            }

            // Reset the projection matrix to the identity on the first frame after creation or a flush.
            if (uploadPending.compareAndSet(true, false)) {
                GlUtil.setToIdentity(projectionMatrix);
            }

            // Timestamp of the image just latched; the queues below are keyed by the release time
            // passed to onFormatChanged.
            long timestampUs = surfaceTexture.getTimestamp();
            Long sampleTimeUs = timestamps.poll(timestampUs);
            if (sampleTimeUs != null) {
                // Only runs when a format entry matches this frame; otherwise projectionMatrix
                // keeps the last rotation.
                orientationTracker.pollRotationMatrix(projectionMatrix, sampleTimeUs);
            }

            Projection projection = projections.pollFloor(timestampUs);
            if (projection != null) {
                // With no queued projection the renderer keeps its previous one.
                renderer.setProjection(projection);
            }
        }

        // The view-projection is the left operand, so projectionMatrix is applied to vertices
        // first.
        Matrix.multiplyMM(mvpMatrix, 0, viewProjectionMatrix, 0, projectionMatrix, 0);
        renderer.draw(textureId, mvpMatrix, rightEye);
    }

    @Override
    public void onFormatChanged(
            long presentationTimeUs,
            long releaseTimeNs,
            Format3 format,
            @Nullable MediaFormat mediaFormat) {
        // Pairs the release time with the presentation time so drawFrame can find it from the
        // latched frame's timestamp.
        timestamps.add(releaseTimeNs, presentationTimeUs);
        // The stereo mode is passed as the rotation argument; -1 there falls back to the default
        // set by setRotation.
        updateProjection(format.projectionData, format.stereoMode, releaseTimeNs);
    }

    @Override
    public void onCameraMotion(long timeUs, float[] rotation) {
        orientationTracker.setRotation(timeUs, rotation);
    }

    /**
     * Initializes the GL state and returns the surface texture that frames are drawn from.
     *
     * <p>Must be called on a thread with a current GL context.
     */
    public SurfaceTexture createSurfaceTexture() {
        try {
            GLES20.glClearColor(0.5f, 0.5f, 0.5f, 1);
            GlUtil.checkGlError();
            renderer.init();

            GlUtil.checkGlError();
            // If init or texture creation throws, textureId keeps its old value (0 on a new
            // instance) and a SurfaceTexture is still created from it.
            textureId = GlUtil.createExternalTexture();
        } catch (GlUtil.GlException e) {
            Log2.e(TAG, "Failed to initialize the renderer", e);
        }
        surfaceTexture = new SurfaceTexture(textureId);
        surfaceTexture.setOnFrameAvailableListener(this::onFrameAvailable);
        return surfaceTexture;
    }

    /**
     * Sets the stereo mode used when a format does not specify one.
     *
     * @param stereoMode The default stereo mode.
     */
    public void setRotation(int stereoMode) {
        // Volatile so a value set here is visible to the thread that later calls updateProjection.
        rotation = stereoMode;
    }

    public final void updateProjection(
            @Nullable byte[] pendingSphericalMetadata, int rotation, long timestampUs) {
        // Nothing is queued when both the metadata and the stereo mode are unchanged.
        byte[] previousSphericalMetadata = pendingMetadata;
        int previousRotation = lastRotation;
        // The array reference is kept, not copied; changing it afterwards changes what the next
        // call compares against.
        pendingMetadata = pendingSphericalMetadata;
        // -1 means no stereo mode was given, so the default one is used.
        lastRotation = rotation == -1 ? this.rotation : rotation;

        // Arrays.equals treats two nulls as equal, so repeated formats without metadata queue
        // nothing.
        if (previousRotation == lastRotation
                && Arrays.equals(previousSphericalMetadata, pendingMetadata)) {
            return;
        }

        Projection projection =
                pendingMetadata != null
                        ? MetadataParser.parse(pendingMetadata, lastRotation)
                        : null;
        // Null metadata, a parse that returns null, or a projection the renderer does not support
        // all fall back to the default projection for the resolved stereo mode.
        if (projection != null && FrameRenderer2.isSupported(projection)) {
            this.projections.add(timestampUs, projection);
        } else {
            this.projections.add(timestampUs, Projection.createDefault(lastRotation));
        }
    }
}
