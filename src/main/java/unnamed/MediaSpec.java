/*
 * Mutable bean holding a name, a title, width, height, ratio, bitrate, frame rate and an enabled
 * flag, each with a getter and setter. All fields are boxed, so null marks a value never set and
 * stays distinct from zero or false.
 */
package unnamed;

public class MediaSpec {

	public String name;

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/**
	 * The explicit null matches the default every other field already has.
	 */
	public Integer height = null;

	public void setHeight(Integer h) {
		height = h;
	}

	public Integer width;

	public void setWidth(Integer h) {
		width = h;
	}

	public Double   ratio;

	public void setRatio(Double h) {
		ratio = h;
	}

	public Integer bitrate;

	public void setBitrate(Integer h) {
		bitrate = h;
	}

	public Double frameRate;

	public void setFrameRate(Double h) {
		frameRate = h;
	}

	public Boolean enabled;

	public void setEnabled(Boolean b) {
		enabled = b;
	}

	public Boolean getEnabled() {
		return enabled;
	}

	public Double getFrameRate() {
		return frameRate;
	}

	public Integer getBitrate() {
		return bitrate;
	}

	public Double getRatio() {
		return ratio;
	}

	public Integer getWidth() {
		return width;
	}

	public Integer getHeight() {
		return height;
	}

	public String title = null;

	public void setTitle(String h) {
		title = h;
	}

	public String getTitle() {
		return title;
	}
}
