/*
 * Mutable record of a player's playback state: position, progress, buffering, speed, bitrate,
 * retries, error details, source and cover addresses, and status flags. Every field is public and
 * paired with a plain getter and setter that store or return the value as given, with no checks or
 * conversions. Writes through a field and writes through its setter are therefore interchangeable.
 * All fields are boxed types that start as null, so a null reading means the value was never set
 * rather than zero or false.
 */
package unnamed;

public class PlaybackState2 {
	/**
	 * Boxed Double so null can be told apart from 0.0; no range is enforced, so any value passed
	 * in, including a negative one or NaN, is kept.
	 */
	public Double progress;
	public Integer retryCount;
	public String tag;
	public Double bitrate;
	public Integer errorCode;
	public Boolean completed;
	public String streamUrl;
	public Boolean prepared;
	public String coverUrl;
	public Integer bufferPercent;
	public Boolean buffering;
	public String errorMessage;
	public String sourceName;
	public Boolean playing;
	public Double speed;
	public Double currentPosition;
	public Boolean seeking;

	public void setProgress(Double progress) {
		this.progress = progress;
	}

	public Double getCurrentPosition() {
		return currentPosition;
	}

	/**
	 * Returns the boxed flag as stored; using the result directly in a condition unboxes it and
	 * throws NullPointerException while seeking is still null.
	 */
	public Boolean isSeeking() {
		return seeking;
	}

	public Double getProgress() {
		return progress;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public void setRetryCount(Integer retryCount) {
		this.retryCount = retryCount;
	}

	public void setBitrate(Double bitrate) {
		this.bitrate = bitrate;
	}

	public Integer getRetryCount() {
		return retryCount;
	}

	public void setCompleted(Boolean completed) {
		this.completed = completed;
	}

	public String getStreamUrl() {
		return streamUrl;
	}

	public void setStreamUrl(String streamUrl) {
		this.streamUrl = streamUrl;
	}

	public Boolean isPrepared() {
		return prepared;
	}

	public String getCoverUrl() {
		return coverUrl;
	}

	public void setBufferPercent(Integer bufferPercent) {
		this.bufferPercent = bufferPercent;
	}

	public Boolean isBuffering() {
		return buffering;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public String getSourceName() {
		return sourceName;
	}

	public void setBuffering(Boolean buffering) {
		this.buffering = buffering;
	}

	public void setCurrentPosition(Double currentPosition) {
		this.currentPosition = currentPosition;
	}

	public void setCoverUrl(String coverUrl) {
		this.coverUrl = coverUrl;
	}

	public Double getBitrate() {
		return bitrate;
	}

	public Boolean isPlaying() {
		return playing;
	}

	public void setSpeed(Double speed) {
		this.speed = speed;
	}

	public void setPrepared(Boolean prepared) {
		this.prepared = prepared;
	}

	public Double getSpeed() {
		return speed;
	}

	public void setErrorCode(Integer errorCode) {
		this.errorCode = errorCode;
	}

	public void setSourceName(String sourceName) {
		this.sourceName = sourceName;
	}

	public Integer getBufferPercent() {
		return bufferPercent;
	}

	public void setSeeking(Boolean seeking) {
		this.seeking = seeking;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setPlaying(Boolean playing) {
		this.playing = playing;
	}

	public Boolean isCompleted() {
		return completed;
	}

	public Integer getErrorCode() {
		return errorCode;
	}
}
