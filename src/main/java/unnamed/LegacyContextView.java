/*
 * Adds nothing to ContextView; its constructor only passes the context through.
 */
package unnamed;

import android.content.Context;

@Deprecated
public final class LegacyContextView extends ContextView {
    public LegacyContextView(Context context) {
        super(context);
    }
}
