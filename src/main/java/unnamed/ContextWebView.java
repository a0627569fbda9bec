/*
 * WebView subclass whose five constructors each pass their Context through unwrapContext before
 * calling the matching WebView constructor. Any change to how the context is prepared therefore
 * reaches every construction path, including inflation from layout XML through the AttributeSet
 * constructor.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class ContextWebView extends WebView {
    // Passes the context through unchanged before it reaches WebView.
    public static Context unwrapContext(Context context) {
        return context;
    }

    public ContextWebView(Context context) {
        super(unwrapContext(context));
    }

    public ContextWebView(Context context, AttributeSet attributeSet) {
        super(unwrapContext(context), attributeSet);
    }

    public ContextWebView(Context context, AttributeSet attributeSet, int defStyle) {
        super(unwrapContext(context), attributeSet, defStyle);
    }

    /**
     * The annotation marks that this four-argument WebView constructor needs API level 21 or
     * later, so callers must guard its use on older devices.
     */
    @TargetApi(21)
    public ContextWebView(Context context, AttributeSet attributeSet, int defStyle, int defStyleRes) {
        super(unwrapContext(context), attributeSet, defStyle, defStyleRes);
    }

    public ContextWebView(Context context, AttributeSet attributeSet, int defStyle, boolean privateBrowsing) {
        super(unwrapContext(context), attributeSet, defStyle, privateBrowsing);
    }
}
