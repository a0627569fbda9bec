/*
 * Mutable holder of profile values, each with a public field and a plain getter and setter. Boxed
 * types are used, so every value starts as null, and a getter returns null for an unset value
 * rather than a default such as zero or false.
 */
package unnamed;

public class ProfileData {
    /**
     * Fields are public, so they can also be read or written directly, bypassing the accessors.
     */
    public Double score;
    public Boolean muted;
    public Integer count;
    public Double balance;
    public Integer size;
    public String nickname;
    public Integer retries;
    public Boolean sticky;

    public Double getScore() {
        return this.score;
    }
    public void setMuted(Boolean muted) {
        this.muted = muted;
    }
    public void setCount(Integer count) {
        this.count = count;
    }
    public Integer getCount() {
        return this.count;
    }
    public void setBalance(Double balance) {
        this.balance = balance;
    }
    public void setSize(Integer size) {
        this.size = size;
    }
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
    public void setRetries(Integer retries) {
        this.retries = retries;
    }
    public void setSticky(Boolean sticky) {
        this.sticky = sticky;
    }
    public String getNickname() {
        return this.nickname;
    }
    public Boolean getMuted() {
        return this.muted;
    }
    public Boolean getSticky() {
        return this.sticky;
    }
    public Integer getRetries() {
        return this.retries;
    }
    public Double getBalance() {
        return this.balance;
    }
    public Integer getSize() {
        return this.size;
    }
    public void setScore(Double score) {
        this.score = score;
    }
}
