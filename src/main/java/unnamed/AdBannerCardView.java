/*
 * Builds and fills a fixed-size ad banner card, choosing one of four layouts from the ad data each
 * time an ad is bound. bindAd first rebuilds every child view through initViews. A layout method
 * then arranges those shared fields inside a new contentContainer. Next come the close button, an
 * optional corner widget and an optional close-area widget, and finally onBound reports the
 * finished card. Clicks on the card, the icon, the action widget and the close controls go to the
 * adListener inherited from the base view, each only when a listener is set. Icon and background
 * images arrive through asynchronous loaders and are applied by posting work back to this view.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.util.List;

/**
 * Child views are public fields that are recreated on every bind, so a reference kept from an
 * earlier bind points to a view that is no longer in this card.
 */
public class AdBannerCardView extends AdBaseView {

    public RoundImageView appIcon;
    public TextView titleText;
    /**
     * Created only by bindDetailedLayout; initViews does not reset it, so after other layouts it
     * is null or still holds a view from an earlier detailed bind.
     */
    public PolicyTabView ratingBar;
    public TextView descriptionText;
    public TextView ratingText;
    public TextView userCountText;
    public ImageView downloadIcon;
    public TextView downloadCountText;
    public TextView sizeText;
    public TextView versionText;
    public ImageView starIcon;
    /**
     * Action button; initViews places it inside adWidgetContainer, and each layout method adds
     * that container with its own position rules.
     */
    public AdActionView adWidget;
    /**
     * Null until a corner style with a hot area is bound.
     */
    public AdWidgetView cornerAdWidget;
    /**
     * Created by bindAdLogo whenever a button style exists, but added to closeContainer only when
     * that style has a hot area.
     */
    public AdWidgetView closeAdWidget;
    /**
     * Replaced by each layout method; in the image layout it sits inside an extra FrameLayout
     * rather than directly in this view.
     */
    public RelativeLayout contentContainer;
    /**
     * Carries a generated id so that the info column in each layout can be placed LEFT_OF it.
     */
    public RelativeLayout adWidgetContainer;
    public ImageView closeButton;
    /**
     * Wraps closeButton so that bindAdLogo can centre the button and add a hot-area widget in the
     * same RelativeLayout.
     */
    public RelativeLayout closeContainer;

    /**
     * Used by the action widget and the corner widget; it forwards their item events to
     * onWidgetEvent with the reported coordinates, indexes and click type, and drops the source
     * view and goLogin flag.
     */
    public final ViewChangeListener widgetClickListener = new ViewChangeListener() {
        @Override
        public void onItemChanged(View carouselView, int x, int y, int specIndex, int changeIndex, boolean goLogin, AdEvent.AdClickType clickType) {
            // The listener is read when the event fires, so a listener set after binding still
            // receives it.
            AdActionListener listener = AdBannerCardView.this.adListener;
            if (listener != null) {
                listener.onWidgetEvent(x, y, specIndex, changeIndex, clickType);
            }
        }
    };
    /**
     * Shared by closeButton and, when it is present, closeAdWidget, so both report a close through
     * the same onClose call.
     */
    public final View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AdActionListener listener = AdBannerCardView.this.adListener;
            if (listener != null) {
                listener.onClose();
            }
        }
    };

    /**
     * Each shorter constructor delegates to the next, ending in the three-argument one with null
     * attributes and style 0.
     */
    public AdBannerCardView(Context context) {
        this(context, null);
    }

    public AdBannerCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdBannerCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getDefaultWidth() {
        // 宽度不超过360dp和屏幕短边，两侧各留15dp
        int maxWidth = DisplayUtil.dpToPx(getContext(), 360);
        // The minimum of width and height does not depend on which of the two values is larger.
        int screenWidth = Math.min(LayoutUtils.getScreenWidth(), LayoutUtils.getScreenHeight());
        int overlayWidth = 0;
        if (maxWidth > screenWidth) {
            overlayWidth = maxWidth - screenWidth;
        }
        // Example at density 3 with a 1000px short side: maxWidth 1080, overlayWidth 80, result
        // 1080 - 80 - 90 = 910px. With a 1440px short side overlayWidth stays 0 and the result is
        // 990px.
        return maxWidth - overlayWidth - DisplayUtil.dpToPx(getContext(), 15) * 2;
    }

    /**
     * A fixed 90dp height, used for the content area in every layout and for the size of the
     * blurred background crop.
     */
    @Override
    public int getDefaultHeight() {
        return DisplayUtil.dpToPx(getContext(), 90);
    }

    /**
     * Rebuilds the card from scratch on every call. The close, corner and logo steps must follow
     * the layout step because they use adWidget, adWidgetContainer, closeButton and
     * closeContainer, which initViews and setupCloseButton create.
     */
    @Override
    public void bindAd(AdData2 adData, int loadType) {
        initViews(getContext());
        // Special, locked or info-hidden data gets an icon layout. When the validator accepts the
        // data it is the detailed version; otherwise it is the app-info version with a rating row.
        if (adData.isSpecial() || adData.isLocked() || adData.isInfoHidden()) {
            if (ResponseValidator.isValidResponse(adData)) {
                bindDetailedLayout(adData);
            } else {
                bindAppInfoLayout(adData);
            }
        } else {
            // 判断是否有图片
            AdInfo3 adInfo3 = adData.getAdInfo3();
            final List<String> imageUrls = adInfo3 == null ? null : adInfo3.getImageUrls();
            // A null AdInfo3, a null list and an empty list all count as having no image, which
            // leads to the text-only layout.
            boolean isNoImage = imageUrls == null || imageUrls.isEmpty();
            if (isNoImage) {
                bindSimpleLayout(adData);
            } else {
                bindImageBackgroundLayout(adData);
            }
        }
        // Must run before bindAdLogo, which reads closeButton's layout params and adds views to
        // closeContainer.
        setupCloseButton();
        bindCornerAd(adData);
        bindAdLogo(adData);
        feedbackPanel = null;
        // Called last so that onBound receives the card with every child already in place.
        onBound(this, adData);
    }

    /**
     * 初始化视图
     */
    public final void initViews(Context context) {
        // Removing all children first keeps repeated binds from stacking layouts. Every view below
        // is new, so style changes made by an earlier layout, such as the white text of the image
        // layout, do not carry over.
        removeAllViews();
        // A click on the whole card reports the touch coordinates recorded by the base view as a
        // plain CLICK.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AdActionListener adListener = AdBannerCardView.this.adListener;
                if (adListener != null) {
                    adListener.onWidgetClick(clickX, clickY, clickRawX, clickRawY, AdEvent.AdClickType.CLICK);
                }
            }
        });
        // White rounded background; the image layout may later replace it with a rounded blurred
        // bitmap.
        setBackground(DrawableUtils.createRoundRectDrawable(getContext(), 16, "#FFFFFF"));
        //1.1初始化appIcon
        appIcon = new RoundImageView(context, DisplayUtil.dpToPx(context, 15));
        RelativeLayout.LayoutParams appIconParams = new RelativeLayout.LayoutParams(
                DisplayUtil.dpToPx(context, 60),
                DisplayUtil.dpToPx(context, 60)
        );
        int appIconMargin = DisplayUtil.dpToPx(context, 14);
        appIconParams.setMargins(
                DisplayUtil.dpToPx(context, 15),
                appIconMargin,
                0,
                appIconMargin
        );
        appIcon.setLayoutParams(appIconParams);
        // The generated id lets info columns be positioned RIGHT_OF the icon.
        appIcon.setId(IdGenerator.generateId());
        appIcon.setScaleType(ImageView.ScaleType.FIT_XY);
        // Icon item events go to onWidgetClick, while widgetClickListener sends action-widget
        // events to onWidgetEvent.
        appIcon.setOnADWidgetClickListener(new ViewChangeListener() {
            @Override
            public void onItemChanged(View carouselView, int x, int y, int specIndex, int changeIndex, boolean goLogin, AdEvent.AdClickType clickType) {
                AdActionListener adListener = AdBannerCardView.this.adListener;
                if (adListener != null) {
                    adListener.onWidgetClick(x, y, specIndex, changeIndex, clickType);
                }
            }
        });
        //1.3初始化titleText
        titleText = new TextView(context);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        titleText.setTextColor(Color.BLACK);
        titleText.setTypeface(Typeface.DEFAULT_BOLD);
        titleText.setSingleLine();
        titleText.setEllipsize(TextUtils.TruncateAt.END);

        //1.4 初始化星级、评分、用户数和下载图标
        starIcon = new ImageView(context);
        // The star and download icons use LinearLayout params because they are placed in the
        // horizontal rating row.
        LinearLayout.LayoutParams starLayoutParams = new LinearLayout.LayoutParams(
                DisplayUtil.dpToPx(context, 8),
                DisplayUtil.dpToPx(context, 9)
        );
        starLayoutParams.rightMargin = DisplayUtil.dpToPx(context, 3);
        starIcon.setImageDrawable(ResourceLoader2.loadDrawable(context, "vivo_module_star.png"));
        starIcon.setScaleType(ImageView.ScaleType.FIT_XY);
        starIcon.setLayoutParams(starLayoutParams);

        ratingText = new TextView(context);
        ratingText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        ratingText.setTextColor(Color.parseColor("#5C81FF"));
        ratingText.setSingleLine();
        ratingText.setIncludeFontPadding(false);
        
        userCountText = new TextView(context);
        userCountText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        userCountText.setTextColor(Color.parseColor("#999999"));
        userCountText.setSingleLine();
        userCountText.setAlpha(0.7f);
        userCountText.setIncludeFontPadding(false);
        
        downloadIcon = new ImageView(context);
        downloadIcon.setImageDrawable(ResourceLoader2.loadDrawable(context, "vivo_module_biz_ui_download_gray.png"));
        LinearLayout.LayoutParams downloadLayoutParams = new LinearLayout.LayoutParams(
                DisplayUtil.dpToPx(context, 7.42f),
                DisplayUtil.dpToPx(context, 7.4f)
        );
        downloadLayoutParams.leftMargin = DisplayUtil.dpToPx(context,4.3f);
        downloadIcon.setScaleType(ImageView.ScaleType.FIT_XY);
        downloadIcon.setLayoutParams(downloadLayoutParams);

        //1.5初始化descriptionText
        descriptionText = new TextView(context);
        descriptionText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        descriptionText.setTextColor(Color.BLACK);
        descriptionText.setAlpha(0.5f);
        descriptionText.setSingleLine();
        descriptionText.setEllipsize(TextUtils.TruncateAt.END);
        //1.6 初始化versionText
        versionText = new TextView(context);
        versionText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        versionText.setTextColor(Color.parseColor("#000000"));
        versionText.setSingleLine();
        versionText.setAlpha(0.5f);
        sizeText = new TextView(context);
        sizeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        sizeText.setTextColor(Color.parseColor("#000000"));
        sizeText.setSingleLine();
        sizeText.setAlpha(0.5f);
        downloadCountText = new TextView(context);
        downloadCountText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        downloadCountText.setTextColor(Color.parseColor("#999999"));
        downloadCountText.setSingleLine();
        downloadCountText.setEllipsize(TextUtils.TruncateAt.END);

        //2.:adWidget
        adWidgetContainer = new RelativeLayout(this.getContext());
        RelativeLayout.LayoutParams adWidgetContainerParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        adWidget = new AdActionView(context);
        RelativeLayout.LayoutParams adWidgetParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        adWidgetParams.addRule(RelativeLayout.CENTER_VERTICAL);
        adWidget.setLayoutParams(adWidgetParams);
        adWidgetContainer.setId(IdGenerator.generateId());
        adWidgetContainerParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        adWidgetContainerParams.addRule(RelativeLayout.CENTER_VERTICAL);
        adWidgetContainerParams.rightMargin = DisplayUtil.dpToPx(context, 15);
        adWidgetContainer.setLayoutParams(adWidgetContainerParams);
        adWidgetContainer.addView(adWidget);
        // Action widget events go through widgetClickListener until bindCornerAd clears this
        // listener for a hot-area style.
        adWidget.setOnAWClickListener(widgetClickListener);
    }

    /**
     * 1.应用信息布局：图标、标题、评分与用户数、描述
     */
    public final void bindAppInfoLayout(AdData2 adData){
        // Places the icon on the left, the action container on the right and a three-row info
        // column between them, each row 4dp below the one before. The column's rules depend on the
        // ids of appIcon and adWidgetContainer set in initViews.
        Context context = getContext();
        contentContainer = new RelativeLayout(context);
        // The content area uses the default size computed from the screen, not the measured size
        // of this view.
        addView(contentContainer, getDefaultWidth(), getDefaultHeight());

        LinearLayout infoContainer = new LinearLayout(context);
        infoContainer.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout.LayoutParams infoContainerParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        infoContainerParams.leftMargin = DisplayUtil.dpToPx(context,10);
        infoContainerParams.rightMargin = DisplayUtil.dpToPx(context,11);
        infoContainerParams.addRule(RelativeLayout.CENTER_VERTICAL);
        infoContainerParams.addRule(RelativeLayout.RIGHT_OF, appIcon.getId());
        infoContainerParams.addRule(RelativeLayout.LEFT_OF, adWidgetContainer.getId());

        LinearLayout ratingContainer = new LinearLayout(context);
        ratingContainer.setGravity(Gravity.CENTER_VERTICAL);
        ratingContainer.setOrientation(LinearLayout.HORIZONTAL);
        ratingContainer.addView(starIcon);
        ratingContainer.addView(ratingText);
        
        // A 1dp by 8dp grey divider between rating and user count, with 7dp on each side.
        View split = new View(context);
        LinearLayout.LayoutParams splitParams = new LinearLayout.LayoutParams(
                DisplayUtil.dpToPx(context, 1),
                DisplayUtil.dpToPx(context, 8)

        );
        splitParams.leftMargin = DisplayUtil.dpToPx(context, 7);
        splitParams.rightMargin = DisplayUtil.dpToPx(context, 7);
        splitParams.topMargin = DisplayUtil.dpToPx(context,0.33f);
        split.setLayoutParams(splitParams);
        split.setBackgroundColor(Color.parseColor("#999999"));
        split.setAlpha(0.7f);
        ratingContainer.addView(split);
        ratingContainer.addView(userCountText);
        ratingContainer.addView(downloadIcon);
        // 第一行标题，第二行星星和用户数，第三行：简短描述
        infoContainer.addView(titleText);
        int margin = DisplayUtil.dpToPx(context, 4);
        LinearLayout.LayoutParams ratingParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        ratingParams.topMargin = margin;
        infoContainer.addView(ratingContainer, ratingParams);
        LinearLayout.LayoutParams descParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        descParams.topMargin = margin;
        infoContainer.addView(descriptionText, descParams);
        
        // 添加到父容器
        contentContainer.addView(appIcon);
        // The icon and the action container keep the params set in initViews; only the info column
        // gets new params here.
        contentContainer.addView(infoContainer, infoContainerParams);
        contentContainer.addView(adWidgetContainer);
        
        // 加载图标
        loadAppIcon(appIcon, adData.getIconUrl());
        //设置广告内容
        AdInfo3 adInfo3 = adData.getAdInfo3();
        // Without AdInfo3 the title stays empty.
        if (adInfo3 != null) {
            titleText.setText(adInfo3.getTitle());
        }
        AdData appInfo = adData.getAppInfo();
        // Missing or hidden app info hides the whole rating row, so the description moves up under
        // the title.
        if (appInfo == null) {
            ratingContainer.setVisibility(GONE);
        } else {
            if (adData.isInfoHidden()) {
                ratingContainer.setVisibility(GONE);
            } else {
                // The rating count is shown in its plain string form; for example, 4 becomes "4".
                ratingText.setText(appInfo.getRatingCount() + "");
                //用户数
                userCountText.setText(formatDownloadCount(appInfo));
            }
        }
        descriptionText.setText(initViewsText(adData));
        // 设置按钮区域AdActionView
        adWidget.resetState();
        // Every layout resets, refreshes and then gives the ad data to the action widget, in that
        // order.
        adWidget.refresh();
        adWidget.setText(adData);
    }

    /**
     * 2.只有文字，没有图片
     */
    public final void bindSimpleLayout(AdData2 adData){
        // Text-only layout: title and description in a column 24dp from the left with 27dp top and
        // bottom margins, and the action container on the right; no icon is added.
        Context context = getContext();
        contentContainer = new RelativeLayout(context);
        addView(contentContainer, getDefaultWidth(), getDefaultHeight());

        LinearLayout infoContainer = new LinearLayout(context);
        infoContainer.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout.LayoutParams infoContainerParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        infoContainerParams.leftMargin = DisplayUtil.dpToPx(context,24);
        int margin = DisplayUtil.dpToPx(context, 27);
        infoContainerParams.topMargin = margin;
        infoContainerParams.bottomMargin = margin;
        infoContainerParams.addRule(RelativeLayout.CENTER_VERTICAL);
        infoContainerParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        // LEFT_OF keeps a long title from running under the action container, and the end ellipsis
        // set in initViews shortens it.
        infoContainerParams.addRule(RelativeLayout.LEFT_OF, adWidgetContainer.getId());
        
        // 第一行标题，第二行描述
        infoContainer.addView(titleText);
        infoContainer.addView(descriptionText);

        // 添加到父容器
        contentContainer.addView(infoContainer, infoContainerParams);
        
        // These params replace the MATCH_PARENT height set in initViews, so here the container
        // wraps its content and is centred vertically.
        RelativeLayout.LayoutParams adWidgetParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        adWidgetParams.addRule(RelativeLayout.CENTER_VERTICAL);
        adWidgetParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        adWidgetParams.rightMargin = DisplayUtil.dpToPx(context,15);
        contentContainer.addView(adWidgetContainer, adWidgetParams);
        AdInfo3 adInfo3 = adData.getAdInfo3();
        if (adInfo3 != null) {
            titleText.setText(adInfo3.getTitle());
        }
        descriptionText.setText(initViewsText(adData));
        // 设置按钮区域AdActionView
        adWidget.resetState();
        adWidget.refresh();
        adWidget.setText(adData);
    }

    /**
     * 3.详细布局：图标、标题、版本与大小、下载文案与政策标签
     */
    public final void bindDetailedLayout(AdData2 adData){
        // Icon layout with three rows: title, then version and size, then download text with
        // policy tabs. The title and details come from getAppInfo, not from AdInfo3.
        Context context = getContext();
        contentContainer = new RelativeLayout(context);
        addView(contentContainer, getDefaultWidth(), getDefaultHeight());

        LinearLayout infoContainer = new LinearLayout(context);
        infoContainer.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout.LayoutParams infoContainerParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        infoContainerParams.leftMargin = DisplayUtil.dpToPx(context,10);
        infoContainerParams.rightMargin = DisplayUtil.dpToPx(context,11);
        infoContainerParams.addRule(RelativeLayout.CENTER_VERTICAL);
        infoContainerParams.addRule(RelativeLayout.RIGHT_OF, appIcon.getId());
        infoContainerParams.addRule(RelativeLayout.LEFT_OF, adWidgetContainer.getId());
        // 1. 版本和大小行
        LinearLayout versionLayout = new LinearLayout(context);
        versionLayout.setGravity(Gravity.CENTER_VERTICAL);
        versionLayout.setOrientation(LinearLayout.HORIZONTAL);
        versionLayout.addView(versionText);
        View split = new View(context);
        LinearLayout.LayoutParams splitParams = new LinearLayout.LayoutParams(
                DisplayUtil.dpToPx(context, 1),
                DisplayUtil.dpToPx(context, 10)
        );
        splitParams.leftMargin = DisplayUtil.dpToPx(context, 7);
        splitParams.rightMargin = DisplayUtil.dpToPx(context, 7);
        split.setLayoutParams(splitParams);
        split.setBackgroundColor(Color.parseColor("#CCCCCC"));
        versionLayout.addView(split);
        versionLayout.addView(sizeText);
        // 2. 下载文案、分隔线和政策标签行
        LinearLayout ratingInfoLayout1 = new LinearLayout(context);
        ratingInfoLayout1.setOrientation(LinearLayout.HORIZONTAL);
        ratingInfoLayout1.setGravity(Gravity.CENTER_VERTICAL);

        // 3. 融合文本
        LinearLayout.LayoutParams combinedTextParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // Weight 1 lets the download text take the space left in the row, while the divider and
        // the policy tabs have weight 0.
        combinedTextParams.weight = 1.0f;
        ratingInfoLayout1.addView(downloadCountText, combinedTextParams);
        //2.5
        View verticalSplit = new View(context);
        LinearLayout.LayoutParams verticalSplitParams = new LinearLayout.LayoutParams(
                DisplayUtil.dpToPx(context, 1),
                DisplayUtil.dpToPx(context, 8)
        );
        int splitMargin = DisplayUtil.dpToPx(context, 4);
        verticalSplitParams.leftMargin = splitMargin;
        verticalSplitParams.rightMargin = splitMargin;
        verticalSplitParams.weight = 0f;
        verticalSplit.setBackgroundColor(Color.parseColor("#CCCCCC"));
        ratingInfoLayout1.addView(verticalSplit, verticalSplitParams);
        //2.6 policyText 
        LinearLayout.LayoutParams policyTextParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        policyTextParams.weight = 0f;
        // Policy tabs are styled with grey, size-9 text here; setPolicy fills them further down
        // once the rows are in place.
        ratingBar = new PolicyTabView(this.getContext());
        ratingBar.styleTabs(Color.parseColor("#999999"), 9);
        ratingBar.setId(IdGenerator.generateId());
        ratingInfoLayout1.addView(ratingBar, policyTextParams);       
        // 第一行标题，第二行版本和大小，第三行下载文案和政策标签
        infoContainer.addView(titleText);
        int margin = DisplayUtil.dpToPx(context, 4);
        LinearLayout.LayoutParams versionLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        versionLayoutParams.topMargin = margin;
        infoContainer.addView(versionLayout, versionLayoutParams);
        LinearLayout.LayoutParams r1Params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        r1Params.topMargin = margin;
        infoContainer.addView(ratingInfoLayout1, r1Params);

        // 添加到父容器
        contentContainer.addView(appIcon);
        contentContainer.addView(infoContainer, infoContainerParams);
        contentContainer.addView(adWidgetContainer);

        // 加载图标
        loadAppIcon(appIcon, adData.getIconUrl());
        //设置广告内容
        AdData appInfo = adData.getAppInfo();
        // When app info is missing or hidden, the version row is hidden and the title, size and
        // download text are not set.
        if (appInfo == null) {
            versionLayout.setVisibility(GONE);
        } else {
            if (adData.isInfoHidden()) {
                versionLayout.setVisibility(GONE);
            } else {
                if (!TextUtils.isEmpty(appInfo.getAppVersion())) {
                    // Example: version "10.20.300" becomes "V10.20.300" and is cut to its first 8
                    // characters, "V10.20.3"; a shorter string such as "V1.2" stays whole.
                    String ver = "V" + appInfo.getAppVersion();
                    ver = ver.length() > 8 ? ver.substring(0, 8) : ver;
                    versionText.setText(ver);
                }
                // The size is divided by 1024 and shown with an M suffix, with a floor of 1: 51200
                // gives "50M", while 500 gives 0 and is shown as "1M".
                int size = (int) (appInfo.getAppSize() / 1024L);
                size = size <= 0 ? 1 : size;
                sizeText.setText(size + "M");
                downloadCountText.setText(appInfo.getDownloadText());
                titleText.setText(appInfo.getTitle());
            }
        }
        // Runs even when app info is missing, and passes the policyText field from the base view.
        ratingBar.setPolicy(adData, policyText);
        // 设置按钮区域AdActionView
        adWidget.resetState();
        adWidget.refresh();
        adWidget.setText(adData);
    }

    /**
     * 4、图片背景图层
     */
    public final void bindImageBackgroundLayout(AdData2 adData) {
        // Image layout: a default-size FrameLayout with a translucent rounded background holds a
        // 52dp-tall content container centred vertically. The card's own background becomes a
        // blurred, rounded crop of the first image.
        Context context = getContext();
        FrameLayout frameLayout = new FrameLayout(context);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(getDefaultWidth(), getDefaultHeight());
        frameLayout.setBackground(DrawableUtils.createRoundRectDrawable(getContext(), 16, "#20000000"));
        addView(frameLayout, lp);
        contentContainer = new RelativeLayout(context);
        // 第一行标题，第二行描述
        LinearLayout infoContainer = new LinearLayout(context);
        infoContainer.setOrientation(LinearLayout.VERTICAL);
        // The shared text views are restyled in bold white with a shadow so they show over the
        // picture; the next initViews resets them.
        titleText.setTextColor(Color.WHITE);
        titleText.setTypeface(Typeface.DEFAULT_BOLD);
        titleText.setShadowLayer(4f, 0, 4f, Color.parseColor("#66000000"));
        descriptionText.setTextColor(Color.WHITE);
        descriptionText.setTypeface(Typeface.DEFAULT_BOLD);
        descriptionText.setShadowLayer(4f, 0, 4f, Color.parseColor("#66000000"));
        // Removes the 0.5 alpha that initViews gave the description.
        descriptionText.setAlpha(1.0f);
        infoContainer.addView(titleText);
        infoContainer.addView(descriptionText);
        RelativeLayout.LayoutParams infoLP = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        infoLP.leftMargin = DisplayUtil.dpToPx(context,24);
        int margin = DisplayUtil.dpToPx(context, 27);
        infoLP.topMargin = margin;
        infoLP.bottomMargin = margin;
        infoLP.addRule(RelativeLayout.CENTER_VERTICAL);
        infoLP.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        infoLP.addRule(RelativeLayout.LEFT_OF, adWidgetContainer.getId());
        contentContainer.addView(infoContainer,infoLP);
        RelativeLayout.LayoutParams adWidgetLP = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        adWidgetLP.addRule(RelativeLayout.CENTER_VERTICAL);
        adWidgetLP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        adWidgetLP.rightMargin = DisplayUtil.dpToPx(context,15);
        contentContainer.addView(adWidgetContainer, adWidgetLP);
        adWidget.resetState();
        adWidget.refresh();
        adWidget.setText(adData);
        //设置广告内容
        AdInfo3 adInfo3 = adData.getAdInfo3();
        if (adInfo3 != null) {
            //设置背景图
            titleText.setText(adInfo3.getTitle());
            // Only the first URL is used, and only when it is already in ImageCache; on a cache
            // miss no picture is shown and nothing is fetched here.
            List<String> imageUrls = adInfo3.getImageUrls();
            if (imageUrls != null && !imageUrls.isEmpty()) {
                String imageUrl = imageUrls.get(0);
                ImageCache cache = ImageCache.getInstance();
                Bitmap cacheImg = cache.getImage(imageUrl);
                if(cacheImg != null) {
                    // The raw image goes on the content container at once, before the blurred
                    // version is ready.
                    contentContainer.setBackground(new BitmapDrawable(cacheImg));
                    // Cropped to the card's default size so that the blurred result matches the
                    // background area.
                    Bitmap bitmap = BlurUtils.centerCrop(cacheImg, getDefaultWidth(), getDefaultHeight());
                    BlurUtils.blurAsync(bitmap, 1f, 50, new BlurUtils.BlurCallback() {
                        @Override
                        public void onSuccess(Bitmap blurred) {
                            // Both blur callbacks post to this view, so the background is set on
                            // the UI thread.
                            AdBannerCardView.this.post(new SafeRunnable() {
                                @Override
                                public void doRun() {
                                    // The rounded blur replaces the white rounded background from
                                    // initViews, with corners of 16dp radius.
                                    Bitmap rounded = roundCornersFor(AdBannerCardView.this, blurred, DisplayUtil.dpToPx(context,16));
                                    AdBannerCardView.this.setBackground(new BitmapDrawable(rounded));
                                }
                            });
                        }

                        @Override
                        public void onFailure() {
                            // 模糊失败时使用未模糊的裁剪图
                            AdBannerCardView.this.post(new SafeRunnable() {
                                @Override
                                public void doRun() {
                                    // On failure the same rounding is applied to the unblurred
                                    // crop.
                                    Bitmap rounded = roundCornersFor(AdBannerCardView.this, bitmap, DisplayUtil.dpToPx(context,16));
                                    AdBannerCardView.this.setBackground(new BitmapDrawable(rounded));
                                }
                            });
                        }
                    });
                }
            }
        }
        descriptionText.setText(initViewsText(adData));
        // The content is added to the frame last, after its text and background are set; it is
        // 52dp tall and centred vertically in the 90dp frame.
        final FrameLayout.LayoutParams contentLP = new FrameLayout.LayoutParams(getDefaultWidth(), DisplayUtil.dpToPx(context, 52));
        contentLP.gravity = Gravity.CENTER_VERTICAL;
        frameLayout.addView(contentContainer, contentLP);
    }

    /**
     * Static helper called from the posted runnables; it only delegates to roundCorners on the
     * given card.
     */
    public static Bitmap roundCornersFor(AdBannerCardView adBannerCardView, Bitmap bitmap, float roundingRadius) {
        return adBannerCardView.roundCorners(bitmap, roundingRadius);
    }

    /**
     * An opaque anti-aliased rounded rectangle is drawn first as a mask. SRC_IN then keeps only
     * the source pixels that fall inside it, so the corners stay transparent. The output has the
     * input's size and uses ARGB_4444, which gives each channel 4 bits.
     */
    public final Bitmap roundCorners(Bitmap bitmap, float roundingRadius) {
        // 创建一个和原图大小一致的图片，此位图将用于绘制
        Bitmap roundedBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_4444);
        // 创建一个画板，并设置其背景位图
        Canvas canvas = new Canvas(roundedBitmap);
        // 创建一个画笔
        Paint paint = new Paint();
        // 设置抗锯齿
        paint.setAntiAlias(true);

        // 创建一个和原图大小相同的矩形，用于后续的裁剪操作
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // 创建一个矩形，用于后续的裁剪操作，其坐标与rect相同
        final RectF rectF = new RectF(rect);

        // 用透明色填充画布
        canvas.drawARGB(0, 0, 0, 0);
        // 用color画一个圆角矩形
        canvas.drawRoundRect(rectF, roundingRadius, roundingRadius, paint);

        // 只在与圆角矩形相交的部分绘图
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // 把原来的图片绘画进去
        canvas.drawBitmap(bitmap, rect, rectF, paint);

        return roundedBitmap;
    }

    /**
     * Returns the user count with a 人 suffix; for example, "20" gives "20人". Null info or an empty
     * count gives the fixed text "1w人".
     */
    public final String formatDownloadCount(AdData appInfo){
        if (appInfo == null || TextUtils.isEmpty(appInfo.getUserCount())) {
            return "1w人";
        }
        String userCount = appInfo.getUserCount();
        return userCount + "人";
    }

    /**
     * 设置关闭按钮
     */
    public final void setupCloseButton() {
        // Creates a new close container and button on each bind, after initViews has removed the
        // old ones. The button's 16dp square FrameLayout params are converted to RelativeLayout
        // params when the RelativeLayout container adds it.
        closeContainer = new RelativeLayout(getContext());
        closeButton = new ImageView(getContext());
        closeButton.setLayoutParams(new FrameLayout.LayoutParams(
                DisplayUtil.dpToPx(getContext(), 16),
                DisplayUtil.dpToPx(getContext(), 16)
        ));
        
        closeButton.setImageDrawable(ResourceLoader2.loadDrawable(getContext(), "vivo_module_banner_close.png"));
        closeButton.setOnClickListener(closeClickListener);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // The close container sits 8dp from the left and 2.33dp from the top of this view.
        params.leftMargin = DisplayUtil.dpToPx(getContext(), 8);
        params.topMargin = DisplayUtil.dpToPx(getContext(), 2.33f);
        closeContainer.addView(closeButton);
        this.addView(closeContainer,  params);
    }

    /**
     * 加载应用图标
     */
    public final void loadAppIcon(RoundImageView imageView, String url) {
        // A still image is applied with setImageBitmap. GIF data is given a white overlay colour
        // and then set as the round view's GIF source. Both are posted so that they run on the UI
        // thread.
        GifLoader.getInstance().load(url, new ImageLoadCallback() {
            @Override
            public void onBitmapLoaded(String url, Bitmap bitmap) {
                AdBannerCardView.this.post(new SafeRunnable() {
                    @Override
                    public void doRun() {
                        if (imageView != null) {
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                });
            }

            @Override
            public void onGifLoaded(String url, byte[] gifData, File cacheFile) {
                AdBannerCardView.this.post(new SafeRunnable() {
                    @Override
                    public void doRun() {
                        if (imageView != null) {
                            imageView.setGifRoundWithOverlayColor(Color.parseColor("#FFFFFF"));
                            imageView.setGifSource(gifData, cacheFile);
                        }
                    }
                });
            }
        });
    }

    /**
     * Does nothing when there is no corner style. Otherwise the action widget is bound with the
     * data and the argument 1, and a hot-area style adds a corner widget to adWidgetContainer.
     */
    public final void bindCornerAd(AdData2 adData) {
        ButtonStyle buttonStyle = adData.getCornerButtonStyle();
        if (buttonStyle == null) {
            return;
        }
        if (cornerAdWidget != null) {
            adWidgetContainer.removeView(cornerAdWidget);
        }
        adWidget.bind(adData, 1);
        if (buttonStyle.hasHotArea()) {
            cornerAdWidget = new AdWidgetView(getContext());
            // With the action widget's listener cleared, events through widgetClickListener come
            // only from the corner widget.
            adWidget.setOnAWClickListener(null);
            cornerAdWidget.setOnADWidgetClickListener(widgetClickListener);
            cornerAdWidget.setDataToView(buttonStyle);
            adWidgetContainer.addView(cornerAdWidget);
        }
    }

    /**
     * Does nothing without a button style. Otherwise it sizes and centres the close icon from the
     * style, with 16 as the default, and for a hot area it moves the close action from the button
     * to closeAdWidget.
     */
    public final void bindAdLogo(AdData2 adData) {
        ButtonStyle buttonStyle = adData.getButtonStyle();
        if (buttonStyle == null) {
            return;
        }
        closeAdWidget = new AdWidgetView(getContext());
        ViewGroup.LayoutParams logoLayoutParams = closeButton.getLayoutParams();
        closeButton.setScaleType(ImageView.ScaleType.FIT_XY);
        // The size change applies only when the button holds RelativeLayout params, which
        // closeContainer gave it when the button was added.
        if (logoLayoutParams instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams logoViewParams = (RelativeLayout.LayoutParams) logoLayoutParams;
            // 设置关闭按钮居中显示
            logoViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            logoViewParams.width = buttonStyle.resolveWidth(getContext(), 16);
            logoViewParams.height = buttonStyle.resolveHeight(getContext(), 16);
            closeButton.setLayoutParams(logoViewParams);
        }
        if (buttonStyle.hasHotArea()) {
            // The button's own listener is removed, so a close is reported only through
            // closeAdWidget.
            closeButton.setOnClickListener(null);
            closeAdWidget.setDataToView(buttonStyle);
            closeAdWidget.setOnClickListener(closeClickListener);
            closeContainer.addView(closeAdWidget);
        }
    }
}
