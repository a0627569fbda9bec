/*
 * Mutable record of profile data with public fields and plain getters and setters that neither
 * validate nor convert. Each field is a boxed type or a String, so any of them may be null to mean
 * unset.
 */
package unnamed;

public class Profile {
    public String code;
    /**
     * offset, ratio and scale are Double objects; unboxing an unset one throws
     * NullPointerException.
     */
    public Double offset;
    public String lastName;
    public String nickname;
    public Double ratio;
    /**
     * Nothing keeps count non-negative or within any range.
     */
    public Integer count;
    /**
     * A null active is different from false and must be checked before unboxing.
     */
    public Boolean active;
    public Double scale;
    /**
     * firstName, lastName and nickname are stored as given, with no trimming or empty check.
     */
    public String firstName;

    public String getFirstName() {
        return firstName;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getNickname() {
        return nickname;
    }

    public void setScale(Double scale) {
        this.scale = scale;
    }

    public void setOffset(Double offset) {
        this.offset = offset;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRatio(Double ratio) {
        this.ratio = ratio;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Double getOffset() {
        return offset;
    }

    public Double getRatio() {
        return ratio;
    }

    public Integer getCount() {
        return count;
    }

    public Double getScale() {
        return scale;
    }

    public String getLastName() {
        return lastName;
    }

    public Boolean getActive() {
        return active;
    }

    public String getCode() {
        return code;
    }
}
