/*
 * Carries fourteen independent record values as public boxed fields that start null: text such as
 * description, code and author, integer amounts such as quantity, batch, bucket, order and limit,
 * two decimals, and four Boolean states. Each field has a getter and setter that store or return
 * it verbatim. No method cross-checks fields, so any consistency between them is up to callers.
 */
package unnamed;

public class RecordBean2 {
    /**
     * Multiplier and mass accept any Double, including null, zero, negative values and NaN.
     */
    public Double multiplier;
    public Integer bucket;
    public Double mass;
    /**
     * Open and closed are separate fields, and nothing keeps them opposite. Both can be TRUE, both
     * FALSE, or either one null at the same time.
     */
    public Boolean open;
    public Integer quantity;
    public Integer batch;
    public String description;
    public Boolean closed;
    public Boolean marked;
    public String code;
    public Integer order;
    public String author;
    /**
     * Limit is not checked against quantity, so setQuantity(20) succeeds even when limit is 10.
     */
    public Integer limit;
    public Boolean approved;

    public String getDescription() {
        return description;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public Double getMass() {
        return mass;
    }

    public Integer getBucket() {
        return bucket;
    }

    public void setMultiplier(Double multiplier) {
        this.multiplier = multiplier;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    public Boolean getOpen() {
        return open;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public void setMarked(Boolean marked) {
        this.marked = marked;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setClosed(Boolean closed) {
        this.closed = closed;
    }

    /**
     * May return null. Use Boolean.TRUE.equals(getApproved()) to test it without risking a
     * NullPointerException from unboxing.
     */
    public Boolean getApproved() {
        return approved;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Integer getOrder() {
        return order;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public Boolean getClosed() {
        return closed;
    }

    public Boolean getMarked() {
        return marked;
    }

    public void setBatch(Integer batch) {
        this.batch = batch;
    }

    public Integer getLimit() {
        return limit;
    }

    public void setApproved(Boolean approved) {
        this.approved = approved;
    }

    public void setOpen(Boolean open) {
        this.open = open;
    }

    public String getAuthor() {
        return author;
    }

    public void setMass(Double mass) {
        this.mass = mass;
    }

    public Integer getBatch() {
        return batch;
    }

    public void setBucket(Integer bucket) {
        this.bucket = bucket;
    }

    public String getCode() {
        return code;
    }

    public Double getMultiplier() {
        return multiplier;
    }
}
