/*
 * Groups a start index, end index and step with a flag and two text fields, exposed both as public
 * fields and through plain getters and setters. Every field starts as null.
 */
package unnamed;

public class IndexRange {

    /**
     * No ordering between the start and end indices is enforced, and a step of zero, a negative
     * step or null is stored as given.
     */
    public Integer startIndex;
    public Integer endIndex;
    public Integer step;
    public Boolean flagged;
    public String nickname;
    public String description;

    public Integer getEndIndex() {
        return endIndex;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public Integer getStep() {
        return step;
    }

    public void setStep(Integer step) {
        this.step = step;
    }

    public void setFlagged(Boolean flagged) {
        this.flagged = flagged;
    }

    public void setEndIndex(Integer endIndex) {
        this.endIndex = endIndex;
    }

    public Integer getStartIndex() {
        return startIndex;
    }

    public String getDescription() {
        return description;
    }

    public Boolean isFlagged() {
        return flagged;
    }

    public String getNickname() {
        return nickname;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setStartIndex(Integer startIndex) {
        this.startIndex = startIndex;
    }
}
