/*
 * Holds a user's profile values in public boxed fields with direct getters and setters; every
 * field starts as null and no setter validates or converts its input.
 */
package unnamed;

public class ProfileData3 {
    /**
     * enabled and verified are separate Boolean flags that may be null; unboxing a null one throws
     * NullPointerException.
     */
    public Boolean enabled;
    /**
     * score, level, rank and points are independent; none is computed from another, so keeping
     * them consistent is up to callers.
     */
    public Integer score;
    public Integer level;
    public String nickname;
    /**
     * email is stored without any format check.
     */
    public String email;
    public Double balance;
    /**
     * age takes any Integer, including negatives and null.
     */
    public Integer age;
    public Integer rank;
    public Integer points;
    public Double weight;
    public String city;
    public Boolean verified;
    public Integer visits;
    public String title;

    public String getEmail() {
        return this.email;
    }

    public Integer getRank() {
        return this.rank;
    }

    public String getCity() {
        return this.city;
    }

    public Integer getScore() {
        return this.score;
    }

    /**
     * setVisits replaces the count; no method here increments it.
     */
    public void setVisits(Integer n) {
        this.visits = n;
    }

    public void setAge(Integer n) {
        this.age = n;
    }

    public Integer getLevel() {
        return this.level;
    }

    public void setRank(Integer n) {
        this.rank = n;
    }

    public void setEnabled(Boolean bl) {
        this.enabled = bl;
    }

    public void setPoints(Integer n) {
        this.points = n;
    }

    public void setEmail(String string) {
        this.email = string;
    }

    public void setBalance(Double d) {
        this.balance = d;
    }

    public String getNickname() {
        return this.nickname;
    }

    public void setWeight(Double d) {
        this.weight = d;
    }

    public Integer getAge() {
        return this.age;
    }

    public void setVerified(Boolean bl) {
        this.verified = bl;
    }

    public Double getBalance() {
        return this.balance;
    }

    public Integer getPoints() {
        return this.points;
    }

    public void setTitle(String string) {
        this.title = string;
    }

    public Boolean getEnabled() {
        return this.enabled;
    }

    public void setNickname(String string) {
        this.nickname = string;
    }

    public void setLevel(Integer n) {
        this.level = n;
    }

    public Boolean getVerified() {
        return this.verified;
    }

    public void setCity(String string) {
        this.city = string;
    }

    public String getTitle() {
        return this.title;
    }

    public void setScore(Integer n) {
        this.score = n;
    }

    public Double getWeight() {
        return this.weight;
    }

    /**
     * Returns visits as last set, or null before any setVisits call or direct field write.
     */
    public Integer getVisits() {
        return this.visits;
    }
}
