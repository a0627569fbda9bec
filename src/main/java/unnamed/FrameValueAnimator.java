/*
 * Moves a frame position across a Composition's frame range, driven by Choreographer vsync
 * callbacks. startAnimation or resumeAnimation sets running and posts the callback; doFrame
 * reposts itself, turns elapsed nanoseconds into frames via getFrameDuration, moves unroundedFrame
 * in the direction given by the sign of speed and clamps it to the bounds. On overrun it either
 * repeats, by jumping back or reversing speed, or ends. frame is the exposed value, floored when
 * integerFrames is set, and each change is reported through onFrameChanged.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.Choreographer;

import androidx.annotation.FloatRange;
import androidx.annotation.MainThread;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

public class FrameValueAnimator extends  BaseAnimator
        implements Choreographer.FrameCallback{

    /**
     * Sign sets direction (isReversed is speed < 0) and magnitude scales getFrameDuration; at 0
     * the duration is infinite and doFrame advances by zero frames.
     */
    public float speed = 1.0f;

    /**
     * True while REVERSE repeat mode has flipped speed an odd number of times, so setRepeatMode
     * can flip it back when leaving REVERSE.
     */
    public boolean reversed = false;

    /**
     * Nanosecond timestamp of the last processed vsync; 0 means none, so the first doFrame after
     * start, resume or setFrame advances by zero and paused time is not counted.
     */
    public long lastFrameTime = 0;

    public float unroundedFrame = 0f;

    public float frame = 0f;

    public int currentRepeatCount = 0;

    /**
     * Integer.MIN_VALUE here and Integer.MAX_VALUE in maxFrame mean unset: getMinFrame and
     * getMaxFrame then fall back to the composition's start and end, while checkFrameBounds
     * compares against these raw fields.
     */
    public float minFrame = Integer.MIN_VALUE;

    public float maxFrame = Integer.MAX_VALUE;

    @Nullable
    public Composition composition;

    @VisibleForTesting
    public boolean running = false;

    public boolean integerFrames = false;

    public void setIntegerFrames(boolean integerFrames) {
        this.integerFrames = integerFrames;
    }

    @Override
    public void onCancelled() {
        super.onCancelled();

        setFrameToStartOrEnd(isReversed());
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void reverseSpeed() {
        setSpeed(-getSpeed());
    }

    /**
     * Nanoseconds per frame at the current speed: a 60 fps composition at speed 2 gives 1e9 / 60 /
     * 2 ≈ 8,333,333 ns. Without a composition, Float.MAX_VALUE makes elapsed time count as almost
     * no frames.
     */
    public final float getFrameDuration() {
        if (composition == null) {
            return Float.MAX_VALUE;
        }
        return 1000000000f / composition.getFrameRate() / Math.abs(speed);
    }

    public void setComposition(Composition composition) {
        // True only when no composition was set: existing bounds, sentinels included, are then
        // intersected with the new range (max(MIN_VALUE, start) is start); otherwise the bounds
        // are replaced by the full new range truncated to int.
        boolean minAndMaxFramesSet = this.composition == null;

        this.composition = composition;
        if (minAndMaxFramesSet) {
            float minFr = Math.max(minFrame, composition.getStartFrame());
            float maxFr = Math.min(maxFrame, composition.getEndFrame());
            setMinAndMaxFrames(minFr, maxFr);
        } else {
            setMinAndMaxFrames((int) composition.getStartFrame(), (int) composition.getEndFrame());
        }

        // Re-apply the current frame against the new start/end frames.
        float frame = unroundedFrame;
        // Zeroing both fields lets setFrame's same-value shortcut pass whenever the old frame's
        // integer part is nonzero; onFrameChanged below still notifies when it was 0 and setFrame
        // returned early.
        this.unroundedFrame = 0f;
        this.frame = 0f;
        setFrame((int) frame);

        onFrameChanged();
    }

    public float getSpeed() {
        return speed;
    }

    public final boolean isReversed() {
        return getSpeed() < 0;
    }

    @Override
    @MainThread
    public void cancel() {
        onCancelled();
        endAnimation();
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        long timeSinceFrame = 0;
        // Posting the next callback first keeps the loop alive across the early returns;
        // scheduleFrame does nothing once running is false.
        scheduleFrame();
        if (composition == null || !isRunning()) {
            return;
        }

        if (LottieLog.isTraceEnabled()) {
            LottieLog.beginSection("LottieValueAnimator#doFrame");
        }

        if (lastFrameTime != 0) {
            timeSinceFrame = frameTimeNanos - lastFrameTime;
        }

        float frameDuration = getFrameDuration();

        float dFrames = timeSinceFrame / frameDuration;

        float newUnroundedFrame = unroundedFrame;

        if (isReversed()) {
            dFrames = -dFrames;
        }
        newUnroundedFrame += dFrames;

        // Out-of-bounds is judged on the unclamped value: in range [0, 100] a frame at 99.5 plus 2
        // is 101.5, flagged here, then clamped to 100 below.
        boolean roundedFrameOutOfBounds = !MathUtils.isInRange(newUnroundedFrame, getMinFrame(), getMaxFrame());

        final float prevFrame = unroundedFrame;

        unroundedFrame = MathUtils.clamp(newUnroundedFrame, getMinFrame(), getMaxFrame());

        if (integerFrames) {
            frame = (float) Math.floor(unroundedFrame);
        } else {
            frame = unroundedFrame;
        }

        lastFrameTime = frameTimeNanos;

        if (roundedFrameOutOfBounds) {
            // ValueAnimator.INFINITE repeats forever; otherwise currentRepeatCount counts
            // completed repeats, so a repeat count of 2 gives three passes.
            if (getRepeatCount() == ValueAnimator.INFINITE
                    || currentRepeatCount < getRepeatCount()) {

                if (getRepeatMode() == ValueAnimator.REVERSE) {
                    // REVERSE keeps the frame at the edge it hit and flips speed, so the next
                    // vsync moves the other way; RESTART jumps to the start edge for the current
                    // direction.
                    reversed = !reversed;
                    reverseSpeed();
                } else {
                    unroundedFrame = isReversed() ? getMaxFrame() : getMinFrame();
                    frame = unroundedFrame;
                }
                lastFrameTime = frameTimeNanos;
                updateFrameIfChanged(prevFrame);

                onRepeat();

                currentRepeatCount++;
            } else {
                unroundedFrame = speed < 0 ? getMinFrame() : getMaxFrame();
                frame = unroundedFrame;
                endAnimation();
                updateFrameIfChanged(prevFrame);
                setFrameToStartOrEnd(isReversed());
            }
        } else {
            updateFrameIfChanged(prevFrame);
        }
        checkFrameBounds();

        if (LottieLog.isTraceEnabled()) {
            LottieLog.endSection("LottieValueAnimator#doFrame");
        }
    }

    /**
     * @return Between [0,1] if min/max frame aren't set
     */
    @Override
    public @FloatRange(from = 0.0, to = 1.0) float getAnimatedFraction() {
        // Progress within [min, max] in play direction: with bounds [10, 50] and frame 20 it is
        // 0.25 forward and 0.75 reversed. When min equals max the division is 0 / 0 and yields
        // NaN.
        if (composition == null) {
            return 0f;
        }
        if (isReversed()) {
            return (getMaxFrame() - frame) / (getMaxFrame() - getMinFrame());
        } else {
            return (frame - getMinFrame()) / (getMaxFrame() - getMinFrame());
        }
    }

    @Override
    public Object getAnimatedValue() {
        return getFractionBetweenFrames();
    }

    @Override
    public long getDuration() {
        return composition == null ? 0 : (long)composition.getDuration();
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    /**
     * Returns the current frame's position within the composition as [0,1].
     */
    public @FloatRange(from = 0.0, to = 1.0)
    float getFractionBetweenFrames() {
        if (composition == null) {
            return 0;
        }
        return (frame - composition.getStartFrame()) /
                (composition.getEndFrame() - composition.getStartFrame());
    }

    public float getMaxFrame() {
        if (composition == null) {
            return 0f;
        }
        return maxFrame == Integer.MAX_VALUE ? composition.getEndFrame() : maxFrame;
    }

    @MainThread
    public void resumeAnimation() {
        running = true;
        scheduleFrame();
        lastFrameTime = 0;
        // Resuming at the end of the play direction restarts from the opposite end, so a finished
        // animation replays instead of stopping on its next vsync.
        if (isReversed() && getFrame() == getMinFrame()) {
            setFrame(getMaxFrame());
        } else if (!isReversed() && getFrame() == getMaxFrame()) {
            setFrame(getMinFrame());
        }
        onResume();
    }

    public float getMinFrame() {
        if (composition == null) {
            return 0f;
        }
        return minFrame == Integer.MIN_VALUE ? composition.getStartFrame() : minFrame;
    }

    @MainThread
    public void endAnimation() {
        removeFrameCallback2(true);
    }

    public float getFrame() {
        return frame;
    }

    @MainThread
    public void removeFrameCallback2(boolean endAnimation) {
        Choreographer.getInstance().removeFrameCallback(this);
        if (endAnimation) {
            running = false;
        }
    }

    @Override
    public void setRepeatMode(int mode) {
        super.setRepeatMode(mode);

        if (mode != ValueAnimator.REVERSE && reversed) {
            reversed = false;
            reverseSpeed();
        }
    }

    @MainThread
    public void restartAnimation() {
        endAnimation();
        setFrameToStartOrEnd(isReversed());
    }

    public void setMinFrameInt(int minFrame) {
        setMinAndMaxFrames(minFrame, (int) maxFrame);
    }

    @MainThread
    public void stopAnimation() {
        endAnimation();
        onStop();
    }

    public final void checkFrameBounds() {
        if (composition == null) {
            return;
        }
        if (frame < minFrame ||
                frame > maxFrame) {
            throw new IllegalStateException(
                    String.format("Frame must be [%f,%f]. It is %f",
                            minFrame, maxFrame, frame));
        }
    }

    @MainThread
    public void startAnimation() {
        this.running = true;
        setReversed(isReversed());
        setFrame((int) (isReversed() ? getMaxFrame() : getMinFrame()));
        lastFrameTime = 0;
        this.currentRepeatCount = 0;
        scheduleFrame();
    }

    public void setFrame(float frame) {
        if (this.unroundedFrame == frame) {
            return;
        }

        this.unroundedFrame = MathUtils.clamp(frame, getMinFrame(), getMaxFrame());

        if (integerFrames) {
            this.frame = (float) Math.floor(this.unroundedFrame);
        } else {
            this.frame = this.unroundedFrame;
        }

        this.lastFrameTime = 0;
        onFrameChanged();
    }

    public void setMinFrameOnly(float minFrame) {
        setMinAndMaxFrames(minFrame, this.maxFrame);
    }

    public void setMinAndMaxFrames(float minFrame, float maxFrame) {
        if (minFrame > maxFrame) {
            throw new IllegalArgumentException(String.format(
                    "minFrame (%s) must be <= maxFrame (%s)", minFrame, maxFrame));
        }

        float compositionStartFrame = composition == null ?
                -Float.MAX_VALUE : composition.getStartFrame();
        float compositionEndFrame = composition == null ?
                Float.MAX_VALUE : composition.getEndFrame();

        float newMinFrame = MathUtils.clamp(minFrame, compositionStartFrame, compositionEndFrame);
        float newMaxFrame = MathUtils.clamp(maxFrame, compositionStartFrame, compositionEndFrame);

        if (newMinFrame == this.minFrame && newMaxFrame == this.maxFrame) {
            return;
        }

        this.minFrame = newMinFrame;
        this.maxFrame = newMaxFrame;
        // Example: composition 0–60, call (10.7, 80): bounds become 10.7 and 60, a frame of 5
        // clamps to 10.7, truncates to 10, and setFrame clamps it back to 10.7.
        setFrame((int) MathUtils.clamp(frame, newMinFrame, newMaxFrame));
    }

    public void scheduleFrame() {
        if (isRunning()) {
            // Remove the currently scheduled frame before scheduling the next one.
            removeFrameCallback2(false);
            // Choreographer will call our doFrame() method
            Choreographer.getInstance().postFrameCallback(this);
        }
    }

    public final void updateFrameIfChanged(float previousFrame) {
        // With integerFrames, notifies only when unroundedFrame moved, compared unfloored, so a
        // move within one integer still notifies; without it, every call notifies.
        if (integerFrames && unroundedFrame == previousFrame) {
            return;
        }
        onFrameChanged();
    }

    /**
     * Drops the composition and resets the min/max frame bounds.
     */
    public void clearComposition() {
        composition = null;
        minFrame = Integer.MIN_VALUE;
        maxFrame = Integer.MAX_VALUE;
    }
}
