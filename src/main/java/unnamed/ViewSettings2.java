/*
 * Mutable set of view display settings: visibility, fullscreen and landscape flags, orientation,
 * scale and scale mode, padding, brightness, title text, a start and end time, a cache key and a
 * user agent string. Each public field has a getter and setter that pass the value straight
 * through. All fields are boxed and null until set.
 */
package unnamed;

public class ViewSettings2 {
	public String cacheKey;
	/**
	 * Stored independently of startTime; no check keeps endTime after startTime, so an inverted or
	 * half-null pair reaches whoever reads it.
	 */
	public Double endTime;
	public Integer padding;
	public Boolean visible;
	public Boolean landscape;
	public Boolean fullscreen;
	public Integer orientation;
	/**
	 * The scale value and the integer scaleMode are separate fields, and neither setter updates
	 * the other.
	 */
	public Double scale;
	public String titleText;
	public Double brightness;
	public String userAgent;
	public Integer scaleMode;
	public Double startTime;

	public String getCacheKey() {
		return cacheKey;
	}

	public Double getEndTime() {
		return endTime;
	}

	public void setCacheKey(String cacheKey) {
		this.cacheKey = cacheKey;
	}

	public Integer getPadding() {
		return padding;
	}

	public void setVisible(Boolean visible) {
		this.visible = visible;
	}

	public void setEndTime(Double endTime) {
		this.endTime = endTime;
	}

	public Boolean isLandscape() {
		return landscape;
	}

	public void setFullscreen(Boolean fullscreen) {
		this.fullscreen = fullscreen;
	}

	public void setOrientation(Integer orientation) {
		this.orientation = orientation;
	}

	public void setScale(Double scale) {
		this.scale = scale;
	}

	public void setTitleText(String titleText) {
		this.titleText = titleText;
	}

	public void setBrightness(Double brightness) {
		this.brightness = brightness;
	}

	public Boolean isFullscreen() {
		return fullscreen;
	}

	public void setUserAgent(String userAgent) {
		this.userAgent = userAgent;
	}

	public Boolean isVisible() {
		return visible;
	}

	public void setScaleMode(Integer scaleMode) {
		this.scaleMode = scaleMode;
	}

	public Double getStartTime() {
		return startTime;
	}

	public Integer getOrientation() {
		return orientation;
	}

	public void setPadding(Integer padding) {
		this.padding = padding;
	}

	public String getTitleText() {
		return titleText;
	}

	public void setLandscape(Boolean landscape) {
		this.landscape = landscape;
	}

	public Double getScale() {
		return scale;
	}

	public Integer getScaleMode() {
		return scaleMode;
	}

	public void setStartTime(Double startTime) {
		this.startTime = startTime;
	}

	public Double getBrightness() {
		return brightness;
	}

	public String getUserAgent() {
		return userAgent;
	}
}
