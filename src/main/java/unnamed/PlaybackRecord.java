/*
 * Holds one playback snapshot in public boxed fields, each with a getter and a setter that read or
 * write it directly with no checks. Because the fields are boxed and never initialised, every
 * value starts as null, which marks it as not yet reported rather than zero or false.
 */
package unnamed;

public class PlaybackRecord {

    public String codecName;

    public String errorMessage;

    /**
     * Boolean, not boolean: isBuffering may return null, and using that result directly in an if
     * test throws NullPointerException on unboxing.
     */
    public Boolean buffering;

    public Boolean seeking;

    public Boolean playing;

    public String sessionId;

    /**
     * setVolume stores any Double as given, so null, NaN or negative values pass through
     * unchanged.
     */
    public Double volume;

    public Double startTime;

    /**
     * Null means unset; reading it into an int, as in int b = getBitrate(), throws
     * NullPointerException while it is null.
     */
    public Integer bitrate;

    public Integer width;

    public Double frameRate;

    public Integer droppedFrames;

    public Integer sampleRate;

    public Integer audioChannels;

    public Integer bufferSize;

    public Boolean isBuffering() {
        return buffering;
    }

    public Double getVolume() {
        return volume;
    }

    public Integer getWidth() {
        return width;
    }

    public Integer getBufferSize() {
        return bufferSize;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public Double getFrameRate() {
        return frameRate;
    }

    public Integer getAudioChannels() {
        return audioChannels;
    }

    public Integer getBitrate() {
        return bitrate;
    }

    public Integer getSampleRate() {
        return sampleRate;
    }

    public Integer getDroppedFrames() {
        return droppedFrames;
    }

    public Double getStartTime() {
        return startTime;
    }

    /**
     * Plain assignment; passing null clears a previously set value.
     */
    public void setBitrate(Integer value) {
        bitrate = value;
    }

    public void setBuffering(Boolean value) {
        buffering = value;
    }

    public void setVolume(Double value) {
        volume = value;
    }

    public void setAudioChannels(Integer value) {
        audioChannels = value;
    }

    public void setSessionId(String value) {
        sessionId = value;
    }

    public void setStartTime(Double value) {
        startTime = value;
    }

    public void setSampleRate(Integer value) {
        sampleRate = value;
    }

    public void setBufferSize(Integer value) {
        bufferSize = value;
    }

    public void setSeeking(Boolean value) {
        seeking = value;
    }

    public void setErrorMessage(String value) {
        errorMessage = value;
    }

    public void setWidth(Integer value) {
        width = value;
    }

    public void setFrameRate(Double value) {
        frameRate = value;
    }

    public void setDroppedFrames(Integer value) {
        droppedFrames = value;
    }

    public String getCodecName() {
        return codecName;
    }

    public void setPlaying(Boolean value) {
        playing = value;
    }

    public void setCodecName(String value) {
        codecName = value;
    }

    public Boolean isPlaying() {
        return playing;
    }

    public String getSessionId() {
        return sessionId;
    }

    /**
     * Like isPlaying and isBuffering, returns the stored Boolean, which stays null until
     * setSeeking is called.
     */
    public Boolean isSeeking() {
        return seeking;
    }


}
