/*
 * Groups scan parameters as public boxed fields whose getters and setters store and return values
 * unchanged. Nothing checks ranges or how fields relate, so a negative limit or depth, or any
 * startOffset, is accepted. Unset fields stay null, so callers must treat null as unset before
 * unboxing.
 */
package unnamed;

public class ScanOptions {
    public Integer depth;
    public Integer limit;
    public Integer startOffset;
    public Boolean strict;
    public Boolean verbose;
    public String tag;

    public Integer getStartOffset() {
        return startOffset;
    }

    public void setVerbose(Boolean verbose) {
        this.verbose = verbose;
    }

    public Integer getLimit() {
        return limit;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public void setStrict(Boolean strict) {
        this.strict = strict;
    }

    public void setStartOffset(Integer startOffset) {
        this.startOffset = startOffset;
    }

    public Integer getDepth() {
        return depth;
    }

    public String getTag() {
        return tag;
    }

    public Boolean isStrict() {
        return strict;
    }

    public Boolean isVerbose() {
        return verbose;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setDepth(Integer depth) {
        this.depth = depth;
    }
}
