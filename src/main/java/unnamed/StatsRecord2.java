/*
 * Holder for summary statistics of a sample set. It computes nothing: every value, from counts to
 * percentiles, is written by callers through the setters or the public fields.
 */
package unnamed;

public class StatsRecord2 {
   /**
    * All fields are wrappers and start null, so a getter returns null for any statistic that was
    * never set.
    */
   public Integer sampleCount;
   public Double maxValue;
   public Double minValue;
   public Boolean valid;
   /**
    * Average, median and p50 are separate fields, and setting one does not update the others.
    */
   public Double average;
   /**
    * Variance and stdDev are stored independently, so nothing keeps stdDev equal to the square
    * root of variance.
    */
   public Double variance;
   public Integer bucketCount;
   public Integer eventCount;
   /**
    * Percentile fields accept any value; no check keeps p50 at or below p95 and p99.
    */
   public Double p50;
   public Double p95;
   public Double p99;
   public Double total;
   public Double median;
   public Double stdDev;

   public Double getTotal() {
      return total;
   }

   public Double getVariance() {
      return variance;
   }

   public Double getMedian() {
      return median;
   }

   /**
    * valid holds only what setValid stored; it is not derived from the other fields.
    */
   public Boolean isValid() {
      return valid;
   }

   public void setP50(Double value) {
      this.p50 = value;
   }

   public void setMinValue(Double value) {
      this.minValue = value;
   }

   public Integer getSampleCount() {
      return sampleCount;
   }

   public void setVariance(Double value) {
      this.variance = value;
   }

   public void setEventCount(Integer value) {
      this.eventCount = value;
   }

   public void setBucketCount(Integer value) {
      this.bucketCount = value;
   }

   public void setTotal(Double value) {
      this.total = value;
   }

   public void setMaxValue(Double value) {
      this.maxValue = value;
   }

   public Double getP99() {
      return p99;
   }

   public void setP95(Double value) {
      this.p95 = value;
   }

   public Double getMinValue() {
      return minValue;
   }

   public void setAverage(Double value) {
      this.average = value;
   }

   public Double getMaxValue() {
      return maxValue;
   }

   public Integer getBucketCount() {
      return bucketCount;
   }

   public void setStdDev(Double value) {
      this.stdDev = value;
   }

   public Integer getEventCount() {
      return eventCount;
   }

   public void setP99(Double value) {
      this.p99 = value;
   }

   public void setSampleCount(Integer value) {
      this.sampleCount = value;
   }

   public Double getAverage() {
      return average;
   }

   public void setMedian(Double value) {
      this.median = value;
   }

   public Double getStdDev() {
      return stdDev;
   }

   public void setValid(Boolean value) {
      this.valid = value;
   }

   public Double getP95() {
      return p95;
   }

   public Double getP50() {
      return p50;
   }
}
