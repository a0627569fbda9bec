package unnamed;

/**
 * Accessors do not map to same-named fields. The startOffset accessors use limit, the limit
 * accessors use depth, the depth accessors use tag, and the tag accessors use the String field
 * startOffset.
 */
public class ScanOptions {
    public Integer tag;
    public Integer depth;
    public Integer limit;
    public Boolean strict;
    public Boolean verbose;
    public String startOffset;

    public Integer getStartOffset() {
        return limit;
    }

    public void setVerbose(Boolean verbose) {
        this.verbose = verbose;
    }

    public Integer getLimit() {
        return depth;
    }

    public void setLimit(Integer limit) {
        this.depth = limit;
    }

    public void setStrict(Boolean strict) {
        this.strict = strict;
    }

    public void setStartOffset(Integer startOffset) {
        this.limit = startOffset;
    }

    public Integer getDepth() {
        return tag;
    }

    public String getTag() {
        return startOffset;
    }

    public Boolean isStrict() {
        return strict;
    }

    public Boolean isVerbose() {
        return verbose;
    }

    public void setTag(String tag) {
        this.startOffset = tag;
    }

    public void setDepth(Integer depth) {
        this.tag = depth;
    }
}
