/*
 * Adds script evaluation, with the result passed to a ValueCallback, and URL loading to
 * JsBridgeBase.
 */
package unnamed;

import android.webkit.ValueCallback;

public interface JsBridge extends JsBridgeBase {
    public void evaluateJavascript(String string, ValueCallback<String> valueCallback);

    public void loadUrl(String string);
}
