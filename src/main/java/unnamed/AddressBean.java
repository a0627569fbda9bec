/*
 * Holds address, contact and location data as public, nullable wrapper fields. Each field has a
 * getter and a setter that read or write only that field. Callers may use the fields directly or
 * through the accessors, since both reach the same storage. Nothing validates, copies or derives a
 * value, so each getter returns exactly what was last stored, including null.
 */
package unnamed;

public class AddressBean {
    /**
     * A direct write to this public field and a call to setRoom change the same value, so
     * whichever runs last wins.
     */
    public Integer room;

    public Double radius;

    public String country;
    /**
     * Returns null until setLongitude or a direct write stores a value; a NaN passed in comes back
     * unchanged.
     */
    public Double getLongitude() {
        return longitude;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public Integer floor;

    public String email;

    public String zip;

    /**
     * This is a three-state Boolean (null, TRUE or FALSE), so unboxing it in a condition such as
     * if (bean.verified) throws NullPointerException while it is null.
     */
    public Boolean verified;

    public Double latitude;

    public String getEmail() {
        return email;
    }

    public String district;

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    /**
     * The get prefix is required here, because JavaBeans introspection treats an is prefix as a
     * getter only for primitive boolean, not for Boolean.
     */
    public Boolean getVisible() {
        return visible;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }

    public void setVerified(Boolean verified) {
        this.verified = verified;
    }

    public void setRoom(Integer room) {
        this.room = room;
    }

    public void setPrimary(Boolean primary) {
        this.primary = primary;
    }

    public Boolean getPrimary() {
        return primary;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getNote() {
        return note;
    }

    public String note;

    public void setZip(String zip) {
        this.zip = zip;
    }

    public String getDistrict() {
        return district;
    }

    public Boolean enabled;

    public String street;

    public String getStreet() {
        return street;
    }

    public Boolean getVerified() {
        return verified;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Double score;

    public String getZip() {
        return zip;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getWebsite() {
        return website;
    }

    public String region;

    public Double longitude;

    public void setAltitude(Double altitude) {
        this.altitude = altitude;
    }

    public void setVisible(Boolean visible) {
        this.visible = visible;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public String getCountry() {
        return country;
    }

    /**
     * Stores the value with no range check, so a latitude of 200.0 or NaN is kept and returned by
     * getLatitude.
     */
    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public String city;

    public String website;

    public Integer getFloor() {
        return floor;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setRadius(Double radius) {
        this.radius = radius;
    }

    public Boolean visible;

    public Double altitude;

    public Double getAltitude() {
        return altitude;
    }

    public Double getRadius() {
        return radius;
    }

    public Double getScore() {
        return score;
    }

    public Boolean primary;

    public Integer getRoom() {
        return room;
    }

    public void setScore(Double score) {
        this.score = score;
    }

    public void setFloor(Integer floor) {
        this.floor = floor;
    }

    public String phone;

    public void setCountry(String country) {
        this.country = country;
    }

    public String getRegion() {
        return region;
    }
}
