/*
 * Stores thirteen product values in public fields with matching getters and setters that only read
 * or write them; nothing computes, checks or links any field, and each starts null.
 */
package unnamed;

public class ProductItem {
    public String nickname;
    public Integer quantity;
    public Double price;
    public String category;
    public String sku;
    /**
     * minStock and maxStock are set separately with no ordering rule, so a minStock of 10 with a
     * maxStock of 5 is stored as given.
     */
    public Integer minStock;
    public Integer maxStock;
    public String brand;
    public Boolean available;
    /**
     * reserved, stock and quantity are independent counts; setting stock to 0 does not change
     * reserved or available.
     */
    public Integer reserved;
    /**
     * getTaxable returns null until set, so using its result directly in a condition throws
     * NullPointerException.
     */
    public Boolean taxable;
    public Integer stock;
    /**
     * price and discount are Double, so arithmetic on them follows binary floating point, for
     * example 0.1 + 0.2 yields 0.30000000000000004 rather than 0.3.
     */
    public Double discount;

    public Integer getMinStock() {
        return minStock;
    }

    public Integer getStock() {
        return stock;
    }

    public void setMinStock(Integer minStock) {
        this.minStock = minStock;
    }

    public Integer getReserved() {
        return reserved;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setStock(Integer stock) {
        this.stock = stock;
    }

    public Boolean getAvailable() {
        return available;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setTaxable(Boolean taxable) {
        this.taxable = taxable;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public String getSku() {
        return sku;
    }

    public void setMaxStock(Integer maxStock) {
        this.maxStock = maxStock;
    }

    public String getNickname() {
        return nickname;
    }

    public void setDiscount(Double discount) {
        this.discount = discount;
    }

    public String getCategory() {
        return category;
    }

    public Boolean getTaxable() {
        return taxable;
    }

    public void setReserved(Integer reserved) {
        this.reserved = reserved;
    }

    public String getBrand() {
        return brand;
    }

    public void setAvailable(Boolean available) {
        this.available = available;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public Double getDiscount() {
        return discount;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public Double getPrice() {
        return price;
    }

    public Integer getMaxStock() {
        return maxStock;
    }
    
}
