/*
 * Holds ten independent book attributes as public boxed fields, each paired with a getter that
 * returns it and a setter that stores the argument unchanged, with no validation, defaults or
 * derived values.
 */
package unnamed;

public class BookRecord2 {
    /**
     * Width and height are boxed Integers, so they stay null until set, and unboxing one into an
     * int before its setter has run throws NullPointerException.
     */
    public Integer width;
    public Integer height;
    public String summary;
    public String title;
    /**
     * Rate, weight and amount are boxed Doubles with the same null default, and no range or unit
     * is enforced for them.
     */
    public Double rate;
    public Double weight;
    public String url;
    public Double amount;
    public String tag;
    public String author;

    public Integer getWidth() {
        return width;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public String getSummary() {
        return summary;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public Double getWeight() {
        return weight;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Double getAmount() {
        return amount;
    }

    public String getTitle() {
        return title;
    }

    public void setRate(Double rate) {
        this.rate = rate;
    }

    public String getAuthor() {
        return author;
    }

    public Integer getHeight() {
        return height;
    }

    public String getTag() {
        return tag;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }

    public String getUrl() {
        return url;
    }

    public Double getRate() {
        return rate;
    }
}
