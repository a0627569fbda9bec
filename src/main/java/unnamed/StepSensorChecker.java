/*
 * Reports whether the device has step-counting hardware, either from the system feature flag or
 * from the sensor service.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;

public class StepSensorChecker {
    public Context mContext;
    public boolean mHasStepCounter;

    public StepSensorChecker(Context ctx){
        mContext = ctx;
        // Checked once at construction, so later changes are not seen.
        mHasStepCounter = hasStepCounterFeature();
    }

    /**
     * Static, so it can run without building a checker; either a counter or a detector sensor
     * counts.
     */
    @TargetApi(19)
    public static boolean hasStepSensor(Context ctx){
        SensorManager sensorManager =  (SensorManager)ctx.getSystemService(Context.SENSOR_SERVICE);
        Sensor sensorCounter = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        Sensor sensorDetector = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR);

        return sensorCounter != null || sensorDetector != null;
    }
    /**
     * Relies on the declared system feature, not on querying an actual sensor.
     */
    @TargetApi(19)
    public boolean hasStepCounterFeature(){
        PackageManager manager = mContext.getPackageManager();
        return manager.hasSystemFeature(PackageManager.FEATURE_SENSOR_STEP_COUNTER);
    }

}
