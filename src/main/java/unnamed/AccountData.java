/*
 * Plain mutable record of ten account values: a level and count, three decimals (ratio, weight,
 * amount), a title and subtitle, and three flags. Each field is public and also has a getter and
 * setter that read or write it directly, with no validation or side effects.
 */
package unnamed;

public class AccountData {


    
    /**
     * Every field uses a boxed type and starts null, so a getter returns null until its setter
     * runs; assigning that result to an int, double or boolean throws NullPointerException.
     */
    public Integer level;


    
    public Double ratio;


    
    public Double weight;


    
    public Double amount;


    
    public String title;


    
    public String subtitle;


    
    public Integer count;


    
    /**
     * The flags are three-state: null, true and false are all distinct here, so callers must
     * decide how to treat an unset flag.
     */
    public Boolean expanded;


    
    public Boolean badgeVisible;


    
    public Boolean enabled;
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public Integer getCount() {
        return count;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setBadgeVisible(Boolean badgeVisible) {
        this.badgeVisible = badgeVisible;
    }

    public void setExpanded(Boolean expanded) {
        this.expanded = expanded;
    }

    public void setRatio(Double ratio) {
        this.ratio = ratio;
    }

    public Integer getLevel() {
        return level;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }

    public Boolean getBadgeVisible() {
        return badgeVisible;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public Double getRatio() {
        return ratio;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public Boolean getExpanded() {
        return expanded;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public Double getWeight() {
        return weight;
    }

    public Double getAmount() {
        return amount;
    }
}
