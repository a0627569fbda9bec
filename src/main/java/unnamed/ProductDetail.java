/*
 * Mutable holder for a product's flag, text fields and three Double amounts. Every field is a
 * public boxed type that starts as null, and each setter stores its argument as given.
 */
package unnamed;

public class ProductDetail {

    public Boolean active;

    public String code;

    public String name;

    public String summary;

    public String note;

    /**
     * amount, total and price are stored independently; no method here derives total from the
     * other two.
     */
    public Double amount;

    public Double total;

    public Double price;

    public Double getPrice() {
        return price;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getNote() {
        return this.note;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTotal(Double total) {
        this.total = total;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSummary() {
        return this.summary;
    }

    public Double getAmount() {
        return this.amount;
    }

    public String getName() {
        return this.name;
    }

    public Double getTotal() {
        return this.total;
    }

    /**
     * Uses the is prefix but returns a boxed Boolean, which stays null until setActive is called.
     */
    public Boolean isActive() {
        return this.active;
    }

    public String getCode() {
        return this.code;
    }

    public void setPrice(Double price) {
        this.price = price;
    }
}
