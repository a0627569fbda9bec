package unnamed;

import java.util.List;
import java.util.UUID;

/**
 * One ad as the SDK's loaders and views pass it around: its configuration, the app it promotes,
 * and the session it was requested in.
 */
public class AdData2 {

    public AdConfig config;
    public AdData appInfo;
    public String sessionId;
    public String url;
    public AdResultBuilder result;
    public String iconUrl;
    public String title;
    public String content;
    /** The reasons a user may give when reporting the ad. */
    public List<String> feedbackItems;
    /**
     * The ad's kind as AdButtonUtils reads it: 2, 5 and 6 download an app, 8 opens a quick app,
     * 9 books an app, 12 opens a mini program, 1 shows AdInfo3's material.
     */
    public int adType;
    public boolean cardAd;
    public boolean splitAd;
    public boolean deepLink;
    public boolean bannerAd;
    public boolean customAd;
    public boolean gamingAd;
    public BaseAdInfo baseInfo;
    public String landingUrl;
    /** The texts shown for the ad: primary first, then secondary; fallback only for the title. */
    public AdTextInfo primaryInfo;
    public AdTextInfo secondaryInfo;
    public AdTextInfo fallbackInfo;
    public VideoInfo videoInfo;
    public String miniProgramId;
    public AdInfo3 adInfo3;
    public AdCodeInfo adCodeInfo;
    /** Ads shown with the detailed app layout when their data is valid. */
    public boolean special;
    public boolean locked;
    public boolean infoHidden;
    /** The close button's style and the action button's corner style; null for the defaults. */
    public ButtonStyle buttonStyle;
    public ButtonStyle cornerButtonStyle;
    /** 20 for an icon with title and subtitle; other values show the image as background. */
    public int materialType;
    /** 6 hides the action button. */
    public int adStyle;
    public boolean iconMaterial;
    /** How a banner with an image shows it: as text, as an app or mixed; none shows a placeholder. */
    public boolean textMode;
    public boolean appMode;
    public boolean mixedMode;
    /** The texts of a dynamic (template) ad. */
    public AdTextInfo dynamicInfo;

    /** The ad's configuration; getAdConfig names the same object. */
    public AdConfig getConfig() {
        return config;
    }

    public AdConfig getAdConfig() {
        return config;
    }

    public AdData getAppInfo() {
        return appInfo;
    }

    /** The ad's data item; the same object as getAppInfo. */
    public AdData getData() {
        return appInfo;
    }

    public AdResultBuilder getResult() {
        return result;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getUrl() {
        return url;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public List<String> getFeedbackItems() {
        return feedbackItems;
    }

    public int getAdType() {
        return adType;
    }

    public boolean isCardAd() {
        return cardAd;
    }

    public boolean isSplitAd() {
        return splitAd;
    }

    public boolean isDeepLink() {
        return deepLink;
    }

    public boolean isBannerAd() {
        return bannerAd;
    }

    public boolean isCustomAd() {
        return customAd;
    }

    public boolean isGamingAd() {
        return gamingAd;
    }

    public BaseAdInfo getBaseInfo() {
        return baseInfo;
    }

    public String getLandingUrl() {
        return landingUrl;
    }

    /**
     * The ad's display style; 2 lets a shake view of type 3 take touches.
     */
    public int style;
    /**
     * Set once the ad's interactive view is wired up.
     */
    public boolean loaded;

    public int getStyle() {
        return style;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    /**
     * Where the ad is in its showing, as the showing view sets it (70001: bound to an H5 reward
     * view).
     */
    public int adStatus;

    public void setAdStatus(int adStatus) {
        this.adStatus = adStatus;
    }

    /** The request the ad came in, and the kind of slot it was requested for. */
    public String requestId;
    public int slotType;
    /** The interactive (playable) part of the ad, or null. */
    public InteractiveInfo interactiveInfo;
    /** A click opens the target directly, or its web page, instead of going through an app. */
    public boolean directJump;
    public boolean webJump;
    public DeepLinkConfig deepLinkConfig;

    public String getRequestId() {
        return requestId;
    }

    public int getSlotType() {
        return slotType;
    }

    public InteractiveInfo getInteractiveInfo() {
        return interactiveInfo;
    }

    public boolean isDirectJump() {
        return directJump;
    }

    public boolean isWebJump() {
        return webJump;
    }

    /** Whether the ad downloads an app: types 2, 5 and 6. */
    public boolean isDownloadAd() {
        return adType == 2 || adType == 5 || adType == 6;
    }

    public DeepLinkConfig getDeepLinkConfig() {
        return deepLinkConfig;
    }

    /** Whether shaking the phone over the ad's video counts as a click; null when it does not. */
    public SourceConfig sourceConfig;
    /** Set once the app's package has been downloaded completely. */
    public boolean downloadFinished;

    public SourceConfig getSourceConfig() {
        return sourceConfig;
    }

    public boolean isDownloadFinished() {
        return downloadFinished;
    }

    /** How often the icon ad reloads; where its image is stored; the apps it offers. */
    public RefreshConfig refreshConfig = new RefreshConfig();
    public String localPath;
    public List<AdData> materials;
    /** How the ad was shown when clicked; 2 for the icon popup. */
    public int mode;
    public AdState state = new AdState();

    public RefreshConfig getRefreshConfig() {
        return refreshConfig;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public List<AdData> getMaterials() {
        return materials;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public AdState getState() {
        return state;
    }

    public AdTextInfo getSecondaryInfo() {
        return secondaryInfo;
    }

    public VideoInfo getVideoInfo() {
        return videoInfo;
    }

    public String getMiniProgramId() {
        return miniProgramId;
    }

    public AdInfo3 getAdInfo3() {
        return adInfo3;
    }

    public boolean hasAdCode() {
        return adCodeInfo != null;
    }

    public AdCodeInfo getAdCodeInfo() {
        return adCodeInfo;
    }

    public AdTextInfo getPrimaryInfo() {
        return primaryInfo;
    }

    public AdTextInfo getFallbackInfo() {
        return fallbackInfo;
    }

    /** The same material as getAdInfo3. */
    public AdInfo3 getAdInfo() {
        return adInfo3;
    }

    public boolean isSpecial() {
        return special;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isInfoHidden() {
        return infoHidden;
    }

    public ButtonStyle getButtonStyle() {
        return buttonStyle;
    }

    public ButtonStyle getCornerButtonStyle() {
        return cornerButtonStyle;
    }

    public int getMaterialType() {
        return materialType;
    }

    public int getAdStyle() {
        return adStyle;
    }

    public boolean hasIconMaterial() {
        return iconMaterial;
    }

    public boolean isTextMode() {
        return textMode;
    }

    public boolean isAppMode() {
        return appMode;
    }

    public boolean isMixedMode() {
        return mixedMode;
    }

    public AdTextInfo getDynamicInfo() {
        return dynamicInfo;
    }

    /** Bidding: 0 none, 1 bids the budget price, 2 takes the price the app passes (1..bidPrice). */
    public int bidType;
    public int bidPrice;
    public int finalPrice;
    public DynamicConfig dynamicConfig;
    /** The width the ad's style was designed for; the dynamic view scales by it. */
    public int styleWidth;
    public AdInfo2 requestInfo = new AdInfo2();
    public String tag;
    public String adId;
    public String label;
    public String packageName;
    public String creativeId;
    public String traceId;
    public String adSource;
    public ActionInfo actionInfo;
    public MaterialInfo material;
    /** The ad's material group; its items marked for preloading are what MaterialLoadTask fetches. */
    public MaterialGroup widget;
    /** The scheduling strategy the server sent with the ad, or null. */
    public AdConfig strategy;
    /** When the ad was clicked, in ms. */
    public long elapsedTime;

    public int getBidType() {
        return bidType;
    }

    public int getBidPrice() {
        return bidPrice;
    }

    public void setFinalPrice(int finalPrice) {
        this.finalPrice = finalPrice;
    }

    public DynamicConfig getDynamicConfig() {
        return dynamicConfig;
    }

    public int getStyleWidth() {
        return styleWidth;
    }

    public AdInfo2 getRequestInfo() {
        return requestInfo;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getAdId() {
        return adId;
    }

    public String getLabel() {
        return label;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getCreativeId() {
        return creativeId;
    }

    public String getTraceId() {
        return traceId;
    }

    public String getAdSource() {
        return adSource;
    }

    public ActionInfo getActionInfo() {
        return actionInfo;
    }

    public MaterialInfo getMaterial() {
        return material;
    }

    public MaterialGroup getWidget() {
        return widget;
    }

    public AdConfig getStrategy() {
        return strategy;
    }

    public void setElapsedTime(long elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    /** The tracking data sent with click reports. */
    public String clickTracking;
    /** Where the last click came from: 1 touch, 2 slide button, 9 slide, wipe or shake. */
    public int clickSource;
    /** When the ad was loaded, in ms. */
    public long loadTime;
    /** The seed the request key is made from; empty when the ad has none. */
    public String idSeed;
    public String requestKey;

    public String getClickTracking() {
        return clickTracking;
    }

    public void setClickSource(int clickSource) {
        this.clickSource = clickSource;
    }

    public void setLoadTime(long loadTime) {
        this.loadTime = loadTime;
    }

    public String getIdSeed() {
        return idSeed;
    }

    /**
     * An id for the plays of this ad's video, made on first ask, that the player's reports carry.
     */
    public String playUuid;

    public String getPlayUuid() {
        if (playUuid == null) {
            playUuid = UUID.randomUUID().toString();
        }
        return playUuid;
    }

    /**
     * Whether a reward ad plays as an interactive page (AdManager's view) rather than as a
     * template or plain video view.
     */
    public static class Settings {
        public boolean enabled;
    }

    /** The ad's interactive setting; null when the server sends none. */
    public Settings settings;

    public Settings getSettings() {
        return settings;
    }

    /** The bid the mediation server sent when an ad network serves the ad; null otherwise. */
    public BidInfo bidInfo;

    public BidInfo getBidInfo() {
        return bidInfo;
    }

    /** The server's answer code and message for this ad. */
    public int code;
    public String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String slotId;
    /** The close button's settings; null for an ad without one. */
    public CloseConfig closeConfig;
    public String priceLevel;
    /** Where the ad came from, and the source its callbacks name. */
    public String source;
    public String callbackSource;
    /** How the last click was made: 1 container, 2 clickable view, 5 widget, 6 multi-touch, 7 tag 3. */
    public int reportType;

    public String getSlotId() {
        return slotId;
    }

    public String getRequestKey() {
        return requestKey;
    }

    public CloseConfig getCloseConfig() {
        return closeConfig;
    }

    public String getPriceLevel() {
        return priceLevel;
    }

    public String getSource() {
        return source;
    }

    public String getCallbackSource() {
        return callbackSource;
    }

    public void setReportType(int reportType) {
        this.reportType = reportType;
    }

    /** What a reward video view reads of the ad: its page, styles, deep link and light component. */
    public String pageUrl;
    public String materialId;
    public String videoType;
    /** 101: landscape action banner, 102: bottom bar only; portrait 1: banner. */
    public int landscapeStyle;
    public int portraitStyle;
    public boolean smartH5;
    public boolean localPage;
    public boolean nativeOnly;
    public DeeplinkInfo deeplinkInfo;
    public LightComponentInfo lightComponentInfo;
    public OrientationInfo orientationInfo;
    /** The widget kinds clicked so far (2 action button, 3 area, 4 banner, 5 video, ...). */
    public final java.util.Set<Integer> clickStates = new java.util.HashSet<>();

    public String getPageUrl() {
        return pageUrl;
    }

    public String getMaterialId() {
        return materialId;
    }

    public String getVideoType() {
        return videoType;
    }

    public int getLandscapeStyle() {
        return landscapeStyle;
    }

    public int getPortraitStyle() {
        return portraitStyle;
    }

    public boolean isLocalPage() {
        return localPage;
    }

    public boolean isNativeOnly() {
        return nativeOnly;
    }

    public DeeplinkInfo getDeeplinkInfo() {
        return deeplinkInfo;
    }

    public LightComponentInfo getLightComponentInfo() {
        return lightComponentInfo;
    }

    public OrientationInfo getOrientationInfo() {
        return orientationInfo;
    }

    public int getVideoWidth() {
        return videoInfo == null ? 0 : videoInfo.getWidth();
    }

    public int getVideoHeight() {
        return videoInfo == null ? 0 : videoInfo.getHeight();
    }

    public int getVideoDuration() {
        return videoInfo == null ? 0 : videoInfo.getDuration();
    }

    /** A booking ad (type 9). */
    public boolean isReserveAd() {
        return adType == 9;
    }

    /** Whether the promoted app is on the device. */
    public boolean isAppInstalled() {
        return AppUtils.isAppInstalled(AppHolder.getInstance().getContext(), getPackageName());
    }

    /** Whether the video's cover comes from the network rather than the local cache. */
    public boolean isCoverNetwork() {
        return videoInfo != null && videoInfo.getPreviewImageUrl() != null
                && !ImageCache.getInstance().isCached(videoInfo.getPreviewImageUrl());
    }

    /** Takes the icon from the app's first picture when the ad has none. */
    public void loadDetails() {
        if ((iconUrl == null || iconUrl.isEmpty()) && appInfo != null && appInfo.getImageInfo() != null
                && appInfo.getImageInfo().getImages() != null && !appInfo.getImageInfo().getImages().isEmpty()) {
            iconUrl = appInfo.getImageInfo().getImages().get(0);
        }
    }

    /** Records a click on a kind of widget. */
    public void setState(int state) {
        clickStates.add(state);
    }

    public boolean hasState(int state) {
        return clickStates.contains(state);
    }

    /** How the ad is laid out (layout type 2: the compact layout), or null. */
    public DisplayInfo displayInfo;

    public DisplayInfo getDisplayInfo() {
        return displayInfo;
    }

    /** The ad's images (its image material), and the codes that trace its request. */
    public ImageInfo imageInfo;
    public String traceCodes;
    /** Where on the ad the last click landed: 1 the ad, 2 special, 5 widget, or the view's own. */
    public int clickArea;

    public ImageInfo getImageInfo() {
        return imageInfo;
    }

    public String getTraceCodes() {
        return traceCodes;
    }

    public void setClickArea(int clickArea) {
        this.clickArea = clickArea;
    }
}
