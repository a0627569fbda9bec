/*
 * Mutable record of counts, an index, a title and author, a flag and two decimal values, each with
 * a plain getter and setter.
 */
package unnamed;

public class Measurements {
    /**
     * All fields are wrapper types that start as null; unboxing an unset value, as in int n =
     * getTotal(), throws NullPointerException.
     */
    public Integer total;
     //序号
    public Integer index;
    public Integer count;
     //标志
    public Boolean flag;
    public String title;
    public String author;
    public Double score;
     //比例
    public Double ratio;

    /**
     * Returns whatever setRatio stored; no range and no relation to score or count is enforced.
     */
    public Double getRatio() {
        return ratio;
    }

    public void setTitle(String title) {
        this.title=title;
    }

    public void setScore(Double score) {
        this.score=score;
    }

    public Double getScore() {
        return score;
    }

    public void setCount(Integer i) {
        this.count=i;
    }

    public void setIndex(Integer i) {
        this.index=i;
    }

    public void setAuthor(String s) {
        this.author=s;
    }

    public void setFlag(Boolean b) {
        flag=b;
    }

    public void setTotal(Integer value) {
        total=value;
    }

    public String getAuthor() {
        return author;
    }

    public String getTitle() {
        return title;
    }

    public Integer getTotal() {
        return total;
    }

    public Boolean getFlag() {
        return flag;
    }

    public Integer getCount() {
        return count;
    }

    public Integer getIndex() {
        return index;
    }

    public void setRatio(Double d) {
        ratio=d;
    }
}
