/*
 * Holds a latitude, street and zip code in public nullable fields with plain accessors; no range
 * or format is checked, and no longitude is kept.
 */
package unnamed;

public class PlaceRecord {
    public Double latitude;
    public String street;
    public String zipCode;

    public Double getLatitude() {
        return this.latitude;
    }

    public void setStreet(String string) {
        this.street = string;
    }

    public String getStreet() {
        return this.street;
    }

    public String getZipCode() {
        return this.zipCode;
    }

    public void setLatitude(Double d) {
        this.latitude = d;
    }

    public void setZipCode(String string) {
        this.zipCode = string;
    }
}
