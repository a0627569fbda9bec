/*
 * Bundles one reading's environmental measurements with batch, retry, level and status values as
 * public boxed fields, each paired with a getter and a setter. The accessors just copy values in
 * and out, so the object holds exactly what was last assigned, and null for anything never set.
 */
package unnamed;

public class SensorReading {

    /**
     * These Doubles carry no units or bounds here, so NaN, infinities and null are stored
     * unchanged.
     */
    public Double temperature;
    public Double pressure;
    public Double humidity;
    /**
     * The retry count and batch size accept any Integer, including negative values. Nothing in
     * this class increments or checks them.
     */
    public Integer retryCount;
    public Boolean ready;
    public Integer batchSize;
    public Boolean verified;
    public Double speed;
    public Double altitude;
    public String comment;
    public Integer level;

    /**
     * An unset flag returns null, and auto-unboxing that result to boolean throws
     * NullPointerException. The same holds for isReady.
     */
    public Boolean isVerified() {
        return verified;
    }

    public Double getSpeed() {
        return speed;
    }

    public void setAltitude(Double altitude) {
        this.altitude = altitude;
    }

    public Integer getRetryCount() {
        return retryCount;
    }

    public void setPressure(Double pressure) {
        this.pressure = pressure;
    }

    public void setHumidity(Double humidity) {
        this.humidity = humidity;
    }

    public void setRetryCount(Integer retryCount) {
        this.retryCount = retryCount;
    }

    public void setTemperature(Double temperature) {
        this.temperature = temperature;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setVerified(Boolean verified) {
        this.verified = verified;
    }

    public void setSpeed(Double speed) {
        this.speed = speed;
    }

    public String getComment() {
        return comment;
    }

    public void setBatchSize(Integer batchSize) {
        this.batchSize = batchSize;
    }

    public Integer getBatchSize() {
        return batchSize;
    }

    public Double getAltitude() {
        return altitude;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public Double getPressure() {
        return pressure;
    }

    public Double getTemperature() {
        return temperature;
    }

    public Double getHumidity() {
        return humidity;
    }

    public void setReady(Boolean ready) {
        this.ready = ready;
    }

    public Integer getLevel() {
        return level;
    }

    public Boolean isReady() {
        return ready;
    }
}
