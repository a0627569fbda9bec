/*
 * Mutable description of one selectable entry with a name, label, description, position and size
 * numbers, plus an enabled flag. Every field is public, boxed and initially null, and each getter
 * and setter pair reads or writes it with no validation.
 */
package unnamed;

public class SelectionItem {
	public Boolean enabled;
	public String name;
	public Double weight;
	public Integer priority;
	/**
	 * Nothing ties index, priority, count or maxSize together; count can exceed maxSize or be
	 * negative unless callers check it.
	 */
	public Integer index;
	public Integer maxSize;
	public String label;
	public Integer count;
	public String description;

	public Integer getCount() {
		return count;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setMaxSize(Integer maxSize) {
		this.maxSize = maxSize;
	}

	public Integer getIndex() {
		return index;
	}

	public void setEnabled(Boolean enabled) {
		this.enabled = enabled;
	}

	public void setPriority(Integer priority) {
		this.priority = priority;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setIndex(Integer index) {
		this.index = index;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setCount(Integer count) {
		this.count = count;
	}

	public void setWeight(Double weight) {
		this.weight = weight;
	}

	public Integer getPriority() {
		return priority;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public Boolean isEnabled() {
		return enabled;
	}

	public Integer getMaxSize() {
		return maxSize;
	}

	public String getLabel() {
		return label;
	}

	public Double getWeight() {
		return weight;
	}
}
