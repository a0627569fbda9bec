/*
 * A WebView that reports short taps and a repeating one-second tick to a WebCallback, and loads an
 * ad page through clients built from the ad data. Taps are detected by comparing the down and up
 * coordinates with touchSlop. The tick loop and every cancel method share one main-thread handler:
 * each cancel clears all queued work on it, including the tick, and releaseHandler or destroy then
 * set it to null.
 */
package unnamed;

import android.content.Context;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

public class ClickWebView extends BaseWebView {

    /**
     * Receives clicks, ticks and page-finished events; while it is null, those events are dropped.
     */
    public WebCallback callback;
    public String url;
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Largest movement allowed on each axis between down and up for the touch to count as a click,
     * in MotionEvent.getX/getY units.
     */
    public float touchSlop = 30;
    public float downY;
    public float upY;
    public float downX;
    public float upX;

    public ClickWebView(Context context) {
        this(context, null);
    }

    public ClickWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClickWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }



    /**
     * After this, refreshTask stops rescheduling itself and restartRefreshTimer has no effect,
     * because both check the handler for null.
     */
    public void releaseHandler() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * 清理所有待执行的延迟任务
     * "待执行"指已post但尚未开始执行的Runnable（还停在MessageQueue中）
     * "已开始执行"指已经被Looper取出的Runnable或Message的，完全无法取消
     * 不影响已正在执行的回调，只移除排队等待的Message
     */
    public void cancelPendingCallbacks() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        // 确保Handler回调都被清除
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void loadUrl(String url) {
        super.loadUrl(url);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                upX = event.getX();
                upY = event.getY();
                // Both axes must stay within touchSlop. Down at (100,200) and up at (120,225)
                // gives 20 and 25, both ≤ 30, so a click fires. The event still goes to super, so
                // the page receives it as well.
                if (Math.abs(upX - downX) <= touchSlop && Math.abs(upY - downY) <= touchSlop) {
                    if (callback != null) {
                        callback.onClick(-1, false, AdEvent.AdClickType.CLICK);
                    }
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    public void setWebCallback(WebCallback callback) {
        this.callback = callback;
    }

    /**
     * Reposts itself after each run, so once started it ticks about once a second until the
     * handler's queue is cleared or the handler is set to null.
     */
    public SafeRunnable refreshTask = new SafeRunnable() {
        @Override
        public void doRun() {
            if (callback != null) {
                callback.onTimerTick();
            }
            if (handler != null) {
                // 每秒重复执行
                handler.postDelayed(refreshTask, 1000);
            }
        }
    };

    /**
     * 重启刷新轮询机制
     */
    public void restartRefreshTimer() {
        // Clearing first leaves a single tick chain queued; without it, each restart would start
        // another loop. It also drops any other work posted to this handler.
        if (handler != null) {
            // 先停止当前的定时器
            handler.removeCallbacksAndMessages(null);
            // 重新启动定时器
            handler.postDelayed(refreshTask, 1000);
        }
    }



    public final void initWebClients(Context context, AdData2 adData) {
        setWebChromeClient(new OBWebChromeClient(context));
        // Gets the url field as it stands before loadData assigns it, because loadData calls this
        // method first.
        DownloadHelper.bindDownloadListener(adData, this, url);
        setWebViewClient(new OBWebViewClient(context, this, this, false, false, adData) {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (callback != null) callback.onPageFinished(url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }
        });
    }

    /**
     * Only adData.getUrl() is loaded; the url argument is only stored. Pending handler work,
     * including a running tick chain, is cleared right after the load starts. Nothing is cleared
     * when the ad URL is empty.
     */
    public void loadData(AdData2 adData, String url) {
        initWebClients(getContext(), adData);
        this.url = url;
        if (!TextUtils.isEmpty(adData.getUrl())) {
            loadUrl(adData.getUrl());
            cancelPendingCallbacks();
        }
    }
}
