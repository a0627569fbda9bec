/*
 * Turns sensor events into named values on a MediaEngine. onSensorChanged publishes the first
 * three axes, smoothed in SENSOR_DELAY_GAME mode and scaled by 10 otherwise, and hands the event
 * to handleSensorEvent when a fourth name exists. That method either measures accelerometer drift
 * from a reference reading or, at rate 4, integrates angular rates into accumulated angles.
 */
package unnamed;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;

public class ShakeDetector extends SensorValueListener {

    /**
     * Shared by all instances: early large rotation steps within this many ms of the first
     * gyroscope measurement are discarded.
     */
    public static int shakeIntervalMs = 250;

    // Low-pass filtered sensor values
    public float[] smoothedValues;
    // Whether the reference accelerometer reading has been taken
    public boolean initialized = false;

    // Reference reading of the X axis
    public float lastX = 0;
    // Reference reading of the Y axis
    public float lastY = 0;

    // Whether a rotation has been accumulated yet
    public boolean hasRotated;
    // Accumulated rotation around the X axis in degrees
    public float accumulatedX;
    // Accumulated rotation around the Y axis in degrees
    public float accumulatedY;
    // Accumulated rotation around the Z axis in degrees
    public float accumulatedZ;
    // Timestamp of the previous gyroscope event in nanoseconds
    public long lastTimestamp;
    // Time of the first gyroscope measurement
    public long shakeStartTime = 0;

    public ShakeDetector(MediaEngine engine, String name, int sensorRate, Sensor sensor, String[] names, SensorManager sensorManager) {
        super(engine, name, sensorRate, sensor, names);
        try {
            if (this.sensor == null) {
                // Rate 1 equals SensorManager.SENSOR_DELAY_GAME, so the fallback accelerometer
                // takes the drift and smoothing paths.
                this.rate = 1;
                this.sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

                if (this.sensor == null) {
                    // With no sensor at all, smoothedValues stays unallocated.
                    return;
                }
            }

            this.smoothedValues = new float[3];

        } catch (Throwable e) {
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The next event takes a new reference reading and restarts the timer; accumulated angles
        // are kept, and the next gyroscope event only stores its timestamp.
        initialized = false;
        shakeStartTime = 0;
        lastTimestamp = 0;
    }

    public final void handleSensorEvent(SensorEvent event) {
        try {
            if (sensor == null) {
                return;
            }
            if (rate == SensorManager.SENSOR_DELAY_GAME) {
                float x = event.values[0];
                float y = event.values[1];
                float z = event.values[2];

                // The first reading after construction or onStop becomes the fixed reference;
                // later readings are compared with it, not with each other.
                if (!initialized) {
                    lastX = x;
                    lastY = y;
                    initialized = true;
                } else {
                    if (valueName.length > 3) {
                        float dX = Math.abs(lastX - x);
                        float dY = Math.abs(lastY - y);
                        if (z < 0) {
                            dX = Math.abs(Math.abs(lastX) - Math.abs(x) + 9.8f * 2);
                        }
                        // One g of difference maps to 90, so a shift of 4.9 on X gives 45. When Z
                        // is negative X gains 19.6, so lastX 0 and x 0 give 180.
                        float accelIS = Math.max(dX, dY) / 9.8f * 90;

                        engine.setValue(valueName[3], "" + accelIS);
                    }
                }
            } else if (rate == 4) {
                // The first event only stores its timestamp, since an interval needs two events.
                if (lastTimestamp != 0) {
                    if (shakeStartTime == 0) {
                        shakeStartTime = System.currentTimeMillis();
                    }
                    // Nanoseconds to seconds
                    float dT = (event.timestamp - lastTimestamp) * 1.0E-9f;
                    // Rate times seconds gives radians: 0.5 per second over 0.02 s is 0.01 rad,
                    // about 0.57 degrees.
                    float xAngle = (float) Math.toDegrees(event.values[0] * dT);
                    float yAngle = (float) Math.toDegrees(event.values[1] * dT);
                    float zAngle = (float) Math.toDegrees(event.values[2] * dT);

                    // Before anything has been accumulated, a step above 3 degrees in the first
                    // shakeIntervalMs is skipped; its timestamp is still stored so that interval
                    // is not integrated later.
                    if (!hasRotated && (Math.abs(xAngle) > 3.0 || Math.abs(yAngle) > 3.0 || Math.abs(zAngle) > 3.0)) {
                        if (System.currentTimeMillis() - shakeStartTime <= shakeIntervalMs) {
                            lastTimestamp = event.timestamp;
                            return;
                        }
                    }
                    float lastAccumulatedX = accumulatedX + xAngle;
                    float lastAccumulatedY = accumulatedY + yAngle;
                    float lastAccumulatedZ = accumulatedZ + zAngle;

                    if (valueName.length > 3) {
                        // Publishes the largest absolute accumulated angle of the three axes.
                        float IS = (Math.max(Math.max(Math.abs(lastAccumulatedX), Math.abs(lastAccumulatedY)), Math.abs(lastAccumulatedZ)));
                        engine.setValue(valueName[3], "" + IS);
                    }
                    accumulatedX = lastAccumulatedX;
                    accumulatedY = lastAccumulatedY;
                    accumulatedZ = lastAccumulatedZ;
                    // Once set, hasRotated stays true, including across onStop, so the skip above
                    // applies only before the first accumulation.
                    hasRotated = true;
                }
                lastTimestamp = event.timestamp;
            }
        } catch (Exception ex) {

        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        try {
            // Indexes valueName 0 to 2, so fewer than three names throws; the catch ends the event
            // after any earlier axes were published.
            for (int i = 0; i < 3; i++) {
                String valueName = this.valueName[i];
                if (valueName != null) {
                    if (rate == SensorManager.SENSOR_DELAY_GAME) {
                        // Exponential smoothing: starting from 0 with readings of 10, the values
                        // go 1.5, then 2.775.
                        this.smoothedValues[i] = 0.85f * this.smoothedValues[i] + 0.15f * event.values[i];
                        engine.setValue(valueName, "" + this.smoothedValues[i]);
                    } else {
                        engine.setValue(valueName, "" + event.values[i] * 10);
                    }
                }
            }

            if (valueName.length > 3) {
                handleSensorEvent(event);
            }
        } catch (Throwable e) {
        }
    }
}
