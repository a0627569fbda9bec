/*
 * Plain mutable holder for eighteen profile values: integer counts and measures (rating, rank,
 * age, level, weight, width, code, depth, tier, height), decimals (balance, score, ratio), text
 * (nickname, address) and three flags. Each field is public with a getter and setter that read or
 * write it directly, with no checks or side effects.
 */
package unnamed;

public class ProfileData2 {


    
    /**
     * All fields are boxed and start null; a getter returns null until its setter runs, and
     * unboxing that into a primitive throws NullPointerException.
     */
    public Integer rating;


    
    public Integer rank;


    
    /**
     * Setters accept any value: age, rank, width, height and depth may be negative or zero, and
     * nothing ties rank, level and tier together.
     */
    public Integer age;


    
    /**
     * balance, score and ratio are binary Doubles, so a value such as 0.1 is stored as its nearest
     * double and sums can drift in the last digits.
     */
    public Double balance;


    
    public String nickname;


    
    public Double score;


    
    public Double ratio;


    
    public Integer level;


    
    public String address;


    
    /**
     * weight is an Integer here, unlike the Double weight in AccountData, so moving values between
     * the two needs an explicit conversion that drops fractions.
     */
    public Integer weight;


    
    public Integer width;


    
    public Integer code;


    
    public Boolean premium;


    
    public Integer depth;


    
    public Integer tier;


    
    public Integer height;


    
    public Boolean verified;


    
    public Boolean subscribed;
    public void setBalance(Double balance) {
        this.balance = balance;
    }

    public Integer getLevel() {
        return level;
    }

    public Boolean getPremium() {
        return premium;
    }

    public Integer getAge() {
        return age;
    }

    public Integer getRank() {
        return rank;
    }

    public void setSubscribed(Boolean subscribed) {
        this.subscribed = subscribed;
    }

    public void setWeight(Integer weight) {
        this.weight = weight;
    }

    public void setScore(Double score) {
        this.score = score;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public Double getBalance() {
        return balance;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public Integer getWidth() {
        return width;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public Boolean getVerified() {
        return verified;
    }

    public Integer getCode() {
        return code;
    }

    public void setRatio(Double ratio) {
        this.ratio = ratio;
    }

    public Double getScore() {
        return score;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Integer getHeight() {
        return height;
    }

    public void setVerified(Boolean verified) {
        this.verified = verified;
    }

    public void setPremium(Boolean premium) {
        this.premium = premium;
    }

    public Integer getWeight() {
        return weight;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public String getNickname() {
        return nickname;
    }

    public Double getRatio() {
        return ratio;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    // Writes the field read by getDepth().
    public void setDepth(Integer depth) {
        this.depth = depth;
    }

    public Integer getTier() {
        return tier;
    }

    // Writes the field read by getWidth().
    public void setWidth(Integer width) {
        this.width = width;
    }

    public void setRating(Integer rating) {
        this.rating = rating;
    }

    public String getAddress() {
        return address;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public Boolean getSubscribed() {
        return subscribed;
    }

    public void setTier(Integer tier) {
        this.tier = tier;
    }

    public Integer getDepth() {
        return depth;
    }

    public Integer getRating() {
        return rating;
    }
}
