// Stand-in for AgentWeb's WebView clean-up helper (com.just.agentweb, not served).
package com.just.agentweb;

import android.view.ViewGroup;
import android.webkit.WebView;

public class u3007Ooo {
    /**
     * Stops the WebView, takes it out of its parent and destroys it; null is ignored.
     */
    public static void 〇O(WebView webView) {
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
