/*
 * Turns accelerometer and orientation sensor events into shake callbacks that need both a fast
 * change in acceleration and a large enough turn of the first orientation value. Accelerometer
 * samples set currentAccel, and orientation readings fix a baseline initAngle and widen two limit
 * angles around it. After every event onSensorChanged measures the turn from those three angles
 * and checks it against the thresholds. The angle window is restarted through reset() after gaps
 * of minInterval, or after shakeTimeout while a shake is active. When sensorType is 7 a shake
 * fires onShake once and may later fire onCancel if the device swings back; for any other value
 * the first shake fires onShake and unregisters the listener.
 */
package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class ShakeDetector2 implements SensorEventListener
{
    /**
     * onShake gets the configured sensorType, the turn in degrees that passed angleThreshold and
     * the acceleration value that passed accelerationThreshold; onCancel is only called when
     * sensorType is 7.
     */
    public static interface ShakeCallback{
        void onShake(int shakeType, double angleDel, double ss);
        void onCancel();
    }

    public SensorManager sensorManager;
    /**
     * Minimum time in milliseconds between accelerometer samples that handleAccelerometer accepts;
     * faster events only refresh peakAccel.
     */
    public long sampleInterval =100;
    /**
     * Previous accepted accelerometer reading; it starts at zero, which is why the first sample
     * only primes these values.
     */
    public float lastX, lastY, lastZ;
    public boolean firstSample = true;
    /**
     * Change in acceleration between the last two accepted samples, per millisecond and multiplied
     * by 100; compared against accelerationThreshold and minPeak.
     */
    public double currentAccel = 0;
    /**
     * Set by start() and cleared by stop() and reset().
     */
    public volatile boolean registered;
    public double accelerationThreshold= 10; // 加速度阈值
    public Context context;
    public ShakeCallback callback;
    public double angleThreshold= 15; // 角度阈值
    /**
     * Degrees the two limit angles may differ before an active shake is cancelled, when sensorType
     * is 7 and peakAccel has reached minPeak.
     */
    public double angleTolerance = 5;
    /**
     * Wall-clock time of the last accepted accelerometer sample, used both for throttling and for
     * the per-millisecond rate.
     */
    public long lastAccelTime;
    /**
     * Largest currentAccel seen; reset() leaves it untouched.
     */
    public double maxAccel = 0;
    /**
     * Largest acceleration seen since the current shake began; gates the cancel check against
     * minPeak.
     */
    public double peakAccel = 0;
    /**
     * Time of the last angle-window restart in handleAngleEvent.
     */
    public long lastActionTime;
    /**
     * Milliseconds after which the angle window is restarted when no shake is active.
     */
    public long minInterval = 500;

    public boolean firstReading = true;
    /**
     * Baseline angle in [0, 360) taken from the first reading after a reset; Double.MAX_VALUE
     * means not yet set, and the same sentinel marks unset limit angles.
     */
    public double initAngle = Double.MAX_VALUE;
    /**
     * Extreme angles reached around initAngle; which one moves depends on the half-circle a
     * reading falls in and on the mode, see the two updateWindow methods.
     */
    public double limitAngle1 = Double.MAX_VALUE;
    public double limitAngle2 = Double.MAX_VALUE;

    /**
     * True between the onShake call and the cancel or timeout in mode 7; while true, onShake is
     * not repeated.
     */
    public boolean shaking = false;
    public long shakeTimeout = 1000; // 超时时间（毫秒）
    public long shakeStartTime = 0;
    public boolean enabled =false;
    /**
     * The value 7 picks the cancellable mode and any other value the one-shot mode;
     * onSensorChanged still dispatches by the event's own sensor type, not by this field.
     */
    public int sensorType = Sensor.TYPE_GYROSCOPE;

    public void setShakeTimeout(long ts){
        this.shakeTimeout = ts;
    }
    public ShakeDetector2(Context context) {
        this.context = context;

    }
    /**
     * Largest turn measured so far; computeAngleChange keeps it as a running maximum, while
     * computeAngleDelta may overwrite it with a smaller value when only one limit is set.
     */
    public double maxAngleChange = 0;

    public double getAngleThreshold() {
        return angleThreshold;
    }

    public double getAccelerationThreshold() {
        return accelerationThreshold;
    }

    public void setAngleTolerance(double v) {
        this.angleTolerance = v;
    }

    public void setAccelerationThreshold(double accelerationThreshold) {
        this.accelerationThreshold = accelerationThreshold;
    }
    public void setAngleThreshold(double angleThreshold) {
        this.angleThreshold = angleThreshold;
    }
    public void setCallback(ShakeCallback callback) {
        this.callback = callback;
    }
    public void setShaking(boolean b){
        this.shaking = b;
    }
    /**
     * Acceleration peak required during a shake before a swing back can cancel it.
     */
    public double minPeak=5;

    public void setSampleInterval(long sampleInterval) {
        this.sampleInterval = sampleInterval;
    }
    public void setMinInterval(long interval){this.minInterval = interval;}

    public void setMinPeak(double minPeak) {
        this.minPeak = minPeak;
    }
 
    public void setSensorType(int type){
        this.sensorType = type;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * Restarts the angle window when it has aged out, then either records the first reading as
     * baseline or passes a reading that moved at least 2 degrees to the window update for the
     * mode. The sensorType argument chooses the mode, not the event's sensor. After a restart
     * firstReading is true, so the same event becomes the new initAngle.
     */
    public final void handleAngleEvent(SensorEvent event,int sensorType){
        float[] values = event.values;

        long currentTime = System.currentTimeMillis();
        long intervalBetweenEvents = currentTime - lastActionTime;

        // In mode 7 an active shake keeps its window until shakeTimeout passes; the timeout is
        // only checked when an orientation event arrives.
        if(sensorType == 7)
        {
            if (shaking) {
                long shakeDuration = System.currentTimeMillis() - shakeStartTime;
                if (shakeDuration > shakeTimeout) {
                    reset();
                    shaking = false;
                    lastActionTime = currentTime; // Update lastActionTime here
                }
            } else {
                // lastActionTime only moves on a restart, so with minInterval 500 the window
                // restarts on the first reading more than 500 ms after the previous restart,
                // whether or not the device moved.
                if (intervalBetweenEvents > minInterval) {
                    reset();
                    lastActionTime = currentTime;
                }
            }
        }
        else{
            if (intervalBetweenEvents > minInterval) {
                reset();
                lastActionTime = currentTime;
            }
        }

        if (firstReading) {
            firstReading = false;
            // values[0] is normalized so the later half-circle tests can assume [0, 360).
            double norm = normalizeAngle(values[0]);
            initAngle = norm;
            lastAngle = norm;
        } else {
            double current = normalizeAngle(values[0]);

            // The difference is taken without wraparound: a move from 359 to 1 counts as 358 and
            // passes the filter.
            double delta = Math.abs(current - lastAngle);

            // Jitter under 2 degrees is dropped and lastAngle stays, so slow drift accumulates
            // until it exceeds 2.
            if(delta < 2) {
                return;
            }

            lastAngle = current;
            if (sensorType == 7) {
                updateWindowFromOrientation(current);
            } else {
                updateWindowFromRotation(current);

            }
        }
    }



    /**
     * Widens the window for mode 7. With initAngle below 180, readings in [initAngle,
     * initAngle+180) push limitAngle2 upward and a reading that falls back below it lands in
     * limitAngle1; readings in the other half set limitAngle1 to initAngle once limitAngle2
     * exists. For initAngle of 180 or more the roles mirror. Example: initAngle 100, readings 130,
     * 160, 140 give limitAngle2 160 and limitAngle1 140.
     */
    public final void updateWindowFromOrientation(double current){

        if(0 <= initAngle && initAngle < 180) {
            if(current >= initAngle && current < initAngle + 180) {

                if(FloatCompare.doublesEqual(limitAngle2, Double.MAX_VALUE) || current > limitAngle2) {
                    limitAngle2 = current;
                         } else if(!FloatCompare.doublesEqual(limitAngle2, Double.MAX_VALUE)) {
                    limitAngle1 = current;
                }
            } else {

                // Crossing to the other side after an outward swing counts as a full return to the
                // baseline.
                if(!FloatCompare.doublesEqual(limitAngle2, Double.MAX_VALUE)) {
                    limitAngle1 = initAngle;
                             } else {
                    limitAngle1 = Double.MAX_VALUE;
                             }
            }
        }
        else if(180 <= initAngle && initAngle < 360) {
            if(current >= initAngle - 180 && current < initAngle) {

                if(!FloatCompare.doublesEqual(limitAngle2, Double.MAX_VALUE)) {
                    limitAngle1 = initAngle;
                } else {
                    limitAngle1 = Double.MAX_VALUE;
                             }
            } else {

                if(FloatCompare.doublesEqual(limitAngle2, Double.MAX_VALUE)) {
                    limitAngle2 = current;
                } else if(!FloatCompare.doublesEqual(limitAngle2, Double.MAX_VALUE)) {
                    // Keeps whichever of the new reading and the old limit lies farther around the
                    // circle from initAngle; if the old one stays, the new reading becomes the
                    // first return point.
                    double previous = limitAngle2;
                    limitAngle2 = selectAngle(current, initAngle, previous);
                    if(previous == limitAngle2 && FloatCompare.doublesEqual(limitAngle1, Double.MAX_VALUE)) {
                        limitAngle1 = current;
                    }
                }
            }
        }
    }
    /**
     * Widens the window for other modes; here limitAngle1 tracks the opposite direction from
     * limitAngle2 rather than a return, and once set it is only replaced when selectAngle finds a
     * farther reading. Example: initAngle 100, readings 130 then 20 give limitAngle2 130 and
     * limitAngle1 20.
     */
    public final void updateWindowFromRotation(double current){
        if(0 <= initAngle && initAngle < 180) {
            if(current >= initAngle && current < initAngle + 180) {

                if(FloatCompare.doublesEqual(limitAngle2, Double.MAX_VALUE) || current > limitAngle2) {
                    limitAngle2 = current;
                } else {

                    // A reading that falls back is kept only if no limitAngle1 exists yet.
                    if(FloatCompare.doublesEqual(limitAngle1, Double.MAX_VALUE)) {
                        limitAngle1 = current;
                    }
                }
            } else {

                if(FloatCompare.doublesEqual(limitAngle1, Double.MAX_VALUE)) {
                    limitAngle1 = current;
                } else if(!FloatCompare.doublesEqual(limitAngle1, Double.MAX_VALUE)) {
                    double previous = limitAngle1;
                    limitAngle1 = selectAngle(current, initAngle, previous);
                    if(previous == limitAngle1 && FloatCompare.doublesEqual(limitAngle2, Double.MAX_VALUE)) {
                        limitAngle2 = current;
                    }
                }
            }
        } else if(180 <= initAngle && initAngle < 360) {
            if(current >= initAngle - 180 && current < initAngle) {

                // Below initAngle, limitAngle1 follows the lowest reading.
                if(FloatCompare.doublesEqual(limitAngle1, Double.MAX_VALUE) || current < limitAngle1) {
                    limitAngle1 = current;
                            } else {

                    if(FloatCompare.doublesEqual(limitAngle2, Double.MAX_VALUE)) {
                        limitAngle2 = current;
                               }
                }
            } else {

                if(FloatCompare.doublesEqual(limitAngle2, Double.MAX_VALUE)) {
                    limitAngle2 = current;
                         } else if(!FloatCompare.doublesEqual(limitAngle2, Double.MAX_VALUE)) {
                    double previous = limitAngle2;
                    limitAngle2 = selectAngle(current, initAngle, previous);
                    if(previous == limitAngle2 && FloatCompare.doublesEqual(limitAngle1, Double.MAX_VALUE)) {
                        limitAngle1 = current;
                            }
                }
            }
        }
    }

    /**
     * Circular distance from initAngle to limitAngle2, or 0 while limitAngle2 is unset; also
     * raises maxAngleChange. Example: initAngle 350 and limitAngle2 20 give |20-350| = 330, above
     * 180, so 360-330 = 30.
     */
    public double computeAngleChange() {

        double change = 0;
        if(!FloatCompare.doublesEqual(limitAngle2, Double.MAX_VALUE)) {
            if(Math.abs(limitAngle2 - initAngle) > 180) {
                change = 360 - Math.abs(limitAngle2 - initAngle);
                     } else {
                change = Math.abs(limitAngle2 - initAngle);
                  }
        }
        if(change > maxAngleChange)
        {
            maxAngleChange = change;
        }
            return change;
    }

    /**
     * With a limit missing it returns 0 and sets maxAngleChange to the circular distance of the
     * set limit from initAngle. With both set it tests limitAngle1 to initAngle, limitAngle2 to
     * limitAngle1 and limitAngle2 to initAngle in that order, returning the first above
     * angleThreshold, else the largest. Example: initAngle 10, limitAngle1 20, limitAngle2 40,
     * threshold 15: the first distance is 10, the second 20, so 20 is returned.
     */
    public double computeAngleDelta() {//计算姿态差值

        double change = 0;

        if(FloatCompare.doublesEqual(limitAngle1, Double.MAX_VALUE) || FloatCompare.doublesEqual(limitAngle2, Double.MAX_VALUE)) {

            if(!FloatCompare.doublesEqual(limitAngle1, Double.MAX_VALUE)) {

                if(Math.abs(limitAngle1 - initAngle) > 180) {
                    maxAngleChange = 360 - Math.abs(limitAngle1 - initAngle);
                         } else {
                    maxAngleChange = Math.abs(limitAngle1 - initAngle);
                         }
            }

            if(!FloatCompare.doublesEqual(limitAngle2, Double.MAX_VALUE)) {

                if (Math.abs(limitAngle2 - initAngle) > 180) {

                    maxAngleChange = 360 - Math.abs(limitAngle2 - initAngle);
                    } else {

                    maxAngleChange = Math.abs(limitAngle2 - initAngle);
                    }
            }

        } else {
            // Differences over 180 wrap: 350 against 10 gives 360-340 = 20.
            if(Math.abs(limitAngle1-initAngle)>180)
            {
                if((360-Math.abs(limitAngle1-initAngle))>angleThreshold)
                {
                    if(360-Math.abs(limitAngle1-initAngle)>change)
                    change = 360-Math.abs(limitAngle1-initAngle);
                    if(change>maxAngleChange)
                    maxAngleChange=change;
                    return change;
                }
                else
                {
                    if ((360 - Math.abs(limitAngle1 - initAngle)) > change)
                        change = 360 - Math.abs(limitAngle1 - initAngle);
                    if (change > maxAngleChange)
                        maxAngleChange = change;
                }
            }
            else
            {
                if(Math.abs(limitAngle1-initAngle)>angleThreshold)
                {
                    if(Math.abs(limitAngle1-initAngle)>change)
                    change = Math.abs(limitAngle1-initAngle);
                    if(change>maxAngleChange)
                    maxAngleChange=change;
                    return change;
                }
                else
                {
                    if (Math.abs(limitAngle1 - initAngle) > change)
                        change = Math.abs(limitAngle1 - initAngle);
                    if (change > maxAngleChange)
                        maxAngleChange = change;
                }
            }
            if(Math.abs(limitAngle2-limitAngle1)>180)
            {
                if((360-Math.abs(limitAngle2-limitAngle1))>angleThreshold)
                {
                    if(360-Math.abs(limitAngle2-limitAngle1)>change)
                    change = 360-Math.abs(limitAngle2-limitAngle1);
                    if(change>maxAngleChange)
                    maxAngleChange=change;
                    return change;
                }
                else
                {
                    if ((360 - Math.abs(limitAngle2 - limitAngle1)) > change)
                        change = 360 - Math.abs(limitAngle2 - limitAngle1);
                    if (change > maxAngleChange)
                        maxAngleChange = change;
                }
            }
            else
            {
                if(Math.abs(limitAngle2-limitAngle1)>angleThreshold)
                {
                    if(Math.abs(limitAngle2-limitAngle1)>change)
                    change = Math.abs(limitAngle2-limitAngle1);
                    if(change>maxAngleChange)
                    maxAngleChange=change;
                    return change;
                }
                else
                {
                    if (Math.abs(limitAngle2 - limitAngle1) > change)
                        change = Math.abs(limitAngle2 - limitAngle1);
                    if (change > maxAngleChange)
                        maxAngleChange = change;
                }
            }
            if(Math.abs(limitAngle2-initAngle)>180)
            {
                if((360-Math.abs(limitAngle2-initAngle))>angleThreshold)
                {
                    if(360-Math.abs(limitAngle2-initAngle)>change)
                    change = 360-Math.abs(limitAngle2-initAngle);
                    if(change>maxAngleChange)
                    maxAngleChange=change;
                    return change;
                }
                else
                {
                    if ((360 - Math.abs(limitAngle2 - initAngle)) > change)
                        change = 360 - Math.abs(limitAngle2 - initAngle);
                    if (change > maxAngleChange)
                        maxAngleChange = change;
                }
            }
            else
            {
                if(Math.abs(limitAngle2-initAngle)>angleThreshold)
                {
                    if(Math.abs(limitAngle2-initAngle)>change)
                    change = Math.abs(limitAngle2-initAngle);
                    if(change>maxAngleChange)
                    maxAngleChange=change;
                    return change;
                }
                else
                {
                    if (Math.abs(limitAngle2 - initAngle) > change)
                        change = Math.abs(limitAngle2 - initAngle);
                    if (change > maxAngleChange)
                        maxAngleChange = change;
                }
            }
        }


        return change;
    }

    /**
     * Maps any input from -720 upward into [0, 360): -30 gives 690 % 360 = 330 and 370 gives 10;
     * lower inputs stay negative because Java's % keeps the dividend's sign.
     */
    public final double normalizeAngle(double Angle){//归一化角度

        return (720 + Angle) % 360;
    }

    /**
     * Last reading that passed the 2-degree filter; set from the first reading before it is ever
     * compared.
     */
    public double lastAngle = Double.MAX_VALUE;
    @Override
    public void onSensorChanged(SensorEvent event) {
        if(!enabled){
            return;
        }
        if (event == null ||
                event.sensor == null ||
                event.values == null) {
            return;
        }


        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            handleAccelerometer(event);
        }
        else if(event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
            handleAngleEvent(event,sensorType);

        }
        // Mode 7 measures only how far limitAngle2 got from initAngle; other modes use the
        // three-way test in computeAngleDelta.
        double  angleDelta = 0;
        if(sensorType == 7) {
            angleDelta = computeAngleChange();
        }
        else{
            angleDelta = computeAngleDelta();
        }
        boolean angleCondition = angleDelta> angleThreshold;

        if(angleCondition)
            AppLog.log("ShakeListener",
                        String.format("limitValue1 = %s, initAngle = %s, limitValue2 = %s",
                                limitAngle1, initAngle, limitAngle2));

        // Once a shake has built peakAccel up to minPeak, the limits drifting at least
        // angleTolerance apart means the device turned back, so the window is cleared, the shake
        // ends and onCancel is called. Example: limits 160 and 140 with tolerance 5 differ by 20
        // and cancel.
        if(sensorType == 7) {
            if(FloatCompare.doublesEqual(limitAngle1, Double.MAX_VALUE)
                    || FloatCompare.doublesEqual(limitAngle2, Double.MAX_VALUE)) {
                    } else if(peakAccel >= minPeak) {
                // A gap of 180 or more is measured the short way around: 350 and 10 differ by 20.
                if(Math.abs(limitAngle2 - limitAngle1) >= 180) {
                    if(360 - Math.abs(limitAngle2 - limitAngle1) >= angleTolerance) {
                        reset();
                        shaking = false;
                        peakAccel = 0;
                        if(callback != null) callback.onCancel();
                        return;
                    }
                } else {
                    if(Math.abs(limitAngle2 - limitAngle1) >= angleTolerance) {
                        reset();
                        shaking = false;
                        peakAccel = 0;

                        if(callback != null) callback.onCancel();
                        return;
                    }
                }
            }

            // onShake fires only on the transition into shaking; it then stays silent until a
            // cancel or the timeout in handleAngleEvent clears the flag.
            if (currentAccel >= accelerationThreshold && angleCondition) {
                if (!shaking) {
                    shakeStartTime = System.currentTimeMillis();
                    shaking = true;
                    peakAccel = 0;

                    if (callback != null) {
                        callback.onShake(sensorType,angleDelta,currentAccel);
                    }
                }

            }
        }
        else {
            // Outside mode 7 a shake is one-shot: the window is cleared, onShake receives values
            // computed before the reset, and stop() unregisters the listener, so start() must be
            // called again.
            if (currentAccel >= accelerationThreshold&&angleCondition) {
                reset();
                if (callback != null) {
                    callback.onShake(sensorType,angleDelta,currentAccel);
                }
                stop();
            }

        }
    }

    /**
     * Throttles to one sample per sampleInterval and turns the change between successive samples
     * into a rate. Example: a change of (3, 4, 0) over 100 ms has length 5, and 5 / 100 * 100
     * gives currentAccel 5.
     */
    public final void handleAccelerometer(SensorEvent event) {
        long now = System.currentTimeMillis();
        long sinceLast = now - lastAccelTime;

        // Folds the previous sample into peakAccel before the throttle check; the same step is
        // repeated after a new sample below.
        if (shaking && lastAccelTime >= shakeStartTime) {
            if (currentAccel > peakAccel) {
                peakAccel = currentAccel;
            }
        }

        // Also drops events when the clock has not advanced or went backwards, which keeps the
        // division below from using zero or a negative interval.
        if (sinceLast < sampleInterval || sinceLast <= 0) {
            return;
        }

        lastAccelTime = now;
        float ax = event.values[0];
        float ay = event.values[1];
        float az = event.values[2];

        float dx = ax - lastX;
        float dy = ay - lastY;
        float dz = az - lastZ;

        lastX = ax;
        lastY = ay;
        lastZ = az;

        // The first sample has no predecessor, so it only primes lastX, lastY and lastZ; reset()
        // does not re-arm this.
        if (firstSample) {
            firstSample = false;
            return;
        }

        double deltas = Math.sqrt(dx * dx + dy * dy + dz * dz);
        double speed = deltas / sinceLast * 100;

        maxAccel = Math.max(speed, maxAccel);
        currentAccel = speed;

        if (shaking && lastAccelTime >= shakeStartTime) {
            if (currentAccel > peakAccel) {
                peakAccel = currentAccel;
            }
        }
    }




    /**
     * Registers this listener for the default accelerometer and orientation sensors at the normal
     * rate with a maximum report latency of 2 microseconds; a missing sensor is skipped and
     * registration errors are logged. Events are still dropped until setEnabled(true).
     */
    public void start() {
        if (context == null&&!registered) {
            return;
        }
        registered =true;
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            if (accelerometer != null) {
                try {
                    sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL,2);
                } catch (Exception e) {
                    AppLog.log("ShakeListener", ""+e.getMessage());
                }
            }
            Sensor orientation = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
            if (orientation != null) {
                try {
                    sensorManager.registerListener(this, orientation, SensorManager.SENSOR_DELAY_NORMAL,2);
                } catch (Exception e) {
                    AppLog.log("ShakeListener", ""+e.getMessage());
                }
            }

        }
    }

    public void setEnabled(boolean b){
        this.enabled = b;
    }

    /**
     * Unregisters this listener from every sensor; errors are ignored, and nothing happens if
     * start() never obtained a SensorManager.
     */
    public void stop() {
        if (sensorManager != null) {
            try {
                registered = false;
                sensorManager.unregisterListener(this);
            } catch (Exception e) {
            }
        }
    }


    public double getMaxAccel(){
        return maxAccel;
    }
    public double getMaxAngleChange(){
        return maxAngleChange;
    }

    /**
     * Returns whichever of current and existing lies farther from baseline around the circle,
     * keeping existing on a tie. Example: baseline 300, current 100 is 160 away, existing 60 is
     * 360-240 = 120 away, so 100 is returned.
     */
    public final double selectAngle(double current, double baseline, double existing) {

        if(Math.abs(current - baseline) > 180) {
            if(Math.abs(existing - baseline) > 180) {
                return (360 - Math.abs(current - baseline) >
                        360 - Math.abs(existing - baseline)) ? current : existing;
            } else {
                return (360 - Math.abs(current - baseline) > Math.abs(existing - baseline)) ? current : existing;
            }
        } else {
            if(Math.abs(existing - baseline) > 180) {
                return (Math.abs(current - baseline) > 360 - Math.abs(existing - baseline)) ? current : existing;
            } else {
                return (Math.abs(current - baseline) > Math.abs(existing - baseline)) ? current : existing;
            }
        }
    }


    /**
     * Clears the angle window so the next orientation reading becomes the new baseline; shaking,
     * peakAccel, the accelerometer state and maxAngleChange are left as they are, while registered
     * is cleared.
     */
    public final void reset() {


        firstReading = true;
        registered = false;

        initAngle = Double.MAX_VALUE;
        limitAngle1 = Double.MAX_VALUE;
        limitAngle2 = Double.MAX_VALUE;
    }
}
