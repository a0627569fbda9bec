// Stand-in for AgentWeb's WebView clean-up helper (com.just.agentweb, not served).
package com.just.agentweb;

import android.view.ViewGroup;
import android.webkit.WebView;

public class AgentWebUtils {
    /**
     * Stops the WebView, takes it out of its parent and destroys it; null is ignored.
     */
    public static void clearWebView(WebView webView) {
        if (webView == null) {
            return;
        }
        webView.stopLoading();
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.removeAllViews();
        webView.destroy();
    }
}
