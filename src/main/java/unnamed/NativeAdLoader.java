/*
 * Turns a loaded list of ad records into wrapper objects for the load callback, then tracks
 * exposure, clicks, bid reports and video play for each wrapper once the host binds it to a view.
 * onAdListLoaded stores the list and its first item, then submitItems starts a background resource
 * fetch, stamps one load time on every item, wraps each item in a NativeAdWrapper, calls
 * onADLoaded and sends a success result. A null or empty list goes to onAdFailed instead, which
 * posts onError to the main-thread handler and sends a failure result. Inside a wrapper, binding
 * attaches touch, click, pre-draw and detach listeners and adds overlay views; the first pre-draw
 * while the view is shown sends the bid report and marks the ad shown, and clicks before that are
 * dropped. shouldNotify, policyView and dialogHelper live on the loader, so every wrapper of one
 * loader reads and replaces the same three values.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class NativeAdLoader extends BaseItemPresenter {
    public static final String TAG = "c";

    /**
     * First item of the most recent non-empty list. It stays null until one loads, and it is read
     * later on a background thread by requestAdLogo and on the main thread by the posted onError.
     */
    public AdData2 currentAd;
    /**
     * Most recent non-empty list; updateElapsedTime walks it.
     */
    public List<AdData2> adList;
    public TaskConfig adConfig;
    /**
     * Shared by all wrappers. Each show callback sets it from the widget's isShowing(), and a
     * later dismiss is forwarded only while it is true.
     */
    public boolean shouldNotify = true;
    /**
     * Last policy view created by showAdDialog in any wrapper; setPolicyLayoutParams applies to
     * whichever one this is.
     */
    public PolicyTabView policyView;
    /**
     * Last dialog helper created by showAdWithDialog in any wrapper. Each bind replaces it.
     */
    public AdDialogHelper dialogHelper;

    public NativeAdLoader(Context context, TaskConfig taskConfig, AdLoadCallback callbacks) {
        super(context, taskConfig, callbacks);
        this.adConfig = taskConfig;
    }

    @Override
    public int getAdCount() {
        // Constant 2. getActionView passes it to EndCardView.setAdCount.
        return 2;
    }

    @Override
    public void refreshLayout() {
        notifyRefresh(5);
    }

    @Override
    public void updateElapsedTime(long tempTime) {
        // Restamps every non-null item of the last loaded list. It does nothing before a list
        // loads, and null entries are skipped.
        if (adList != null && !adList.isEmpty()) {
            for (AdData2 adData : adList) {
                if (adData != null) {
                    adData.setLoadTime(tempTime);
                }
            }
        }
    }

    @Override
    public void submitItems(List<AdData2> itemList) {
        // Returns with no callback and no result event. onAdListLoaded already routes empty lists
        // to onAdFailed, so this guard only matters for direct calls.
        if (itemList == null || itemList.size() <= 0) {
            return;
        }
        // The first item supplies the ids for the success result and is the only item passed to
        // IdGenerator.register.
        final AdData2 adData = itemList.get(0);

        // The background task reads currentAd, not itemList, so it acts on whatever currentAd
        // holds when it runs.
        requestAdLogo();

        List<NativeAdData> nativeAdList = new ArrayList<>();
        // One timestamp is taken for the whole batch, so every item gets the same load time.
        long tempTime = System.currentTimeMillis();
        for (AdData2 item : itemList) {
            item.setLoadTime(tempTime);
            // Each wrapper gets the loader's adLoadCallback as its loadCallback. showAd uses
            // loadCallback while click events use adLoadCallback, and here both are the same
            // object.
            NativeAdData data = new NativeAdWrapper(item, adLoadCallback);
            nativeAdList.add(data);
        }
        // Called on the caller's thread, unlike onError, which is posted through the handler.
        adLoadCallback.onADLoaded(nativeAdList);

        // adCount is the full list size; for example, three items report 3 while the ids come from
        // the first item only.
        if (eventListener != null) {
            eventListener.onResult(new AdResultBuilder()
                    .setSlotId(adData.getSlotId())
                    .setAdSource(adData.getAdSource())
                    .setSuccess(true)
                    .setRequestId(adData.getRequestId())
                    .setRequestKey(adData.getRequestKey())
                    .setType(IntConstants.IntegerCodes.CODE_ZERO)
                    .setAdCount(itemList.size()));
        }

        IdGenerator.register(adData);
    }

    @Override
    public void onAdListLoaded(List<AdData2> adDataList) {
        // Nothing is stored on this path, so adList and currentAd keep the values from any earlier
        // load.
        if (adDataList == null || adDataList.size() == 0) {
            onAdFailed(new AdError3(40218, "没有广告，建议过一会儿重试", null, null));
            return;
        }
        adList = adDataList;
        // currentAd has to be set before submitItems, because the background fetch started there
        // reads it.
        currentAd = adDataList.get(0);
        SessionIdHelper.fillSessionId(currentAd);

        updateAdList(adDataList, false);

        submitItems(adDataList);
    }

    /**
     * 异步预加载未缓存的资源
     */
    public void requestAdLogo() {
        // The request runs synchronously inside the background runnable. It is made only when
        // currentAd has action info that is valid and whose URL is not yet in ImageCache.
        AdLoaderHelper.runInBackground(new Runnable() {
            @Override
            public void run() {
                if (currentAd != null) {
                    ActionInfo actionInfo = currentAd.getActionInfo();
                    // Becomes false when actionInfo is null or invalid; otherwise it is true only
                    // when the URL is missing from the cache.
                    boolean isRequest = actionInfo != null && actionInfo.isValid() ? !ImageCache.getInstance().isCached(actionInfo.getUrl()) : false;
                    if (isRequest) {
                        String logoUrl = actionInfo.getUrl();
                        DeleteFileRequest dr = new DeleteFileRequest(logoUrl, null);
                        // The request is a NetworkTask built from a DeleteFileRequest for the URL
                        // with a null second argument; a NetworkException from execute ends the
                        // runnable with no further action.
                        final NetworkTask request = new NetworkTask(dr);
                        try {
                            request.execute();
                        } catch (NetworkException e) {
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onAdFailed(final AdError3 error) {
        Logger2.d(TAG, "fetchADFailure");
        reportFailure(error, 1, 2, false);
        // adLoadCallback is notified through the main-thread handler. currentAd may still be null
        // if no list has loaded.
        HandlerHolder.getInstance().post(new SafeRunnable() {
            @Override
            public void doRun() {
                NativeAdLoader.this.adLoadCallback.onError(createAdError(currentAd, error));
            }
        });

        if (eventListener != null) {
            // These defaults are used only when error is null. Otherwise the code, message,
            // request key, sizes and detail all come from the error.
            int code = 40215;
            String msg = "未知情况下导致的错误，请联系广告SDK对接人员处理";
            String requestKey = null;
            String detail = null;
            int[] sizes = null;
            if (error != null) {
                msg = error.getMessage();
                code = error.getCode();
                requestKey = error.getSource();
                sizes = error.getSizes();
                detail = error.getDetail();
            }
            // The failure result carries no slot id or request id. The request key is taken from
            // error.getSource() and the ad source from error.getDetail().
            eventListener.onResult(new AdResultBuilder()
                    .setType(IntConstants.IntegerCodes.CODE_ZERO)
                    .setRequestKey(requestKey)
                    .setAdSource(detail)
                    .setSizes(sizes)
                    .setSuccess(false)
                    .setErrorCode(code)
                    .setErrorMessage(msg));
        }
    }

    /**
     * Static access to TAG, used by the pre-draw listener's log line.
     */
    public static String getTag() {
        return TAG;
    }

    /**
     * Inner, non-static class, so it reads the loader's context, pageId, adLoadCallback and the
     * three shared overlay fields. One instance exists per ad item, and each holds that item's
     * click, exposure and bid state.
     */
    public class NativeAdWrapper implements NativeAdData {
        // 广告数据
        public AdData2 adData;
        /**
         * Used only by showAd for onAdShow. Every other event goes to the loader's adLoadCallback.
         */
        public AdLoadCallback loadCallback;

        /**
         * Container from the latest bind, read by the pre-draw listener, the close button and
         * calculatePosition.
         */
        public View adView;
        /**
         * Set only when bindAdViewWithWidget gets a non-null widget. The close button calls close
         * on it.
         */
        public WidgetHolder widgetHolder;
        /**
         * Host-supplied params, or the defaults built by showAdDialog on first use. They are
         * reused on later binds.
         */
        public FrameLayout.LayoutParams policyLayoutParams;
        /**
         * Params for the dialog helper view, set by setCloseLayoutParams or defaulted by
         * showAdWithDialog and reused after that.
         */
        public FrameLayout.LayoutParams dialogHelperParams;

        /**
         * Set only by an accepted bid-type-2 win notice. It stays 0 until then, which the pre-draw
         * check treats as missing.
         */
        public int winPrice;
        /**
         * Screen and view-local touch coordinates, refreshed on finger-up or by gesture callbacks
         * and sent with click reports.
         */
        public int rawX, rawY, touchX, touchY;
        public boolean bidReported;
        /**
         * Makes sure the pre-draw price error is raised at most once per wrapper.
         */
        public boolean priceChecked;
        public long playedTime; // 视频播放时长（毫秒）
        public long videoStartTime; // 视频开始播放时间
        public boolean videoClickReported = false; // 视频点击事件只上报一次

        /**
         * Snapshot taken at construction. getImgUrl uses it, while getSize re-reads
         * adData.getAdInfo() each time.
         */
        public AdInfo3 adInfo;
        public ImageView closeButton;
        public FrameLayout.LayoutParams closeLayoutParams;

        // 投放事件状态
        public boolean shown = false;
        public boolean clickReported = false;
        /**
         * -999 means not yet measured. calculatePosition replaces these only while any of the four
         * is still -999.
         */
        public int locationX = -999, locationY = -999;
        public int viewWidth = -999, viewHeight = -999;

        public NativeAdWrapper(AdData2 adData, AdLoadCallback loadCallback) {
            this.adData = adData;
            // A null adData leaves adInfo null, so getImgUrl then returns an empty list.
            if (adData != null) {
                this.adInfo = adData.getAdInfo();
            }
            this.loadCallback = loadCallback;
        }

        /**
         * Attached only through bindAdViewWithWidget's binding. Start time and last position feed
         * reportAdClick; an error reports with type "1" and completion with type "2".
         */
        public VideoMediaListener videoListener = new VideoMediaListener() {
            @Override
            public void onVideoStart() {
                VideoMediaListener.super.onVideoStart();
                videoStartTime = System.currentTimeMillis();
            }

            @Override
            public void onVideoProgress(long position, long duration) {
                VideoMediaListener.super.onVideoProgress(position, duration);
                // Position is kept in milliseconds; reportAdClick divides it by 1000.
                playedTime = position;
            }

            @Override
            public void onVideoError(AdError2 error) {
                VideoMediaListener.super.onVideoError(error);
                reportAdClick("1");
            }

            @Override
            public void onVideoComplete() {
                VideoMediaListener.super.onVideoComplete();
                reportAdClick("2");
            }
        };

        @Override
        public void bindAdView(NativeAdContainer container, View clickableView) {
            // A null container returns before any listener is attached, so the ad can never be
            // shown or clicked through this wrapper.
            if (container == null) {
                return;
            }

            this.adView = container;
            // Keeps firing until the view is first shown, then removes itself inside onPreDraw.
            this.adView.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
            this.adView.setOnTouchListener(touchListener);
            this.adView.setOnClickListener(containerClickListener);

            // On detach the lifecycle registration is dropped and the video-time click check runs
            // with type "1".
            addDetachListener(this.adView);

            if (clickableView != null) {
                clickableView.setOnTouchListener(touchListener);
                clickableView.setOnClickListener(viewClickListener);
            }

            // Order sets stacking in the FrameLayout: the dialog helper is added first, then the
            // close button, then the policy view, so later views draw on top.
            showAdWithDialog(container, null);

            if (adData != null && adData.getCloseConfig() != null && adData.getCloseConfig().isEnabled()) {
                // 添加关闭按钮
                addCloseButton(container);
            }

            // A null callback means policy-dialog show and dismiss are not forwarded to any
            // widget.
            showAdDialog(container, null);
        }

        @Override
        public void setPolicyLayoutParams(FrameLayout.LayoutParams layoutParams) {
            // Params are stored even when no policy view exists yet, so showAdDialog uses them
            // instead of its defaults.
            this.policyLayoutParams = layoutParams;
            if (policyView != null && policyLayoutParams != null) {
                policyView.setLayoutParams(policyLayoutParams);
            }
        }

        @Override
        public void setCloseLayoutParams(FrameLayout.LayoutParams closeParams) {
            // These params go to the dialog helper, not the close button. They are stored for
            // later shows and applied now to the loader's current dialogHelper.
            this.dialogHelperParams = closeParams;
            if (dialogHelper != null && dialogHelperParams != null) {
                dialogHelper.setLayoutParams(dialogHelperParams);
            }
        }

        @Override
        public void updateCloseButtonGravity(Corner corner) {
            // Only ads whose close config is enabled can move their close button.
            if (adData == null || adData.getCloseConfig() == null || !adData.getCloseConfig().isEnabled()) {
                return;
            }

            // Does nothing before addCloseButton has run. Only the margin on the chosen side is
            // set, and the other margin keeps its earlier value; a corner matching no case still
            // reapplies the unchanged params.
            if (closeLayoutParams != null) {
                int margin = DisplayUtil.dpToPx(context, 8.0F);
                if (corner == Corner.LEFT_TOP) {
                    closeLayoutParams.gravity = Gravity.TOP | Gravity.LEFT;
                    closeLayoutParams.leftMargin = margin;
                } else if (corner == Corner.RIGHT_TOP) {
                    closeLayoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
                    closeLayoutParams.rightMargin = margin;
                } else if (corner == Corner.LEFT_BOTTOM) {
                    closeLayoutParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
                    closeLayoutParams.leftMargin = margin;
                } else if (corner == Corner.RIGHT_BOTTOM) {
                    closeLayoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                    closeLayoutParams.rightMargin = margin;
                }
                closeButton.setLayoutParams(closeLayoutParams);
            }
        }

        /**
         * Any earlier close button is removed from the given container first, so rebinding to the
         * same container does not stack buttons. The default params are a 16dp square at the
         * top-right with an 8dp right margin; they are built once and reused.
         */
        public final View addCloseButton(NativeAdContainer viewGroup) {
            if (closeButton != null && viewGroup != null) {
                viewGroup.removeView(closeButton);
            }

            closeButton = new ImageView(context);
            closeButton.setImageBitmap(ResourceLoader2.loadBitmap(context, "vivo_module_biz_ui_banner_close_bg_normal.png"));
            if (closeLayoutParams == null) {
                int size = DisplayUtil.dpToPx(context, 16.0F);
                int margin = DisplayUtil.dpToPx(context, 8.0F);
                closeLayoutParams = new FrameLayout.LayoutParams(size, size);
                closeLayoutParams.rightMargin = margin;
                closeLayoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
            }

            closeButton.setLayoutParams(closeLayoutParams);
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The close report goes out at most once per ad through the state's reported
                    // flag. Later taps still hide the view and close the widget.
                    if (adData != null && adData.getState() != null && !adData.getState().isReported()) {
                        adData.getState().setReported(true);
                        AdReporter.reportClose(adData, "", getPageKey(), -1, -1, 20);
                    }
                    if (adView != null) {
                        adView.setVisibility(View.GONE);
                    }
                    if (widgetHolder != null) {
                        widgetHolder.close();
                    }
                }
            });
            // The container is used without a null check; both callers return early on a null
            // container before reaching here.
            viewGroup.addView(closeButton);
            return closeButton;
        }

        @Override
        public void bindAdViewWithWidget(NativeAdContainer container, View clickableView, WidgetHolder widget) {
            if (container == null) {
                return;
            }
            this.adView = container;
            this.adView.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
            this.adView.setOnTouchListener(touchListener);
            this.adView.setOnClickListener(containerClickListener);

            addDetachListener(this.adView);

            if (clickableView != null) {
                clickableView.setOnTouchListener(touchListener);
                clickableView.setOnClickListener(viewClickListener);
            }

            // Stays null without a widget, and then the dialog helper and policy view forward
            // nothing, as in bindAdView.
            AdWidgetView target = null;
            if (widget != null) {
                this.widgetHolder = widget;
                target = new AdWidgetView(container.getContext());
                target.setOnADWidgetClickListener(widgetChangeListener);

                WidgetBinding binding = new WidgetBinding();
                binding.setWidget(target);

                // Binds the widget view to this ad, page id and page key. Widget taps then go to
                // widgetClickListener, view gestures to widgetChangeListener, and video callbacks
                // to videoListener.
                widget.bindWidget(target, binding);
                target.bind(adData, pageId, getPageKey());
                widget.setOnTouchListener(touchListener);
                widget.setOnClickListener(widgetClickListener);
                binding.setListener(videoListener);
            }
            showAdWithDialog(container, target);

            if (adData != null && adData.getCloseConfig() != null && adData.getCloseConfig().isEnabled()) {
                // 添加关闭按钮
                addCloseButton(container);
            }

            showAdDialog(container, target);
        }

        @Override
        public String getAdId() {
            // Empty string when there is no ad data.
            return adData != null ? adData.getAdId() : "";
        }

        public final View showAdWithDialog(NativeAdContainer container, final AdWidgetView callback) {
            // A new AdDialogHelper is made on every call and replaces the loader's shared one. The
            // view added to an earlier container stays there.
            IdGenerator.assignViewIds(container);
            dialogHelper = new AdDialogHelper(context);
            dialogHelper.show(adData, pageId,
                    new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialog) {
                            if (callback != null) {
                                // If the widget is not showing at this moment, shouldNotify
                                // becomes false and the matching dismiss is not forwarded.
                                shouldNotify = callback.isShowing();
                                callback.onShown();
                            }
                        }
                    }, new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            if (callback != null && shouldNotify) {
                                callback.onDismissed();
                            }
                        }
                    });

            // The default is wrap-content at top-left, built only when no params were set earlier.
            if (dialogHelperParams == null) {
                dialogHelperParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                dialogHelperParams.gravity = Gravity.LEFT | Gravity.TOP;
            }
            dialogHelper.setLayoutParams(dialogHelperParams);
            container.addView(dialogHelper);
            return dialogHelper;
        }

        public final void addDetachListener(View adViewContainer) {
            if (adViewContainer != null) {
                // Each call adds one more listener; bindAdView and bindAdViewWithWidget each call
                // it once per bind.
                adViewContainer.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(@NonNull2 View v) {
                    }

                    @Override
                    public void onViewDetachedFromWindow(@NonNull2  View v) {
                        AdActionHelper.unregister(adData);
                        reportAdClick("1");
                    }
                });
            }
        }

        @Override
        public Envelope getAppMiitInfo() {
            // Copies the app info fields into an Envelope. Returns null when there is no ad data
            // or no app info.
            if (adData != null && adData.getAppInfo() != null) {
                Envelope envelope = new Envelope();
                AdData db = adData.getAppInfo();
                envelope.setTimestamp(db.getTime());
                envelope.setSubject(db.getTitle());
                envelope.setSender(db.getSource());
                envelope.setItems(db.getItems());
                envelope.setFooter(db.getLink());
                envelope.setBody(db.getDescription());
                envelope.setRecipient(db.getName());
                return envelope;
            }
            return null;
        }

        @Override
        public int[] getSize() {
            // Parses a "W*H" size, for example "640*360" gives {640, 360}. An empty size or one
            // without '*' gives {0, 0}.
            if (adData != null && adData.getAdInfo() != null && !TextUtils.isEmpty(adData.getAdInfo().getSize()) && adData.getAdInfo().getSize().contains("*")) {
                int[] size = new int[2];
                String[] parts = adData.getAdInfo().getSize().split("\\*");
                size[0] = NumberUtil.toInt(parts[0]);
                size[1] = NumberUtil.toInt(parts[1]);
                return size;
            }
            return new int[]{0, 0};
        }

        @Override
        public ActionView getActionView() {
            // Only slide or button action types get a view. The EndCardView reports slide and
            // shake through actionCallback, and null is returned unless its view is an
            // ActionLayout.
            Context currentContext = context;
            if (currentContext != null && adData != null && adData.getActionInfo() != null) {
                ActionInfo actionInfo = adData.getActionInfo();
                if (actionInfo != null && (actionInfo.isSlideType() || actionInfo.isButtonType())) {
                    EndCardView endCardView = new EndCardView(context, adData, null, actionCallback);
                    endCardView.setAdCount(getAdCount());
                    View view = endCardView.getView();
                    if (view instanceof ActionLayout) {
                        return new ActionViewImpl((ActionLayout) view);
                    }
                    return null;
                }
            }

            return null;
        }

        @Override
        public void sendWinNotification(int price) {
            // Nothing happens without ad data, for bid type 0, or once any bid report has been
            // sent.
            if (adData == null || adData.getBidType() == 0 || bidReported) {
                return;
            }

            // Bid type 2 accepts a price only in the range 1 to the current ad price, and lowers
            // the ad's price to it. For example, 100 against 120 stores 100. A rejected price
            // raises an error and is not reported.
            if (adData.getBidType() == 2) {
                if (price > 0 && price <= adData.getBidPrice()) {
                    this.winPrice = price;
                    adData.setFinalPrice(price);
                } else {
                    AppLog.w(TAG, "Invalid value for parameter 'price'. Current is " + price + ".");
                    if (adLoadCallback != null) {
                        adLoadCallback.onError(new AdError3(402136, "二价计费广告位，未传入价格或传入值无效", null, null));
                    }
                    return;
                }
            } else if (adData.getBidType() == 1) {
                // For bid type 1 the caller's price is replaced; for example, passing 50 with bid
                // price 120 reports 120. Other nonzero types report the given price without
                // setting a final price.
                price = adData.getBidPrice();
                adData.setFinalPrice(adData.getBidPrice());
            }
            reportAction(adData, 1, price, 0);
        }

        public final void reportAction(AdData2 adData, int type, int price, int priceLevel) {
            // bidReported is the once-only flag for action reports. After the first report of any
            // type, this method, sendWinNotification and onVisibilityChanged all do nothing.
            if (bidReported) {
                return;
            }
            bidReported = true;
            AdReporter.reportBid(adData, type, price, priceLevel, pageId);
            // Both reporters get the same arguments, and both run only on the first report.
            AdReporter.reportBidTracking(adData, type, price, priceLevel, pageId);
        }

        @Override
        public void onVisibilityChanged(int reason, int price) {
            // Reports type 0 with the visibility reason passed as the price level, for example
            // reason 3 and price 80 give reportAction(adData, 0, 80, 3).
            if (adData != null && adData.getBidType() != 0 && !bidReported) {
                reportAction(adData, 0, price, reason);
            }
        }

        /**
         * @return -1 无广告数据，0 未安装，1 已安装，2 无应用信息
         */
        @Override
        public int getAdSourceStatus() {
            if (adData == null) {
                return -1;
            } else if (adData.getAppInfo() != null) {
                // The install check uses the package name that AdButtonUtils derives from the ad
                // data.
                String adPackage = AdButtonUtils.getAppPackage(adData);
                boolean installed = PackageUtils.checkAppInstalled(context, adPackage);
                return installed ? 1 : 0;
            }
            return 2;
        }

        @Override
        public String getSource() {
            return adData != null ? adData.getSource() : "";
        }

        @Override
        public String getCallbackSource() {
            return adData != null ? adData.getCallbackSource() : "";
        }

        @Override
        public String getTitle() {
            return AdImageUrls.getTitle(adData);
        }

        @Override
        public String getDesc() {
            return AdButtonUtils.getAppDesc(adData);
        }

        @Override
        public List<String> getImgUrl() {
            return adInfo != null ? adInfo.getImageUrls() : new ArrayList<String>();
        }

        @Override
        public Bitmap getAdLogo() {
            return ResourceLoader2.loadBitmap(context, "vivo_module_biz_ui_splash_logo_img.png");
        }

        @Override
        public String getIconUrl() {
            // Empty string when there is no ad data.
            return adData != null ? AdImageUrls.getIconUrl(adData) : "";
        }

        @Override
        public int getAdType() {
            // Types 1, 8 and 9 pass through; every other type maps to 2, so 5 returns 2. -1 means
            // no ad data.
            if (adData == null) {
                return -1;
            }
            int type = adData.getAdType();
            switch (type) {
                case 1:
                    return 1;
                case 8:
                    return 8;
                case 9:
                    return 9;
                default:
                    return 2;
            }
        }

        @Override
        public int getPrice() {
            // -1 means no ad data, -2 means the ad is not bid-priced, and otherwise the bid price
            // is returned.
            if (adData == null) {
                return -1;
            }
            return adData.getBidType() != 0 ? adData.getBidPrice() : -2;
        }

        @Override
        public String getPriceLevel() {
            return adData != null && adData.getPriceLevel() != null ? adData.getPriceLevel() : "";
        }

        @Override
        public int getAdPosition() {
            return AdOrientationHelper.orientation(adData);
        }

        /**
         * Runs before the click listener because finger-up precedes the click. It returns false so
         * the click still fires and can send these coordinates.
         */
        public View.OnTouchListener touchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    rawX = (int) event.getRawX();
                    rawY = (int) event.getRawY();
                    touchX = (int) event.getX();
                    touchY = (int) event.getY();
                }
                return false;
            }
        };

        /**
         * Taps on the container count only when ClickValidator allows them. They set report type 1
         * and click type 1.
         */
        public View.OnClickListener containerClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickValidator.isClickable(adData)) {
                    boolean isAdClick = AdVisibilityChecker.isVisibleFor(adData);
                    adData.setReportType(1);
                    handleAdClick(isAdClick, 1, 0.0D, 0.0D, AdEvent.AdClickType.CLICK);
                }
            }
        };
        /**
         * No ClickValidator gate here. Type 2 also makes handleAdClick treat the click as
         * multi-touch.
         */
        public View.OnClickListener viewClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isAdClick = AdVisibilityChecker.isVisibleForSecondary(adData);
                adData.setReportType(2);
                handleAdClick(isAdClick, 2, 0.0D, 0.0D, AdEvent.AdClickType.CLICK);
            }
        };

        /**
         * Widget taps use the third validator and visibility check, and set report type 5 with
         * click type 3.
         */
        public View.OnClickListener widgetClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickValidator.isClickableThird(adData)) {
                    boolean isAdClick = AdVisibilityChecker.isVisibleForThird(adData);
                    adData.setReportType(5);
                    handleAdClick(isAdClick, 3, 0.0D, 0.0D, AdEvent.AdClickType.CLICK);
                }
            }
        };
        public ViewChangeListener widgetChangeListener = new ViewChangeListener() {
            @Override
            public void onItemChanged(View host, int x, int y, int adX, int adY, boolean isMultiTouch, AdEvent.AdClickType clickType) {
                // A single-touch event is dropped when ClickFilter.shouldIgnore returns true; multi-touch
                // events always go on.
                if (!isMultiTouch && ClickFilter.shouldIgnore(host, adData)) {
                    return;
                }
                rawX = x;
                rawY = y;
                touchX = adX;
                touchY = adY;
                boolean isAdEvent = AdVisibilityChecker.isVisible(false, adData);
                // handleViewTag then overrides the report type from the host's tag, and uses 6 for
                // multi-touch.
                int type = isMultiTouch ? 2 : 1;
                handleViewTag(host, adData, isMultiTouch);
                handleAdClick(isAdEvent, type, 0.0D, 0.0D, clickType);
            }
        };

        /**
         * Registered on each accepted click. Bid responses are handled against the currently
         * resumed activity.
         */
        public LifecycleListener lifecycleListener = new LifecycleListener() {
            @Override
            public void onBidAction(Bid bidResp) {
                AdActionHelper.handleBid(bidResp, adData, AdSession.getInstance().getResumedActivity());
            }
        };
        /**
         * Acts only once the ad view is shown. A bid-type-2 ad without an accepted win price
         * raises error 402136 once, and reportAction then still runs with that price, for example
         * 0. The listener then removes itself and calls showAd; returning true lets the frame
         * draw.
         */
        public ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (adView != null && adView.isShown()) {
                    if (adData != null && adData.getBidType() == 2 && (winPrice <= 0 || winPrice > adData.getBidPrice()) && !priceChecked) {
                        priceChecked = true;
                        if (adLoadCallback != null) {
                            adLoadCallback.onError(new AdError3(402136, "二价计费广告位，未传入价格或传入值无效", adData.getRequestKey(), adData.getSlotId()));
                        }
                    }
                    reportAction(adData, 1, winPrice, 0);
                    try {
                        adView.getViewTreeObserver().removeOnPreDrawListener(this);
                    } catch (Exception e) {
                        Logger2.e(NativeAdLoader.getTag(), "remove OnPreDrawListener failed: " + e.getMessage());
                    }
                    showAd();
                }
                return true;
            }
        };

        /**
         * Gesture callbacks from the end card view. Both paths overwrite the stored coordinates
         * and report a type-2 click.
         */
        public AdDialogCallback actionCallback = new AdDialogCallback() {
            public final void handleAction(View action, int x, int y, int adX, int adY, double adClickX, double adClickY, AdEvent.AdClickType adClickType) {
                rawX = x;
                rawY = y;
                touchX = adX;
                touchY = adY;
                boolean isClickable = AdVisibilityChecker.isVisible(true, adData);
                handleAdClick(isClickable, 2, adClickX, adClickY, adClickType);
            }

            @Override
            public void onSlide(int position, double percent, View view, int x, int y, int adX, int adY) {
                handleAction(view, x, y, adX, adY, 0.0D, 0.0D, AdEvent.AdClickType.SLIDE);
            }

            @Override
            public void onShake(double magnitude, double direction) {
                // A shake has no touch point, so -999 is stored for all coordinates and the
                // magnitude and direction travel as the click x and y.
                handleAction(null, -999, -999, -999, -999, magnitude, direction, AdEvent.AdClickType.SHAKE);
            }
        };


        /**
         * Tags 8, 7 and 3 set report types 1, 5 and 7. Other tags, or a non-Integer tag, leave the
         * report type unchanged; multi-touch then overrides any of these with 6.
         */
        public final void handleViewTag(View host, AdData2 adData, boolean isMultiTouch) {
            if (host != null && host.getTag() instanceof Integer) {
                int tag = (Integer) host.getTag();
                switch (tag) {
                    case 8:
                        adData.setReportType(1);
                        break;
                    case 7:
                        adData.setReportType(5);
                        break;
                    case 3:
                        adData.setReportType(7);
                        break;
                }
            }
            if (isMultiTouch) {
                adData.setReportType(6);
            }
        }

        public final void handleAdClick(boolean isValidClick, int type, double x, double y, AdEvent.AdClickType clickType) {
            // Clicks before the first exposure are only counted under stat code 3002001 and
            // dropped. They reach neither adLoadCallback nor the click reports.
            if (!shown) {
                StatsReporter.report(adData, "3002001", String.valueOf(0));
                return;
            }

            // With null ad data nothing happens after the exposure check.
            if (adData != null) {
                AdActionHelper.register(adData, lifecycleListener);
                boolean isMultiTouch = type == 2;
                handleClickAction(adData, isValidClick, isMultiTouch);
                if (adLoadCallback != null) {
                    adLoadCallback.onAdClick(this);
                }
                // Exposure is reported on every shown click, with the last stored coordinates.
                reportExposure(adData, isValidClick, type, rawX, rawY, touchX, touchY, isValidClick);
                // Measures only if not yet measured, so the click report uses the first known
                // position and size.
                calculatePosition();
                ClickPosition position = new ClickPosition(adData.getActionInfo());
                position.setX(x);
                position.setY(y);
                reportAdShow(adData, AdEvent.AdEventType.CLICK, rawX, rawY, touchX, touchY, position, locationX, locationY, viewWidth, viewHeight, clickType);
                // Once set, later video-time checks in reportAdClick send nothing for this
                // wrapper.
                clickReported = true;
            }
        }

        public final void reportAdClick(String type) {
            // Seconds are truncated and then incremented before the comparison; for example, 4500
            // ms gives 4, then 5, and 5 beats an attribution of 4. An attribution of 0 never
            // counts, and the incremented value is the one reported.
            int playedTimeS = (int) (playedTime / 1000);
            // adData is dereferenced without a check here.
            VideoInfo videoInfo = adData.getVideoInfo();
            boolean isClick = false;
            if (videoInfo != null) {
                int videoAttribution = adData.getVideoInfo().getVideoAttribution();
                isClick = ++playedTimeS > videoAttribution && 0 != videoAttribution;
            }
            // Reports at most once per wrapper, because videoClickReported lives on each wrapper. It is
            // also skipped once a real click has set clickReported on this wrapper.
            if (!clickReported && isClick && !videoClickReported) {
                videoClickReported = true;
                EventReporter.reportEvent(adData, AdEvent.AdEventType.CLICK, getPageKey(),
                        2, String.valueOf(playedTimeS), String.valueOf(videoStartTime), String.valueOf(System.currentTimeMillis()), type, null);
            }
        }

        public final void calculatePosition() {
            // Values are kept once all four are set, even if the view later moves. A null or short
            // result leaves its pair at -999, so the next call tries again.
            if (locationX == -999 || locationY == -999 || viewWidth == -999 || viewHeight == -999) {
                if (adView != null) {
                    int[] location = LayoutUtils.getLocation(adView);
                    int[] size = LayoutUtils.getSize(adView);
                    if (location != null && location.length >= 2) {
                        locationX = location[0];
                        locationY = location[1];
                    }
                    if (size != null && size.length >= 2) {
                        viewWidth = size[0];
                        viewHeight = size[1];
                    }
                }
            }
        }

        /**
         * 广告成功投放
         */
        public final void showAd() {
            // Status and the SHOW event go out on every call, but onAdShow only before shown is
            // first set.
            calculatePosition();
            sendAdStatus(adData, locationX, locationY, viewWidth, viewHeight);
            if (!shown) {
                if (loadCallback != null) {
                    loadCallback.onAdShow(this);
                }
            }
            reportAdEvent(adData, AdEvent.AdEventType.SHOW, -999, -999, -999, -999, locationX, locationY, viewWidth, viewHeight, null);
            shown = true;
        }

        public final void showAdDialog(NativeAdContainer container, final AdWidgetView callback) {
            // Runs only when the config is enabled and the response passes ResponseValidator. The
            // new view replaces the loader's shared policyView.
            if (adConfig.getEnabled() && ResponseValidator.isValidResponse(adData)) {
                policyView = new PolicyTabView(context);
                policyView.setDialogListener(new PermissionDetailDialog.DetailStateListener() {
                    @Override
                    public void onShow() {
                        if (callback != null) {
                            shouldNotify = callback.isShowing();
                            callback.onShown();
                        }
                    }

                    @Override
                    public void dismiss() {
                        if (callback != null && shouldNotify) {
                            callback.onDismissed();
                        }
                    }
                });
                policyView.setPolicy(adData, adConfig == null ? "" : getPageKey());
                // The default is wrap-content at bottom-right with a 10dp left margin and an 8dp
                // bottom margin.
                if (policyLayoutParams == null) {
                    policyLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    policyLayoutParams.leftMargin = DisplayUtil.dpToPxByTypedValue(context, 10.0F);
                    policyLayoutParams.bottomMargin = DisplayUtil.dpToPxByTypedValue(context, 8.0F);
                    policyLayoutParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
                }
                policyView.setLayoutParams(policyLayoutParams);
                container.addView(policyView);
            }
        }
    }
}
