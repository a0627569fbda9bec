/*
 * Mutable holder of device attributes: display sizes, version and locale strings, an enabled flag,
 * a geographic position and a model name, each with a getter and a setter.
 */
package unnamed;

/**
 * Fields are public, so callers can bypass the accessors, which only read or write the matching
 * field with no checks.
 */
public class DeviceInfo3 {

    public String name;

    /**
     * Numeric and flag fields use boxed types, so each is null until set, and unboxing a getter's
     * result before its setter has run throws NullPointerException.
     */
    public Integer width;
    public Integer height;
    public Integer density;
    public Integer depth;
    public String version;
    public String region;
    public String locale;
    public Boolean enabled;
    /**
     * Latitude, longitude and altitude are three independent Doubles with no range checks, so each
     * can be set alone.
     */
    public Double latitude;
    public Double longitude;
    public Double altitude;
    public String model;

    public Boolean getEnabled() {
        return enabled;
    }

    public Integer getHeight() {
        return height;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public String getLocale() {
        return locale;
    }

    public void setDensity(Integer density) {
        this.density = density;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public Integer getWidth() {
        return width;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setAltitude(Double altitude) {
        this.altitude = altitude;
    }

    public Integer getDensity() {
        return density;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public Integer getDepth() {
        return depth;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public String getModel() {
        return model;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    public String getName() {
        return name;
    }

    public String getRegion() {
        return region;
    }

    public void setDepth(Integer depth) {
        this.depth = depth;
    }

    public String getVersion() {
        return version;
    }

    public Double getAltitude() {
        return altitude;
    }
}
