/*
 * Mutable holder of animation timing settings: frame range, frame rate, repeat count, delay,
 * duration and playback flags. Each field is boxed and public, so null means not set. The
 * accessors only read or write their field, with no checks or defaults.
 */
package unnamed;

public class TimingParams {

  /**
   * Every field starts null, and unboxing an unset value into an int or boolean throws
   * NullPointerException.
   */
  public Integer startFrame;
  public Boolean enabled;
  public Boolean reversed;
  public Integer endFrame;
  public Integer frameRate;
  public Integer repeatCount;
  public Boolean visible;
  public Boolean looping;
  public Boolean autoReverse;
  public Integer duration;
  public Integer delay;

  public Boolean getEnabled() {
    return this.enabled;
  }

  public Integer getEndFrame() {
    return this.endFrame;
  }

  /**
   * Nothing ties startFrame to endFrame, so a start past the end is stored as given.
   */
  public void setStartFrame(Integer value) {
    this.startFrame = value;
  }

  public Boolean getVisible() {
    return this.visible;
  }

  /**
   * Any integer is accepted, including negative counts and null.
   */
  public void setRepeatCount(Integer value) {
    this.repeatCount = value;
  }

  public void setDuration(Integer value) {
    this.duration = value;
  }

  public void setVisible(Boolean value) {
    this.visible = value;
  }

  public void setLooping(Boolean value) {
    this.looping = value;
  }

  public void setAutoReverse(Boolean value) {
    this.autoReverse = value;
  }

  public void setEnabled(Boolean value) {
    this.enabled = value;
  }

  public void setEndFrame(Integer value) {
    this.endFrame = value;
  }

  public Boolean getAutoReverse() {
    return this.autoReverse;
  }

  public void setReversed(Boolean value) {
    this.reversed = value;
  }

  public Boolean getReversed() {
    return this.reversed;
  }

  public Integer getStartFrame() {
    return this.startFrame;
  }

  public void setFrameRate(Integer value) {
    this.frameRate = value;
  }

  public Integer getRepeatCount() {
    return this.repeatCount;
  }

  public Boolean getLooping() {
    return this.looping;
  }

  public Integer getDuration() {
    return this.duration;
  }

  public void setDelay(Integer value) {
    this.delay = value;
  }

  public Integer getFrameRate() {
    return this.frameRate;
  }

  public Integer getDelay() {
    return this.delay;
  }
}
