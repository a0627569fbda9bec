/*
 * Creates a new, empty WindowInsets.Builder through one static method.
 */
package unnamed;

import android.view.WindowInsets;

public final class InsetsBuilderFactory {
    public InsetsBuilderFactory() {
    }

    public static WindowInsets.Builder createBuilder() {
        return new WindowInsets.Builder();
    }
}
