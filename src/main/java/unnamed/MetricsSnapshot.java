/*
 * Records one set of session, device and error metrics in public boxed fields, each with one
 * getter and one setter. Values are stored as given, with no counting, averaging or range checks,
 * and all start null.
 */
package unnamed;

public class MetricsSnapshot {

   /**
    * Stored as passed in; the class keeps no samples, so it never recomputes this average.
    */
   public Double averageLatency;
   public String sessionId;
   public String deviceModel;
   /**
    * Counters are Integer, not int: incrementing an unset one with retryCount++ throws
    * NullPointerException, so set a starting value first.
    */
   public Integer retryCount;
   public Boolean active;
   /**
    * No range is enforced on this value.
    */
   public Double batteryLevel;
   public Integer errorCount;
   public String userAgent;
   public Boolean debug;
   public Boolean enabled;

   public void setEnabled(Boolean enabled) { this.enabled = enabled; }

   public Double getBatteryLevel() { return batteryLevel; }

   public Double getAverageLatency() { return averageLatency; }

   public Boolean isDebug() { return debug; }

   public Boolean isActive() { return active; }

   public void setRetryCount(Integer retryCount) { this.retryCount = retryCount; }

   public void setBatteryLevel(Double batteryLevel) { this.batteryLevel = batteryLevel; }

   public String getDeviceModel() { return deviceModel; }

   public Integer getRetryCount() { return retryCount; }

   public void setActive(Boolean active) { this.active = active; }

   public void setUserAgent(String userAgent) { this.userAgent = userAgent; }

   public void setAverageLatency(Double averageLatency) { this.averageLatency = averageLatency; }

   public Boolean isEnabled() { return enabled; }

   public void setErrorCount(Integer errorCount) { this.errorCount = errorCount; }

   public String getUserAgent() { return userAgent; }

   public Integer getErrorCount() { return errorCount; }

   public void setDeviceModel(String deviceModel) { this.deviceModel = deviceModel; }

   public void setDebug(Boolean debug) { this.debug = debug; }

   public void setSessionId(String sessionId) { this.sessionId = sessionId; }

   public String getSessionId() { return sessionId; }
}
