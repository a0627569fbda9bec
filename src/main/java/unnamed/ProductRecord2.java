/*
 * Holds a product's values in public boxed fields, each with a plain getter and setter; nothing is
 * validated or derived, and unset fields read as null.
 */
package unnamed;

public class ProductRecord2 {
    /**
     * rating and width accept any Integer, including negatives.
     */
    public Integer rating;
    public Boolean taxable;
    public String sku;
    public Double weight;
    public Integer width;
    /**
     * discount is kept apart from price; no method here applies it, so getPrice returns price
     * exactly as set.
     */
    public Double discount;
    /**
     * inStock is set on its own and is not derived from quantity, so the two can disagree.
     */
    public Boolean inStock;
    public String category;
    public Double price;
    public String name;
    public Integer quantity;

    public Integer getRating() {
        return this.rating;
    }

    public Boolean getTaxable() {
        return this.taxable;
    }

    public void setSku(String string) {
        this.sku = string;
    }

    public Double getWeight() {
        return this.weight;
    }

    public void setWidth(Integer n) {
        this.width = n;
    }

    public void setDiscount(Double d) {
        this.discount = d;
    }

    public void setWeight(Double d) {
        this.weight = d;
    }

    public void setInStock(Boolean bl) {
        this.inStock = bl;
    }

    public void setCategory(String string) {
        this.category = string;
    }

    public void setRating(Integer n) {
        this.rating = n;
    }

    public void setTaxable(Boolean bl) {
        this.taxable = bl;
    }

    public String getCategory() {
        return this.category;
    }

    public void setName(String string) {
        this.name = string;
    }

    public String getName() {
        return this.name;
    }

    public String getSku() {
        return this.sku;
    }

    public void setPrice(Double d) {
        this.price = d;
    }

    public Integer getWidth() {
        return this.width;
    }

    public Boolean getInStock() {
        return this.inStock;
    }

    public Double getDiscount() {
        return this.discount;
    }

    public void setQuantity(Integer n) {
        this.quantity = n;
    }

    /**
     * Returns the stored price, or null if never set; no tax is added even when taxable is true.
     */
    public Double getPrice() {
        return this.price;
    }

    public Integer getQuantity() {
        return this.quantity;
    }
}
