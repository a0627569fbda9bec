/*
 * Mutable bag of player options: size, aspect ratio, volume, rate, duration, title, and on/off
 * switches such as looping, muting, autoplay and mirroring. Each field is public with a getter and
 * setter that pass the value through unchanged, and all fields start as null until assigned.
 */
package unnamed;

public class PlayerOptions2 {
	/**
	 * No bounds are checked here, so any limit on volume has to be applied by the caller before
	 * setting it.
	 */
	public Double volume;
	public Integer width;
	public Boolean looping;
	public Boolean mirrored;
	public Integer height;
	public Double aspectRatio;
	public String title;
	public Boolean autoPlay;
	public Boolean muted;
	public Boolean enabled;
	public Integer duration;
	public Double rate;

	public Boolean getAutoPlay() {
		return autoPlay;
	}

	public Boolean getMuted() {
		return muted;
	}

	public void setEnabled(Boolean enabled) {
		this.enabled = enabled;
	}

	public String getTitle() {
		return title;
	}

	public void setMuted(Boolean muted) {
		this.muted = muted;
	}

	public void setAspectRatio(Double aspectRatio) {
		this.aspectRatio = aspectRatio;
	}

	public void setAutoPlay(Boolean autoPlay) {
		this.autoPlay = autoPlay;
	}

	public void setLooping(Boolean looping) {
		this.looping = looping;
	}

	public void setDuration(Integer duration) {
		this.duration = duration;
	}

	public void setVolume(Double volume) {
		this.volume = volume;
	}

	public void setRate(Double rate) {
		this.rate = rate;
	}

	public Double getAspectRatio() {
		return aspectRatio;
	}

	public void setHeight(Integer height) {
		this.height = height;
	}

	public Integer getHeight() {
		return height;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Integer getWidth() {
		return width;
	}

	public Double getVolume() {
		return volume;
	}

	public void setWidth(Integer width) {
		this.width = width;
	}

	public Boolean getEnabled() {
		return enabled;
	}

	public Boolean getLooping() {
		return looping;
	}

	public Integer getDuration() {
		return duration;
	}

	public void setMirrored(Boolean mirrored) {
		this.mirrored = mirrored;
	}

	/**
	 * Uses the is prefix, unlike the get prefix of the other flags, and returns the boxed value,
	 * so a null here throws NullPointerException when unboxed.
	 */
	public Boolean isMirrored() {
		return mirrored;
	}

	public Double getRate() {
		return rate;
	}
}
