/*
 * Pairs a nullable Integer level with a nullable Boolean enabled flag; the setters store values as
 * given, and nothing ties the two together.
 */
package unnamed;

public class LevelState {
    public Integer level;
    public Boolean enabled;

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }
}
