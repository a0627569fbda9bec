/*
 * Carries seventeen nullable boxed values (seven texts, four counts, three flags and three
 * doubles) as public fields with matching getters and setters. No accessor validates, copies or
 * defaults, so unset values read as null and setters accept null.
 */
package unnamed;

public class ResultBean {

    /**
     * The fields are public, so other code can change them directly without going through a
     * setter.
     */
    public Double alpha;
    public String titleText;
    /**
     * Integer, Boolean and Double fields are boxed, so unboxing one that is null into a primitive
     * throws NullPointerException.
     */
    public Integer rankCount;
    public String labelText;
    /**
     * Each flag has three states, true, false or unset null, and callers have to handle all three.
     */
    public Boolean pinnedFlag;
    public String summaryText;
    public String authorText;
    public Double beta;
    public String noteText;
    public Integer slotIndex;
    public Boolean readyFlag;
    public Integer sizeCount;
    public String codeText;
    public String nameText;
    public Boolean doneFlag;
    public Double gamma;
    public Integer totalCount;

    /**
     * Setters store the given reference as it is; passing null clears the value.
     */
    public void setAlpha(Double alpha2) {
        this.alpha = alpha2;
    }

    public String getTitleText() {
        return titleText;
    }

    public String getLabelText() {
        return labelText;
    }

    public Double getAlpha() {
        return alpha;
    }

    public String getNameText() {
        return nameText;
    }

    public void setNameText(String nameText2) {
        this.nameText = nameText2;
    }

    public void setSizeCount(Integer sizeCount2) {
        this.sizeCount = sizeCount2;
    }

    public void setSlotIndex(Integer slotIndex2) {
        this.slotIndex = slotIndex2;
    }

    public Integer getSizeCount() {
        return sizeCount;
    }

    public void setBeta(Double beta2) {
        this.beta = beta2;
    }

    public Boolean getReadyFlag() {
        return readyFlag;
    }

    public void setReadyFlag(Boolean readyFlag2) {
        this.readyFlag = readyFlag2;
    }

    public Integer getRankCount() {
        return rankCount;
    }

    public String getSummaryText() {
        return summaryText;
    }

    public void setTotalCount(Integer totalCount2) {
        this.totalCount = totalCount2;
    }

    public String getNoteText() {
        return noteText;
    }

    public void setAuthorText(String authorText2) {
        this.authorText = authorText2;
    }

    public Boolean getDoneFlag() {
        return doneFlag;
    }

    public void setNoteText(String noteText2) {
        this.noteText = noteText2;
    }

    public void setTitleText(String titleText2) {
        this.titleText = titleText2;
    }

    public void setSummaryText(String summaryText2) {
        this.summaryText = summaryText2;
    }

    public Integer getSlotIndex() {
        return slotIndex;
    }

    public Boolean getPinnedFlag() {
        return pinnedFlag;
    }

    public void setCodeText(String codeText2) {
        this.codeText = codeText2;
    }

    public void setRankCount(Integer rankCount2) {
        this.rankCount = rankCount2;
    }

    public String getCodeText() {
        return codeText;
    }

    public void setGamma(Double gamma2) {
        this.gamma = gamma2;
    }

    public void setDoneFlag(Boolean doneFlag2) {
        this.doneFlag = doneFlag2;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public void setLabelText(String labelText2) {
        this.labelText = labelText2;
    }

    public String getAuthorText() {
        return authorText;
    }

    public void setPinnedFlag(Boolean pinnedFlag2) {
        this.pinnedFlag = pinnedFlag2;
    }

    public Double getBeta() {
        return beta;
    }

    public Double getGamma() {
        return gamma;
    }

}
