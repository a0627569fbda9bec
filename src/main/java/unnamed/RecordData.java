/*
 * Mutable holder of record values, each with a public field and a matching getter and setter that
 * read or assign it directly. All fields are boxed types, so a new instance has every value null
 * until a setter or direct assignment fills it.
 */
package unnamed;

public class RecordData {
    /**
     * Because these are wrapper types, unboxing an unset value into a primitive, such as double r
     * = getRatio(), throws a NullPointerException.
     */
    public Double ratio;
    public String title;
    public String author;
    public Integer pages;
    public Boolean enabled;
    public Integer width;
    public Integer height;
    public Double weight;
    public String name;
    public String summary;


    /**
     * Like the fields above, these start as null; description, level, rate, price and discount
     * have no defaults.
     */
    public String description;
    public Integer level;
    public Double rate;
    public Double price;
    public Double discount;

    /**
     * Getters return the field as stored, so null comes back for anything never set, and callers
     * must check before arithmetic on price or discount.
     */
    public String getAuthor() {
        return this.author;
    }
    public Double getPrice() {
        return this.price;
    }
    public String getName() {
        return this.name;
    }
    public String getSummary() {
        return this.summary;
    }
    /**
     * Setters assign without validation, so negative counts, null, or any Double including NaN is
     * stored exactly as given.
     */
    public void setPages(Integer pages) {
        this.pages = pages;
    }
    public void setLevel(Integer level) {
        this.level = level;
    }
    public void setWidth(Integer width) {
        this.width = width;
    }
    public Integer getHeight() {
        return this.height;
    }
    public void setWeight(Double weight) {
        this.weight = weight;
    }
    /**
     * Passing null clears the value, since the setter overwrites whatever was stored before.
     */
    public void setAuthor(String author) {
        this.author = author;
    }
    public void setDescription(String description) {
        this.description = description;
    }
    public Integer getLevel() {
        return this.level;
    }
    public void setSummary(String summary) {
        this.summary = summary;
    }
    public Double getRate() {
        return this.rate;
    }
    public void setRatio(Double ratio) {
        this.ratio = ratio;
    }
    public Double getWeight() {
        return this.weight;
    }
    public void setName(String name) {
        this.name = name;
    }
    public void setDiscount(Double discount) {
        this.discount = discount;
    }
    public Double getRatio() {
        return this.ratio;
    }
    public Double getDiscount() {
        return this.discount;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public String getDescription() {
        return this.description;
    }
    public void setPrice(Double price) {
        this.price = price;
    }
    public void setRate(Double rate) {
        this.rate = rate;
    }
    public String getTitle() {
        return this.title;
    }
    public void setHeight(Integer height) {
        this.height = height;
    }
    public Boolean getEnabled() {
        return this.enabled;
    }
    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }
    public Integer getPages() {
        return this.pages;
    }
    public Integer getWidth() {
        return this.width;
    }
}
