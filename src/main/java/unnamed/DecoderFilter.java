/*
 * Filters resource entries: an entry must pass the base filter, must not match the configured
 * exclusion, and, when parent checking is on, needs no parent or an enabled one.
 */
package unnamed;

public final class DecoderFilter implements ResourceParser.Filter {

    public final ParserConfig config;

    public DecoderFilter(final ParserConfig config) {
        this.config = config;
    }

    @Override
    public boolean accept(final ResourceEntry entry) {
        if (!ResourceParser.BaseFilter.isAccepted(entry)) {
            return false;
        }
        if (entry.matches(config.exclusion)) {
            return false;
        }
        if (config.checkParent) {
            return entry.getParent() == null || entry.getParent().isEnabled();
        }
        return true;
    }
}
