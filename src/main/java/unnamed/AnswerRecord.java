/*
 * Holds one record's text, rank, score, size and flags as public boxed fields with matching
 * getters and setters. No constructor assigns them, so every field starts as null. Getters can
 * therefore return null, and callers must check before unboxing a value to int, double or boolean.
 */
package unnamed;

public class AnswerRecord {

    public String token;

    public String title;

    public String description;

    public Integer rank;

    public String summary;

    /**
     * Boxed Double rather than double, so an unset score reads as null instead of 0.0.
     */
    public Double score;

    public Integer height;

    public Integer width;

    public Boolean active;

    public Boolean visible;

    public Boolean checked;

    public Boolean getActive() {
        return active;
    }

    public String getSummary() {
        return summary;
    }

    public void setScore(Double score) {
        this.score = score;
    }

    public Boolean getVisible() {
        return visible;
    }

    public void setChecked(Boolean checked) {
        this.checked = checked;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setVisible(Boolean visible) {
        this.visible = visible;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public Integer getHeight() {
        return height;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public Double getScore() {
        return score;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    /**
     * Returns Boolean rather than boolean despite the is-prefix, so it yields null until
     * setChecked is called.
     */
    public Boolean isChecked() {
        return checked;
    }

    public Integer getWidth() {
        return width;
    }

    public String getToken() {
        return token;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getRank() {
        return rank;
    }

    public String getDescription() {
        return description;
    }
}
