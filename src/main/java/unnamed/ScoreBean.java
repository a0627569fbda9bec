/*
 * Small mutable holder for a score, a count and an enabled flag; all three are boxed, so each
 * reads null until its setter runs.
 */
package unnamed;

public class ScoreBean {

    public Double score;

    public Integer count;

    public Boolean enabled;

    public Double getScore() {
        return score;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public Integer getCount() {
        return count;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public void setScore(Double score) {
        this.score = score;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;

    }
}
