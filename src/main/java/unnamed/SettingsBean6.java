package unnamed;

/**
 * Every field is a nullable boxed type, so getters return null for anything never set. Nothing
 * checks that minValue, maxValue and stepValue form a consistent range.
 */
public class SettingsBean6 {
	
		public String label;
		public String title;
		public Integer index;
		public Double maxValue;
		public Boolean locked;
		public Double stepValue;
		public Integer count;
		public Boolean visible;
		public Boolean enabled;
		public Double minValue;
	/**
	 * @return the visible
	 */
	public Boolean isVisible() {
		return visible;
	}
	/**
	 * @param visible the visible to set
	 */
	public void setVisible(Boolean visible) {
		this.visible = visible;
	}
	/**
	 * @param index the index to set
	 */
	public void setIndex(Integer index) {
		this.index = index;
	}
	/**
	 * @return the minValue
	 */
	public Double getMinValue() {
		return minValue;
	}
	/**
	 * @param locked the locked to set
	 */
	public void setLocked(Boolean locked) {
		this.locked = locked;
	}
	/**
	 * @param minValue the minValue to set
	 */
	public void setMinValue(Double minValue) {
		this.minValue = minValue;
	}
	/**
	 * @param stepValue the stepValue to set
	 */
	public void setStepValue(Double stepValue) {
		this.stepValue = stepValue;
	}
	/**
	 * @param label the label to set
	 */
	public void setLabel(String label) {
		this.label = label;
	}
	/**
	 * @param maxValue the maxValue to set
	 */
	public void setMaxValue(Double maxValue) {
		this.maxValue = maxValue;
	}
	/**
	 * @return the enabled
	 */
	public Boolean isEnabled() {
		return enabled;
	}
	/**
	 * @param title the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}
	/**
	 * @return the stepValue
	 */
	public Double getStepValue() {
		return stepValue;
	}
	/**
	 * @return the locked
	 */
	public Boolean isLocked() {
		return locked;
	}
	/**
	 * @param count the count to set
	 */
	public void setCount(Integer count) {
		this.count = count;
	}
	/**
	 * @return the maxValue
	 */
	public Double getMaxValue() {
		return maxValue;
	}
	/**
	 * @return the index
	 */
	public Integer getIndex() {
		return index;
	}
	/**
	 * @return the label
	 */
	public String getLabel() {
		return label;
	}
	/**
	 * @param enabled the enabled to set
	 */
	public void setEnabled(Boolean enabled) {
		this.enabled = enabled;
	}
	/**
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}
	/**
	 * @return the count
	 */
	public Integer getCount() {
		return count;
	}
}
