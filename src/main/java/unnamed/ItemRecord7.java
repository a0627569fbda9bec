/*
 * Mutable item record: nine public boxed fields, each with one getter and one setter that pass
 * values through unchanged.
 */
package unnamed;

public class ItemRecord7 {
	/**
	 * Boxed, so null marks an unset score; no range is enforced.
	 */
	public Double score;
	public String name;
	public String tag;
	/**
	 * The three Boolean flags each have three states, null, true and false, and unboxing an unset
	 * one throws NullPointerException.
	 */
	public Boolean visible;
	public Boolean pinned;
	public Integer level;
	public Boolean locked;
	public Double offset;
	public String description;

	public Double getScore() {
		return score;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public void setOffset(Double offset) {
		this.offset = offset;
	}

	public Integer getLevel() {
		return level;
	}

	public void setLocked(Boolean locked) {
		this.locked = locked;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setVisible(Boolean visible) {
		this.visible = visible;
	}

	public void setLevel(Integer level) {
		this.level = level;
	}

	public void setPinned(Boolean pinned) {
		this.pinned = pinned;
	}

	public void setScore(Double score) {
		this.score = score;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getName() {
		return name;
	}

	public Boolean getPinned() {
		return pinned;
	}

	public String getTag() {
		return tag;
	}

	public Boolean getLocked() {
		return locked;
	}

	public Double getOffset() {
		return offset;
	}

	public Boolean getVisible() {
		return visible;
	}

	public String getDescription() {
		return description;
	}
}
