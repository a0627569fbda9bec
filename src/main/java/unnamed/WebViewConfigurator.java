package unnamed;

import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Each setter returns the configurator so calls can be chained, e.g. client, then chrome client,
 * then download listener.
 */
public interface WebViewConfigurator {
    /**
     * Set the web view client
     * @param webView web view
     * @param webViewClient web view client
     * @return {@link WebViewConfigurator}
     */
    WebViewConfigurator setWebViewClient(WebView webView, WebViewClient webViewClient);

    /**
     * Set the {@link WebChromeClient}
     * @param webView web view
     * @param chromeClient web chrome client
     * @return {@link WebViewConfigurator}
     */
    WebViewConfigurator setWebChromeClient(WebView webView, WebChromeClient chromeClient);

    /**
     * Set download listener
     * @param webView web view
     * @param listener download listener
     * @return {@link WebViewConfigurator}
     */
    WebViewConfigurator setDownloadListener(WebView webView, DownloadListener listener);
}
