// Stand-in for AgentWeb's default download handler (com.just.agentweb, not served): a download
// is handed to whichever app views the URL.
package com.just.agentweb;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;
import android.webkit.WebView;

public class DefaultDownloadImpl {
    public static DownloadListener create(Activity activity, WebView webView, PermissionInterceptor interceptor) {
        return (url, userAgent, contentDisposition, mimetype, contentLength) -> {
            if (interceptor != null && interceptor.intercept(url,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, "download")) {
                return;
            }
            if (activity != null) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        };
    }
}
