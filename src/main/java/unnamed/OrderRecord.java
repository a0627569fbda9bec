/*
 * Holds one order's values as public, boxed fields, each with a getter and setter that read or
 * write it directly. Nothing is validated or derived: totals, flags and counts are stored exactly
 * as callers give them, and fields can also be changed without the setters.
 */
package unnamed;

public class OrderRecord {
    /**
     * Boxed types start as null, so any field not set reads back null rather than 0 or false.
     */
    public Integer orderNumber;
    /**
     * tax, discount and total are independent; no method computes total from the others or from
     * quantity.
     */
    public Double tax;
    public Double discount;
    public String customer;
    public String memo;
    /**
     * Boolean flags such as gift, paid, express and urgent can be null; unboxing a null one into a
     * boolean throws NullPointerException.
     */
    public Boolean gift;
    public String address;
    public Boolean paid;
    public String carrier;
    public Integer batch;
    public String status;
    /**
     * lineCount is not tied to quantity or to any list of lines.
     */
    public Integer lineCount;
    public Boolean express;
    /**
     * priority, shelf and batch take any Integer, including negatives and null.
     */
    public Integer priority;
    public Integer shelf;
    public Integer quantity;
    public String comment;
    public Boolean urgent;
    public String note;
    public Double total;

    /**
     * Setters keep the given reference without checks, so passing null clears the field.
     */
    public void setOrderNumber(Integer n) {
        this.orderNumber = n;
    }

    public Double getTax() {
        return this.tax;
    }

    public Integer getOrderNumber() {
        return this.orderNumber;
    }

    public Double getDiscount() {
        return this.discount;
    }

    public String getCustomer() {
        return this.customer;
    }

    public void setMemo(String string) {
        this.memo = string;
    }

    public void setGift(Boolean bl) {
        this.gift = bl;
    }

    public void setAddress(String string) {
        this.address = string;
    }

    public void setPaid(Boolean bl) {
        this.paid = bl;
    }

    public String getCarrier() {
        return this.carrier;
    }

    public void setBatch(Integer n) {
        this.batch = n;
    }

    public Boolean getGift() {
        return this.gift;
    }

    public void setCarrier(String string) {
        this.carrier = string;
    }

    public String getStatus() {
        return this.status;
    }

    public Integer getLineCount() {
        return this.lineCount;
    }

    public void setTax(Double d) {
        this.tax = d;
    }

    public void setStatus(String string) {
        this.status = string;
    }

    public Boolean getExpress() {
        return this.express;
    }

    public void setPriority(Integer n) {
        this.priority = n;
    }

    public void setShelf(Integer n) {
        this.shelf = n;
    }

    public String getAddress() {
        return this.address;
    }

    public void setLineCount(Integer n) {
        this.lineCount = n;
    }

    public void setTotal(Double d) {
        this.total = d;
    }

    public void setComment(String string) {
        this.comment = string;
    }

    public void setNote(String string) {
        this.note = string;
    }

    public Integer getShelf() {
        return this.shelf;
    }

    public void setExpress(Boolean bl) {
        this.express = bl;
    }

    public Integer getQuantity() {
        return this.quantity;
    }

    public String getMemo() {
        return this.memo;
    }

    public String getComment() {
        return this.comment;
    }

    public void setDiscount(Double d) {
        this.discount = d;
    }

    public Integer getPriority() {
        return this.priority;
    }

    public void setCustomer(String string) {
        this.customer = string;
    }

    public void setQuantity(Integer n) {
        this.quantity = n;
    }

    public Boolean getPaid() {
        return this.paid;
    }

    public void setUrgent(Boolean bl) {
        this.urgent = bl;
    }

    public Integer getBatch() {
        return this.batch;
    }

    public String getNote() {
        return this.note;
    }

    public Boolean getUrgent() {
        return this.urgent;
    }

    /**
     * Returns whatever was last stored in total, or null; it is not a computed sum.
     */
    public Double getTotal() {
        return this.total;
    }
}
