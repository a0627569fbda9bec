package unnamed;

/**
 * Fields are public, so the setters are not the only way values change. No setter validates its
 * input, and every field can be null.
 */
public class OptionsBean2 {
	
		public Boolean hidden;
		/**
		 * The Double fields accept any value, including NaN and negatives.
		 */
		public Double ratio;
		public Boolean sticky;
		public Boolean selected;
		public Double gain;
		public Double bias;
		public Integer depth;
		public Double scale;
		public Integer level;
		public Integer offset;
		public Boolean muted;
		public String description;
		public String summary;
		/**
		 * Counts are not checked, so zero or negative values are stored as given.
		 */
		public Integer columnCount;
		public Integer rowCount;
		public Boolean collapsed;
		public Boolean enabledFlag;
		public String suffix;
		public String prefix;
		public String hint;
	/**
	 * @param gain the gain to set
	 */
	public void setGain(Double gain) {
		this.gain = gain;
	}
	/**
	 * @return the summary
	 */
	public String getSummary() {
		return summary;
	}
	/**
	 * @return the gain
	 */
	public Double getGain() {
		return gain;
	}
	/**
	 * @return the depth
	 */
	public Integer getDepth() {
		return depth;
	}
	/**
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}
	/**
	 * @param enabledFlag the enabledFlag to set
	 */
	public void setEnabledFlag(Boolean enabledFlag) {
		this.enabledFlag = enabledFlag;
	}
	/**
	 * @param suffix the suffix to set
	 */
	public void setSuffix(String suffix) {
		this.suffix = suffix;
	}
	/**
	 * @param hidden the hidden to set
	 */
	public void setHidden(Boolean hidden) {
		this.hidden = hidden;
	}
	/**
	 * @param columnCount the columnCount to set
	 */
	public void setColumnCount(Integer columnCount) {
		this.columnCount = columnCount;
	}
	/**
	 * @return the selected
	 */
	public Boolean isSelected() {
		// Returns a Boolean that may be null. Unboxing an unset value in a condition throws
		// NullPointerException.
		return selected;
	}
	/**
	 * @param muted the muted to set
	 */
	public void setMuted(Boolean muted) {
		this.muted = muted;
	}
	/**
	 * @return the suffix
	 */
	public String getSuffix() {
		return suffix;
	}
	/**
	 * @param selected the selected to set
	 */
	public void setSelected(Boolean selected) {
		this.selected = selected;
	}
	/**
	 * @return the sticky
	 */
	public Boolean isSticky() {
		return sticky;
	}
	/**
	 * @return the level
	 */
	public Integer getLevel() {
		return level;
	}
	/**
	 * @param summary the summary to set
	 */
	public void setSummary(String summary) {
		this.summary = summary;
	}
	/**
	 * @param sticky the sticky to set
	 */
	public void setStickyFlag(Boolean sticky) {
		this.sticky = sticky;
	}
	/**
	 * @return the bias
	 */
	public Double getBias() {
		return bias;
	}
	/**
	 * @param offset the offset to set
	 */
	public void setOffset(Integer offset) {
		this.offset = offset;
	}
	/**
	 * @param ratio the ratio to set
	 */
	public void setRatio(Double ratio) {
		this.ratio = ratio;
	}
	/**
	 * @return the hidden
	 */
	public Boolean isHidden() {
		return hidden;
	}
	/**
	 * @param level the level to set
	 */
	public void setLevel(Integer level) {
		this.level = level;
	}
	/**
	 * @param collapsed the collapsed to set
	 */
	public void setCollapsed(Boolean collapsed) {
		this.collapsed = collapsed;
	}
	/**
	 * @param scale the scale to set
	 */
	public void setScale(Double scale) {
		this.scale = scale;
	}
	/**
	 * @param rowCount the rowCount to set
	 */
	public void setRowCount(Integer rowCount) {
		this.rowCount = rowCount;
	}
	/**
	 * @return the ratio
	 */
	public Double getRatio() {
		return ratio;
	}
	/**
	 * @param bias the bias to set
	 */
	public void setBias(Double bias) {
		this.bias = bias;
	}
	/**
	 * @return the hint
	 */
	public String getHint() {
		return hint;
	}
	/**
	 * @return the enabledFlag
	 */
	public Boolean isEnabledFlag() {
		return enabledFlag;
	}
	/**
	 * @return the scale
	 */
	public Double getScale() {
		return scale;
	}
	/**
	 * @param depth the depth to set
	 */
	public void setDepth(Integer depth) {
		this.depth = depth;
	}
	/**
	 * @return the offset
	 */
	public Integer getOffset() {
		return offset;
	}
	/**
	 * @param description the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}
	/**
	 * @param hint the hint to set
	 */
	public void setHint(String hint) {
		this.hint = hint;
	}
	/**
	 * @return the columnCount
	 */
	public Integer getColumnCount() {
		return columnCount;
	}
	/**
	 * @param prefix the prefix to set
	 */
	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}
	/**
	 * @return the muted
	 */
	public Boolean isMuted() {
		return muted;
	}
	/**
	 * @return the rowCount
	 */
	public Integer getRowCount() {
		return rowCount;
	}
	/**
	 * @return the prefix
	 */
	public String getPrefix() {
		return prefix;
	}
	/**
	 * @return the collapsed
	 */
	public Boolean isCollapsed() {
		return collapsed;
	}
}
