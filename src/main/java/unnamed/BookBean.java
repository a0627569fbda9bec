/*
 * Holds book data in public, nullable wrapper fields, each paired with a getter and a setter that
 * touch only that field. No member computes anything from another, so price, discount, tax and
 * cost are stored independently, and no relation between them is applied here.
 */
package unnamed;

public class BookBean {
    public Double tax;

    public String publisher;

    public Double discount;

    /**
     * Returns null until setPrice or a direct write stores a value; unboxing that null into a
     * double throws NullPointerException.
     */
    public Double getPrice() {
        return price;
    }

    public Boolean archived;

    public Double price;

    /**
     * Integer counts accept any int, including zero and negatives, because the setters store their
     * argument unchanged.
     */
    public Integer pageCount;

    public Integer getEdition() {
        return edition;
    }

    public Integer getVolume() {
        return volume;
    }

    public String summary;

    public Integer volume;

    public Boolean available;

    public String getAuthor() {
        return author;
    }

    public String author;

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setArchived(Boolean archived) {
        this.archived = archived;
    }

    public Integer year;

    public Double rating;

    public void setRating(Double rating) {
        this.rating = rating;
    }

    /**
     * May return null as well as TRUE or FALSE, so compare with Boolean.TRUE instead of unboxing.
     */
    public Boolean getAvailable() {
        return available;
    }

    public Integer quantity;

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public Double cost;

    public void setPrice(Double price) {
        this.price = price;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public Boolean getArchived() {
        return archived;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public Integer edition;

    public Double getTax() {
        return tax;
    }

    /**
     * The discount is kept as given and is never applied to price or cost by this class.
     */
    public void setDiscount(Double discount) {
        this.discount = discount;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setVolume(Integer volume) {
        this.volume = volume;
    }

    public void setPageCount(Integer pageCount) {
        this.pageCount = pageCount;
    }

    public Double getDiscount() {
        return discount;
    }

    public Integer getPageCount() {
        return pageCount;
    }

    public void setCost(Double cost) {
        this.cost = cost;
    }

    public String getPublisher() {
        return publisher;
    }

    public void setEdition(Integer edition) {
        this.edition = edition;
    }

    public void setTax(Double tax) {
        this.tax = tax;
    }

    public Double getCost() {
        return cost;
    }

    public void setAvailable(Boolean available) {
        this.available = available;
    }

    public Integer getYear() {
        return year;
    }

    public void setYear(Integer year) {
        this.year = year;
    }

    public String getSummary() {
        return summary;
    }

    public Double getRating() {
        return rating;
    }
}
