/*
 * Holds render values in public boxed fields, each paired with a getter and a setter that read or
 * write the field with no validation, so any value, null included, can be stored.
 */
package unnamed;

public class RenderRecord {
    public String label;

    public Double peakBitrate;

    public Integer retryCount;

    /**
     * Integer tops out at 2147483647, so a byte total beyond about 2 GiB cannot be held here.
     */
    public Integer totalBytes;

    /**
     * Null until setEnabled runs; isEnabled returns it boxed, so an if (isEnabled()) test throws
     * NullPointerException while unset.
     */
    public Boolean enabled;

    public Integer frameHeight;

    public Integer tileCount;

    public Double latency;

    /**
     * Ratio, scale and latency take any Double, NaN and infinities included, since their setters
     * do no range checks.
     */
    public Double ratio;

    public Integer errorCount;

    public Double scale;

    public Boolean hasAudio;

    public Integer getFrameHeight() {
        return frameHeight;
    }

    public Double getLatency() {
        return latency;
    }

    public void setPeakBitrate(Double value) {
        peakBitrate = value;
    }

    public Integer getTileCount() {
        return tileCount;
    }

    public void setLatency(Double value) {
        latency = value;
    }

    public void setScale(Double value) {
        scale = value;
    }

    public void setFrameHeight(Integer value) {
        frameHeight = value;
    }

    public void setLabel(String value) {
        label = value;
    }

    public void setErrorCount(Integer value) {
        errorCount = value;
    }

    public void setHasAudio(Boolean value) {
        hasAudio = value;
    }

    public void setEnabled(Boolean value) {
        enabled = value;
    }

    public Double getScale() {
        return scale;
    }

    public void setRetryCount(Integer value) {
        retryCount = value;
    }

    public Integer getRetryCount() {
        return retryCount;
    }

    public void setTileCount(Integer value) {
        tileCount = value;
    }

    public Integer getTotalBytes() {
        return totalBytes;
    }

    public Boolean getHasAudio() {
        return hasAudio;
    }

    public void setTotalBytes(Integer value) {
        totalBytes = value;
    }

    public Double getPeakBitrate() {
        return peakBitrate;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Returns the stored count or null; errorCount and retryCount are never incremented here, only
     * set whole.
     */
    public Integer getErrorCount() {
        return errorCount;
    }

    public void setRatio(Double value) {
        ratio = value;
    }

    public Double getRatio() {
        return ratio;
    }

    public Boolean isEnabled() {
        return enabled;
    }
}
