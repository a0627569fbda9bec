/*
 * Exposes a single getter returning a Source of any type argument.
 */
package unnamed;

@AvailableSince(version = "1.4")
public interface SourceProvider {

    Source<?> getSource();
}
