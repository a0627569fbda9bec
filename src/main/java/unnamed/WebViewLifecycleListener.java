/*
 * Forwards page lifecycle events to a possibly null WebView, pausing and resuming both the view
 * and the WebView timers.
 */
package unnamed;

import android.webkit.WebView;

public class WebViewLifecycleListener implements WebLifecycleCallbacks {
    public WebView webView;

    public WebViewLifecycleListener(WebView webView) {
        this.webView = webView;
    }

    @Override
    public void onDestroy() {
        WebView webView = this.webView;
        if (webView != null) {
            // Resumes the timers before the view is cleared, because pauseTimers pauses them for
            // every WebView in the process and a pause left in place would keep other WebViews
            // stalled.
            webView.resumeTimers();
        }
        com.just.agentweb.AgentWebUtils.clearWebView(this.webView);
    }

    @Override
    public void onResume() {
        WebView webView = this.webView;
        if (webView != null) {
            webView.onResume();
            this.webView.resumeTimers();
        }
    }

    @Override
    public void onPause() {
        WebView webView = this.webView;
        if (webView != null) {
            webView.onPause();
            this.webView.pauseTimers();
        }
    }
}
