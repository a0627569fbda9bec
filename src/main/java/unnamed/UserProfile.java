/*
 * Holds balance, city, email, age, rank and rating in public wrapper fields, each reached through
 * a getter and setter that only read or write it.
 */
package unnamed;

public class UserProfile {
    public Double balance;
    public String city;
    public String email;
    public Integer age;
    public Integer rank;
    public Double rating;

    public Double getRating() {
        return rating;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public void setRating(Double rating) {
        this.rating = rating;
    }

    public Double getBalance() {
        return balance;
    }

    public Integer getAge() {
        return age;
    }

    public Integer getRank() {
        return rank;
    }

    public String getCity() {
        return city;
    }

    /**
     * Stored unchecked, so a negative age, or a malformed email passed to setEmail, is kept as
     * given.
     */
    public void setAge(Integer age) {
        this.age = age;
    }

    public void setBalance(Double balance) {
        this.balance = balance;
    }
}
