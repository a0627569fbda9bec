/*
 * Holds one article's id, title, author, status flags and ordering values. It is a bare record
 * with public fields and matching accessors, and none of them check their input.
 */
package unnamed;

public class ArticleInfo {
    /**
     * The id is a boxed Integer and stays null until setArticleId is called. Unboxing it into an
     * int before then throws NullPointerException.
     */
    public Integer articleId;
    public String title;
    public String author;

    /**
     * Each status flag starts as null, not false. Code that tests these flags has to handle three
     * states: true, false and unset.
     */
    public Boolean shared;
    public Boolean starred;
    public Boolean top;
    public Boolean read;
    public Boolean deleted;
    public Boolean published;
    public Double score;
    /**
     * The sort and score values are stored without any checks, and no method here compares or
     * orders articles by them.
     */
    public Integer sort;

    public Integer getSort() {
        return sort;
    }

    public Double getScore() {
        return score;
    }

    public void setShared(Boolean shared) {
        this.shared = shared;
    }

    public String getTitle() {
        return title;
    }

    public void setStarred(Boolean starred) {
        this.starred = starred;
    }

    public void setTop(Boolean top) {
        this.top = top;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setRead(Boolean read) {
        this.read = read;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public void setScore(Double score) {
        this.score = score;
    }

    public Boolean isRead() {
        return read;
    }

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }

    public Boolean isDeleted() {
        return deleted;
    }

    public Boolean isShared() {
        return shared;
    }

    public void setArticleId(Integer articleId) {
        this.articleId = articleId;
    }

    public Boolean isStarred() {
        return starred;
    }

    public String getAuthor() {
        return author;
    }

    public Boolean isTop() {
        return top;
    }

    public void setPublished(Boolean published) {
        this.published = published;
    }

    public Integer getArticleId() {
        return articleId;
    }

    public Boolean isPublished() {
        return published;
    }
}
