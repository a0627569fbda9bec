/*
 * Mutable holder for optional image display attributes, read and written through getters and
 * setters or directly through its public fields; it has no logic beyond plain assignment.
 */
package unnamed;

@SuppressWarnings("unused")
public class ImageAttributes {
	/**
	 * Every field is a boxed type and starts null, so each getter returns null until a setter or
	 * direct field write assigns it. Unboxing such a null result into a primitive boolean, int or
	 * double throws NullPointerException. Because the fields are public, a value can change
	 * without its setter running.
	 */
	public String label;
	public String caption;
	public String title;
	public Integer orientation;
	public Double scale;
	public Double ratio;
	public Double offset;
	public Boolean selected;
	public Boolean visible;
	public Boolean hidden;
	public Boolean flipped;
	public Boolean locked;

	public Integer getOrientation() {
		return orientation;
	}

	public Boolean getFlipped() {
		return this.flipped;
	}

	public void setVisible(Boolean visible) {
		this.visible = visible;
	}

	public String getTitle() {
		return title;
	}

	public void setFlipped(Boolean flipped) {
		this.flipped = flipped;
	}

	public void setLocked(Boolean locked) {
		this.locked = locked;
	}

	public void setOrientation(Integer orientation) {
		this.orientation = orientation;
	}

	public void setOffset(Double offset) {
		this.offset = offset;
	}

	public void setRatio(Double ratio) {
		this.ratio = ratio;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public Boolean getLocked() {
		return this.locked;
	}

	public void setScale(Double scale) {
		this.scale = scale;
	}

	public Double getScale() {
		return this.scale;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Boolean getSelected() {
		return this.selected;
	}

	public String getLabel() {
		return this.label;
	}

	public void setSelected(Boolean selected) {
		this.selected = selected;
	}

	public Boolean getVisible() {
		return this.visible;
	}

	public Double getOffset() {
		return this.offset;
	}

	public Double getRatio() {
		return this.ratio;
	}

	public void setHidden(Boolean hidden) {
		this.hidden = hidden;
	}

	public Boolean getHidden() {
		return this.hidden;
	}

	public String getCaption() {
		return this.caption;
	}
}
