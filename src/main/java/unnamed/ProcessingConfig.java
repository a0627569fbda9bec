/*
 * Mutable status record for a job (active, ready and done flags, progress, count, message and
 * title) whose getters and setters only store and return values. Every field is a public boxed
 * type and starts null.
 */
package unnamed;

public class ProcessingConfig {

  public Boolean active;
  public Boolean ready;
  public Double progress;
  public Integer count;
  public Boolean done;
  public String message;
  public String title;
  public Integer getCount() {
    return count;
  }
  public void setProgress(Double progress) {
    this.progress = progress;
  }
  public void setActive(Boolean active) {
    this.active = active;
  }
  public String getMessage() {
    return message;
  }
  public void setMessage(String message) {
    this.message = message;
  }
  public void setReady(Boolean ready) {
    this.ready = ready;
  }
  public void setTitle(String title) {
    this.title = title;
  }
  public Boolean isActive() {
    return active;
  }
  public String getTitle() {
    return title;
  }
  /**
   * done is set independently of progress, so a caller must set both itself.
   */
  public Boolean isDone() {
    return done;
  }
  public Double getProgress() {
    return progress;
  }
  public Boolean isReady() {
    return ready;
  }
  public void setCount(Integer count) {
    this.count = count;
  }
  public void setDone(Boolean done) {
    this.done = done;
  }
}
