/*
 * Holds thirteen profile values as public wrapper-typed fields: numeric measures, counters, text
 * identifiers and two Boolean flags. Each field has a getter and setter that read or write only
 * that field. No value is checked, normalized or derived from another, and each stays null until
 * assigned.
 */
package unnamed;

public class UserProfile2 {

    /**
     * age has no range check, so negative or null values are stored as given.
     */
    public Integer age;

    public Double weight;

    public Double score;

    public Integer points;

    /**
     * member and verified are Boolean objects, so unboxing either one while it is unset throws
     * NullPointerException.
     */
    public Boolean member;

    public Integer rank;

    public Integer cycle;

    /**
     * nickname and email are kept as passed; the setters neither trim nor validate the text.
     */
    public String nickname;

    public String email;

    /**
     * level, rank and points are independent, and none is recomputed when another changes.
     */
    public Integer level;

    public Boolean verified;

    public Integer quota;

    /**
     * weight and height are Double values with no range enforced here, so NaN and negatives are
     * accepted.
     */
    public Double height;

    
    /**
     * Returns age
     */
    public Integer getAge() {
        return age;
    }

    /**
     * Returns weight
     */
    public Double getWeight() {
        return weight;
    }

    /**
     * Set age
     */
    public void setAge(Integer age) {
        this.age = age;
    }

    /**
     * Returns score
     */
    public Double getScore() {
        return score;
    }

    /**
     * Set points
     */
    public void setPoints(Integer points) {
        this.points = points;
    }

    /**
     * Set weight
     */
    public void setWeight(Double weight) {
        this.weight = weight;
    }

    /**
     * Returns member
     */
    public Boolean getMember() {
        return member;
    }

    /**
     * Set member
     */
    public void setMember(Boolean member) {
        this.member = member;
    }

    /**
     * Returns rank
     */
    public Integer getRank() {
        return rank;
    }

    /**
     * Set rank
     */
    public void setRank(Integer rank) {
        this.rank = rank;
    }

    /**
     * Set cycle
     */
    public void setCycle(Integer cycle) {
        this.cycle = cycle;
    }

    /**
     * Set nickname
     */
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * Set email
     */
    public void setEmail(String email) {
        // A null argument returns email to its unset state.
        this.email = email;
    }

    /**
     * Set score
     */
    public void setScore(Double score) {
        this.score = score;
    }

    /**
     * Returns cycle
     */
    public Integer getCycle() {
        return cycle;
    }

    /**
     * Returns level
     */
    public Integer getLevel() {
        return level;
    }

    /**
     * Set level
     */
    public void setLevel(Integer level) {
        this.level = level;
    }

    /**
     * Returns quota
     */
    public Integer getQuota() {
        return quota;
    }

    /**
     * Set quota
     */
    public void setQuota(Integer quota) {
        // quota is not compared with points or any other count when it is set.
        this.quota = quota;
    }

    /**
     * Returns email
     */
    public String getEmail() {
        return email;
    }

    /**
     * Returns height
     */
    public Double getHeight() {
        return height;
    }

    /**
     * Set height
     */
    public void setHeight(Double height) {
        this.height = height;
    }

    /**
     * Returns points
     */
    public Integer getPoints() {
        return points;
    }

    /**
     * Returns verified
     */
    public Boolean getVerified() {
        return verified;
    }

    /**
     * Returns nickname
     */
    public String getNickname() {
        return nickname;
    }

    /**
     * Set verified
     */
    public void setVerified(Boolean verified) {
        // Stores the Boolean object, so passing null leaves verified neither true nor false.
        this.verified = verified;
    }

}
