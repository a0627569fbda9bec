/*
 * Mutable record of item display and ranking values, held as public boxed fields with matching
 * getters and setters. Nothing validates or links the values, and any field may be read or written
 * directly as well as through its accessor.
 */
package unnamed;

public class ItemRecord5 {
   /**
    * Every field uses a wrapper type, so each one starts as null until it is set.
    */
   public String heading;
   public String subtitle;
   public Double weight;
   public Boolean pinned;
   public Boolean hidden;
   public String description;
   public Double price;
   public Integer rank;
   public Boolean locked;
   public Double rate;
   public Integer priority;
   public Boolean archived;
   public Double score;
   public Boolean favorite;
   public String prefix;
   public String note;
   public String tag;
   public Integer index;

   /**
    * Stores the flag as given, including null.
    */
   public void setHidden(Boolean flag) {
      hidden = flag;
   }

   public Integer getPriority() {
      return priority;
   }

   public String getTag() {
      return tag;
   }

   public Integer getRank() {
      return rank;
   }

   public String getPrefix() {
      return prefix;
   }

   public void setNote(String noteText) {
      note = noteText;
   }

   public void setPinned(Boolean pin) {
      pinned = pin;
   }

   public void setWeight(Double weightValue) {
      weight = weightValue;
   }

   public void setPrefix(String prefixText) {
      prefix = prefixText;
   }

   /**
    * Returns a Boolean, not a boolean: using it in a condition before setHidden was called unboxes
    * null and throws NullPointerException.
    */
   public Boolean isHidden() {
      return hidden;
   }

   public void setLocked(Boolean lock) {
      locked = lock;
   }

   public String getSubtitle() {
      return subtitle;
   }

   /**
    * No range check is made, so negative or null indexes are stored as they are.
    */
   public void setIndex(Integer idx) {
      index = idx;
   }

   public Double getScore() {
      return score;
   }

   public Integer getIndex() {
      return index;
   }

   public void setRate(Double rateValue) {
      rate = rateValue;
   }

   /**
    * Returns the stored Double, so callers that unbox it need a null check.
    */
   public Double getWeight() {
      return weight;
   }

   public void setFavorite(Boolean fav) {
      favorite = fav;
   }

   public String getHeading() {
      return heading;
   }

   public void setScore(Double scoreValue) {
      score = scoreValue;
   }

   public void setTag(String tagText) {
      tag = tagText;
   }

   /**
    * Like the other is-accessors here, this may return null.
    */
   public Boolean isPinned() {
      return pinned;
   }

   public void setRank(Integer rankValue) {
      rank = rankValue;
   }

   public Boolean isLocked() {
      return locked;
   }

   public Double getRate() {
      return rate;
   }

   /**
    * Priority and rank are independent; setting one never changes the other.
    */
   public void setPriority(Integer priorityLevel) {
      priority = priorityLevel;
   }

   public void setSubtitle(String subtitleText) {
      subtitle = subtitleText;
   }

   public Double getPrice() {
      return price;
   }

   public void setDescription(String descriptionText) {
      description = descriptionText;
   }

   public void setArchived(Boolean archive) {
      archived = archive;
   }

   public Boolean isFavorite() {
      return favorite;
   }

   public void setHeading(String headingText) {
      heading = headingText;
   }

   public String getNote() {
      return note;
   }

   /**
    * Price is stored as given, so negative, NaN or null values are kept.
    */
   public void setPrice(Double priceValue) {
      price = priceValue;
   }

   public String getDescription() {
      return description;
   }

   public Boolean isArchived() {
      return archived;
   }
}
