/*
 * Carries one item's descriptive, sizing and display fields as public boxed values, with accessors
 * that read or write them one-to-one and no checks or derived values. Every field is null until
 * set. Some accessor names do not match the field they touch, so pick accessors by the field you
 * need rather than by their name.
 */
package unnamed;

public class ItemDescriptor {

   public String alias;
   public Integer slot;
   public Double ratio;
   public Integer width;
   public Integer height;
   public String description;
   public String code;
   public Integer rank;
   public Integer count;
   public Integer limit;
   public Double weight;
   public String name;
   public Integer depth;
   public Integer size;
   public Double scale;
   /**
    * Written by setDisplayed and read by isActive; it is a separate value from displayedFlag.
    */
   public Boolean displayed;
   public Double amount;
   public Boolean visibleFlag;
   /**
    * Written by setDisplayedFlag and read by isDisplayed, so setDisplayed(true) leaves
    * isDisplayed() unchanged.
    */
   public Boolean displayedFlag;
   public Boolean enabledFlag;
   public Double delay;

   public void setSlot(Integer slot) { this.slot = slot; }

   public String getAlias() { return alias; }

   public Integer getWidth() { return width; }

   public String getDescription() { return description; }

   public Integer getDepth() { return depth; }

   public void setEnabledFlag(Boolean enabledFlag) { this.enabledFlag = enabledFlag; }

   public void setWeight(Double weight) { this.weight = weight; }

   public void setSize(Integer size) { this.size = size; }

   public void setAmount(Double amount) { this.amount = amount; }

   public void setDelay(Double delay) { this.delay = delay; }

   public String getCode() { return code; }

   public void setHeight(Integer height) { this.height = height; }

   public Integer getCount() { return count; }

   public void setDisplayedFlag(Boolean displayedFlag) {
      this.displayedFlag = displayedFlag;
   }

   public Double getRatio() { return ratio; }

   public Integer getSize() { return size; }

   /**
    * Returns displayedFlag, not displayed. A null here means setDisplayedFlag was never called,
    * and unboxing that null throws NullPointerException.
    */
   public Boolean isDisplayed() { return displayedFlag; }

   public void setCount(Integer count) { this.count = count; }

   /**
    * Returns the displayed field, the one that setDisplayed writes.
    */
   public Boolean isActive() { return displayed; }

   public void setAlias(String alias) { this.alias = alias; }

   public void setRatio(Double ratio) { this.ratio = ratio; }

   public Integer getSlot() { return slot; }

   public void setDescription(String description) { this.description = description; }

   public void setVisibleFlag(Boolean visibleFlag) { this.visibleFlag = visibleFlag; }

   public void setDisplayed(Boolean displayed) { this.displayed = displayed; }

   public void setRank(Integer rank) { this.rank = rank; }

   public void setLimit(Integer limit) { this.limit = limit; }

   public Integer getRank() { return rank; }

   public void setWidth(Integer width) { this.width = width; }

   public Double getScale() { return scale; }

   public Double getDelay() { return delay; }

   public Integer getLimit() { return limit; }

   /**
    * Besides direct field access, this is the only writer of code; getCode reads back the same
    * value.
    */
   public void setCodeText(String code) { this.code = code; }

   public Double getWeight() { return weight; }

   public void setName(String name) { this.name = name; }

   public void setDepth(Integer depth) { this.depth = depth; }

   public Integer getHeight() { return height; }

   public void setScale(Double scale) { this.scale = scale; }

   public String getName() { return name; }

   /**
    * Returns enabledFlag, so an unset flag comes back as null rather than false.
    */
   public Boolean isEnabled() { return enabledFlag; }

   public Boolean isVisible() { return visibleFlag; }

   public Double getAmount() { return amount; }
}
