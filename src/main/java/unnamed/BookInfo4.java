/*
 * Mutable record of a book's details: thirteen public boxed fields, each with one getter and one
 * setter that read or store it with no checks, defaults or derived values.
 */
package unnamed;

public class BookInfo4 {
    /**
     * Boxed types start as null, so an unset count differs from zero; unboxing an unset one into
     * an int throws NullPointerException.
     */
    public Integer pageCount;
    /**
     * Has three states, null, true and false.
     */
    public Boolean available;
    public String author;
    public String title;
    public String url;
    public Integer width;
    public Double rating;
    public String summary;
    public Integer height;
    public String language;
    public Integer year;
    public String genre;
    /**
     * A Double holds binary fractions, so a price such as 0.1 is stored only approximately.
     */
    public Double price;

    public String getTitle() {
        return title;
    }

    public Integer getHeight() {
        return height;
    }

    public void setTitle(String title) {
        // Setters store what they are given, including null, and the public fields can be written
        // directly without them.
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public Double getPrice() {
        return price;
    }

    public void setPageCount(Integer pageCount) {
        this.pageCount = pageCount;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setAvailable(Boolean available) {
        this.available = available;
    }

    public void setYear(Integer year) {
        this.year = year;
    }

    public Integer getPageCount() {
        return pageCount;
    }

    public void setRating(Double rating) {
        this.rating = rating;
    }

    public String getSummary() {
        return summary;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public Integer getWidth() {
        return width;
    }

    public String getGenre() {
        return genre;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * May return null; using it directly in an if condition throws when the value was never set.
     */
    public Boolean getAvailable() {
        return available;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public String getAuthor() {
        return author;
    }

    public String getLanguage() {
        return language;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    public Integer getYear() {
        return year;
    }

    public Double getRating() {
        return rating;
    }
}
