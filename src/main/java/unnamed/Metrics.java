/*
 * Holds a mutable record with two nullable integer dimensions (height and width) and two nullable
 * score bounds (min and max), exposed as public fields with plain getters and setters. No code
 * checks that the min stays at or below the max.
 */
package unnamed;

public class Metrics {
    public Double maxScore;
    public Integer height;
    public Double minScore;
    public Integer width;

    public Integer getHeight() {
        return height;
    }

    public void setMinScore(Double minScore) {
        this.minScore = minScore;
    }

    public void setMaxScore(Double maxScore) {
        this.maxScore = maxScore;
    }

    public Double getMaxScore() {
        return maxScore;
    }

    public Double getMinScore() {
        return minScore;
    }

    public Integer getWidth() {
        return width;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }
}
