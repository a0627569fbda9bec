/*
 * Mutable record of a device's hardware and runtime attributes, with one getter and one setter per
 * field. Nothing validates, defaults or derives any value, and the accessors only read or replace
 * a single field.
 */
package unnamed;

public class Device {

    /**
     * Every field is public and boxed, so it starts null and can be read or assigned directly,
     * bypassing the accessors.
     */
    public String brand;

    public String osName;

    /**
     * Integer rather than int, so an unset count stays null instead of reading as 0.
     */
    public Integer cores;

    public String firmware;

    public Double voltage;

    public Integer batteryLevel;

    public Double load;

    public Integer ramMb;

    public String model;

    public Boolean rooted;

    public Boolean charging;

    public Integer memoryMb;

    public String serial;

    public Double temperature;

    public String getBrand() {
        return brand;
    }

    public String getSerial() {
        return serial;
    }

    public String getFirmware() {
        return firmware;
    }

    public String getModel() {
        return model;
    }

    public void setMemoryMb(Integer memoryMb) {
        this.memoryMb = memoryMb;
    }

    public void setLoad(Double load) {
        this.load = load;
    }

    /**
     * Returns a Boolean that may be null, and using it directly in a condition unboxes it and
     * throws NullPointerException when unset.
     */
    public Boolean isCharging() {
        return charging;
    }

    /**
     * Same null unboxing risk as isCharging.
     */
    public Boolean isRooted() {
        return rooted;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public void setRamMb(Integer ramMb) {
        this.ramMb = ramMb;
    }

    public void setTemperature(Double temperature) {
        this.temperature = temperature;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setVoltage(Double voltage) {
        this.voltage = voltage;
    }

    public void setBatteryLevel(Integer batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    public Double getLoad() {
        return load;
    }

    public void setOsName(String osName) {
        this.osName = osName;
    }

    public Double getVoltage() {
        return voltage;
    }

    public Double getTemperature() {
        return temperature;
    }

    public void setCores(Integer cores) {
        this.cores = cores;
    }

    public Integer getRamMb() {
        return ramMb;
    }

    public void setRooted(Boolean rooted) {
        this.rooted = rooted;
    }

    public void setCharging(Boolean charging) {
        this.charging = charging;
    }

    public String getOsName() {
        return osName;
    }

    public void setFirmware(String firmware) {
        this.firmware = firmware;
    }

    public Integer getCores() {
        return cores;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public Integer getBatteryLevel() {
        return batteryLevel;
    }

    public Integer getMemoryMb() {
        return memoryMb;
    }

}
