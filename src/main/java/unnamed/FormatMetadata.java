/*
 * Mutable bean of descriptive properties for one format, reachable both as public fields and
 * through getters and setters that perform no checks; every value is boxed, so null means the
 * value was never set.
 */
package unnamed;

public class FormatMetadata {
	
	public Double duration;
	public Boolean supportsSeek;
	public Double bitrate;
	public Integer sampleSize;
	public String mimeType;
	public String label;
	public Boolean isDefault;
	
	public Double getDuration() {
		return duration;
	}
	
	public void setSupportsSeek(Boolean supportsSeek) {
		this.supportsSeek = supportsSeek;
	}
	
	public void setMimeType(String mimeType) {
		this.mimeType = mimeType;
	}
	
	/**
	 * Returns the boxed flag, so a caller that unboxes it must handle null.
	 */
	public Boolean isDefault() {
		return isDefault;
	}
	
	public void setDefault(Boolean isDefault) {
		this.isDefault = isDefault;
	}
	
	public void setLabel(String label) {
		this.label = label;
	}
	
	public void setBitrate(Double bitrate) {
		this.bitrate = bitrate;
	}
	
	public String getMimeType() {
		return mimeType;
	}
	
	public Double getBitrate() {
		return bitrate;
	}
	
	public Integer getSampleSize() {
		return sampleSize;
	}
	
	/**
	 * Returns supportsSeek, which is null until setSupportsSeek is called.
	 */
	public Boolean supportsSeekValue() {
		return supportsSeek;
	}
	
	public String getLabel() {
		return label;
	}
	
	public void setDuration(Double duration) {
		this.duration = duration;
	}
	
	public void setSampleSize(Integer sampleSize) {
		this.sampleSize = sampleSize;
	}
}
