package unnamed;

import android.hardware.Sensor;
import android.hardware.SensorEvent;

public class SensorValueListener {
   public boolean enabled;
   public MediaEngine engine;
   public String[] valueName;
   public int rate;
   public Sensor sensor;

   /**
    * The names array is cloned, so later changes to the caller's array do not change which engine
    * values get written.
    */
   public SensorValueListener(MediaEngine engine, String name, int rate, Sensor sensor, String[] valueNames) {
      this.engine = engine;
      this.rate = rate;
      this.sensor = sensor;
      if (valueNames != null) {
         this.valueName = valueNames.clone();
      }

   }

   public void onStop() {
   }

   /**
    * Each event value at index i is written to the engine, as a string, under valueName[i]. Null
    * names skip that axis, and any failure is swallowed, including an event with more values than
    * names.
    */
   public void onSensorChanged(SensorEvent event) {
      try{
         if(this.valueName!=null&&this.valueName.length>0){
            for(int i = 0;i<event.values.length;i++){
               if(this.valueName[i]!=null){
                  this.engine.setValue(this.valueName[i], event.values[i]+"");
               }
            }
         }
      }catch(Throwable e){
      }
   }
}
