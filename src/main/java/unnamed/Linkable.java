/*
 * Contract for named objects that link themselves using two lists of Linkable objects.
 */
package unnamed;

import java.util.List;

public interface Linkable {
    void link(List<Linkable> first, List<Linkable> second);

    String getName();
}
