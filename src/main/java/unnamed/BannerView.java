/*
 * Builds a banner ad view in code: a white layout sized from the screen holds a background image,
 * a round icon, a text column, an action button and a corner close button. bindAd stores the ad,
 * resets the button, sets up the close overlay, chooses an image URL and fills the views through
 * bindContent or showPlaceholder. GIFs load asynchronously and their results are posted back to
 * the view. Taps reach bannerClickListener as onWidgetClick, onWidgetEvent or onClose, depending
 * on the view tapped. updateLayoutForSize moves the close button and feedback panel to the bottom
 * or the top, depending on where the view sits on screen.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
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

public class BannerView extends AdBaseView {

    /**
     * 基础布局
     */
    public RelativeLayout rootLayout;
    /**
     * Full-size background image, stretched with FIT_XY; it is shown for non-icon material and by
     * showPlaceholder.
     */
    public ImageView bgImage;
    public RoundImageView roundImage;
    /**
     * Static id shared by all instances; textLayoutParams uses it in a RIGHT_OF rule to keep the
     * text column to the right of the icon.
     */
    public static final int imageViewId = IdUtils.generateId();

    /**
     * 中心布局：文本区域
     */
    public LinearLayout textContainer;
    public TextView subtitleView;
    public TextView titleView;
    public TextView descView;
    public AdTagView tagView;

    public AdMarkView markView;
    /**
     * Kept as a field because bindContent edits its margins and vertical-centring rule in place
     * for each material type.
     */
    public RelativeLayout.LayoutParams textLayoutParams;
    /**
     * 右侧布局：行动按钮
     */
    public RelativeLayout widgetContainer;

    /**
     * Placement for feedbackPanel; the two layout methods replace it and onCreateViewHolder
     * applies it again, so the last choice made by updateLayoutForSize wins.
     */
    public RelativeLayout.LayoutParams iconLayoutParams;
    /**
     * Static id for widgetContainer, used by a LEFT_OF rule so the text column ends before the
     * action button.
     */
    public static final int rightLayoutId = IdUtils.generateId();
    public AdActionView actionView;
    /**
     * Corner hot-area widget created by bindDataWidget; while it is present it takes button taps
     * in place of actionView.
     */
    public AdWidgetView adWidget;


    /**
     * 关闭布局
     */
    public ImageView closeImage;
    public RelativeLayout closeContainer;
    /**
     * Close image size in pixels, 20dp each way; bindOverlayWidget may resize the image later from
     * the button style.
     */
    public int closeWidth;
    public int closeHeight;
    /**
     * Created at most once, on the first bind whose ad has a button style; later binds skip the
     * overlay setup.
     */
    public AdWidgetView overlayWidget;

    /**
     * Current ad, set by bindAd before bindContent and resetViews dereference it.
     */
    public AdData2 adItem;

    public AdActionListener bannerClickListener;

    public BannerView(Context context) {
        this(context, null);
    }

    /**
     * showImage is set after initViews has run through the chained constructors; it is read only
     * in bindAd.
     */
    public BannerView(Context context, boolean withImage) {
        this(context);
        showImage = withImage;
    }

    public BannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Field initializers, including widgetClickListener and clickListener, run after super and
     * before initViews, so both listeners are non-null when initViews wires them.
     */
    public BannerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    /**
     * Applies the current iconLayoutParams to feedbackPanel after the base call. That places it
     * top-left or bottom-left, whichever updateLayoutForSize chose last.
     */
    @Override
    public FeedbackPanel onCreateViewHolder(ViewGroup viewGroup, AdData2 adItem) {
        FeedbackPanel onCreateViewHolder = super.onCreateViewHolder(viewGroup, adItem);
        feedbackPanel.setLayoutParams(iconLayoutParams);
        return onCreateViewHolder;
    }

    /**
     * Binds the action button and, when the corner style has a hot area, adds an AdWidgetView to
     * widgetContainer. Without a corner style nothing changes, not even actionView's bound data.
     */
    public final void bindDataWidget(AdData2 adItem) {
        ButtonStyle widget = adItem.getCornerButtonStyle();
        if (widget != null) {
            // On a rebind, drops the previous widget and gives actionView back the listener it
            // lost when that widget was added.
            if (adWidget != null) {
                widgetContainer.removeView(adWidget);
                actionView.setOnAWClickListener(widgetClickListener);
            }
            actionView.bind(adItem, 1);
            if (widget.hasHotArea()) {
                adWidget = new AdWidgetView(getContext());
                // Moving the listener from actionView to adWidget makes the widget the view that
                // reports onWidgetEvent.
                actionView.setOnAWClickListener(null);
                adWidget.setOnADWidgetClickListener(widgetClickListener);
                adWidget.setDataToView(widget);
                widgetContainer.addView(adWidget);
            }
        }
    }

    /**
     * 初始化视图
     */
    public final void initViews(Context context) {
        // 创建基础布局控件
        rootLayout = new RelativeLayout(context);
        rootLayout.setBackgroundColor(Color.WHITE);

        // The content is fixed at the default size; for example, a 1080x2340 screen gives 1080x170
        // pixels.
        int w = getDefaultWidth();
        int h = getDefaultHeight();

        RelativeLayout contentParent = new RelativeLayout(context);
        addView(contentParent);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(w, h);
        contentParent.addView(rootLayout, params);
        bgImage = new ImageView(context);
        bgImage.setScaleType(ImageView.ScaleType.FIT_XY);
        FrameLayout.LayoutParams bgLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        rootLayout.addView(bgImage, bgLayoutParams);

        /**
         * 左侧布局：圆角图片，40dp，靠左垂直居中，左边距17dp
         */
        final float radius = 7.67f;
        roundImage = new RoundImageView(context, DisplayUtil.dpToPx(context, radius));
        int defaultLeftMargin = DisplayUtil.dpToPx(context, 17);
        RelativeLayout.LayoutParams leftLayoutParams = new RelativeLayout.LayoutParams(DisplayUtil.dpToPx(context, 40),
                DisplayUtil.dpToPx(context, 40));
        leftLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        leftLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        leftLayoutParams.leftMargin = defaultLeftMargin;
        // The id lets the RIGHT_OF rule in textLayoutParams find the icon.
        roundImage.setId(imageViewId);
        // Icon taps go to onWidgetClick, not onWidgetEvent, and are dropped while no listener is
        // set.
        roundImage.setOnADWidgetClickListener(new ViewChangeListener() {
            @Override
            public void onItemChanged(View view,
                                      int actionType,
                                      int x,
                                      int y,
                                      int posId,
                                      boolean ischangeUrl,
                                      AdEvent.AdClickType clickType) {
                if (bannerClickListener != null) {
                    bannerClickListener.onWidgetClick(actionType, x, y, posId, clickType);
                }
            }
        });
        rootLayout.addView(roundImage, leftLayoutParams);


        /**
         * 右侧布局：行动按钮，靠右垂直居中
         */
        widgetContainer = new RelativeLayout(getContext());
        RelativeLayout.LayoutParams mainParentLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        widgetContainer.setLayoutParams(mainParentLayoutParams);
        actionView = new AdActionView(context);
        RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL);
        rightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rightParams.rightMargin = DisplayUtil.dpToPx(context, 23.33f);
        widgetContainer.setId(rightLayoutId);
        widgetContainer.addView(actionView);

        // addView with rightParams replaces the params set above, so the container is wrap-sized,
        // right-aligned and vertically centred, with a 23.33dp right margin.
        rootLayout.addView(widgetContainer, rightParams);

        /**
         * 中间布局：标题行 + 副文本 + 标签，位于左侧图片与右侧布局之间
         */
        LinearLayout mainTextLayout = new LinearLayout(context);
        mainTextLayout.setOrientation(LinearLayout.VERTICAL);
        mainTextLayout.setGravity(Gravity.CENTER_VERTICAL);


        /**
         * 标题行：标题 + 描述
         */

        textContainer = new LinearLayout(context);
        textContainer.setLayoutParams(new LinearLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        textContainer.setOrientation(LinearLayout.HORIZONTAL);
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.67f);
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setIncludeFontPadding(false);
        titleView.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        titleView.setSingleLine(true);

        descView = new TextView(context);
        descView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.67f);
        descView.setTextColor(Color.parseColor("#333333"));
        descView.setEllipsize(TextUtils.TruncateAt.END);
        descView.setIncludeFontPadding(false);
        descView.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));

        descView.setSingleLine(true);

        // Only the title gets weight 1, so spare row width goes to the title rather than to
        // descView.
        LinearLayout.LayoutParams titleLayoutParams = new LinearLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, 1);

        textContainer.addView(titleView, titleLayoutParams);
        textContainer.addView(descView);

        subtitleView = new TextView(context);
        subtitleView.setSingleLine(true);
        subtitleView.setTextColor(Color.parseColor("#999999"));
        subtitleView.setEllipsize(TextUtils.TruncateAt.END);
        subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.67f);
        LinearLayout.LayoutParams mainTextParams = new LinearLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        mainTextParams.weight = 0f;
        tagView = new AdTagView(getContext());
        // Tag and mark start hidden, and bindContent keeps them GONE in both of its branches.
        tagView.setVisibility(GONE);
        markView = new AdMarkView(getContext());
        markView.setVisibility(GONE);
        mainTextLayout.addView(textContainer);
        mainTextLayout.addView(subtitleView);
        mainTextLayout.addView(tagView, mainTextParams);
        mainTextLayout.addView(markView);
        // The text column fills the space between the icon (RIGHT_OF) and the action button
        // (LEFT_OF). These margins and the centring rule are the icon-layout defaults that
        // bindContent restores for material type 20.
        textLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        textLayoutParams.leftMargin = DisplayUtil.dpToPx(context, 6.67f);
        textLayoutParams.rightMargin = DisplayUtil.dpToPx(context, 11.67f);
        textLayoutParams.addRule(RelativeLayout.RIGHT_OF, imageViewId);
        textLayoutParams.addRule(RelativeLayout.LEFT_OF, rightLayoutId);
        textLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        rootLayout.addView(mainTextLayout, textLayoutParams);


        /**
         * 关闭布局：20dp 的关闭按钮
         */
        closeWidth = DisplayUtil.dpToPxByTypedValue(context, 20f);
        closeHeight = DisplayUtil.dpToPxByTypedValue(context, 20f);
        closeContainer = new RelativeLayout(context);
        closeImage = new ImageView(context);


        RelativeLayout.LayoutParams closeLayoutParams = new RelativeLayout.LayoutParams(closeWidth, closeHeight);
        closeImage.setImageBitmap(ResourceLoader2.loadBitmap(context, "vivo_module_biz_ui_banner_close_bg_normal.png"));
        closeContainer.addView(closeImage, closeLayoutParams);

        /**
         * 关闭布局：右上角，添加到父容器
         */
        RelativeLayout.LayoutParams rightTopParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rightTopParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        rightTopParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rightTopParams.rightMargin = DisplayUtil.dpToPx(getContext(), 4);
        rootLayout.addView(closeContainer, rightTopParams);


        // Initial feedback panel placement, top-left; it is replaced whenever updateLayoutForSize
        // picks a side.
        iconLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        iconLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        iconLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

        /**
         * 绑定点击事件
         */
        rootLayout.setOnClickListener(clickListener);
        actionView.setOnAWClickListener(widgetClickListener);
        closeImage.setOnClickListener(clickListener);
    }

    /**
     * Forwards action-button and corner-widget taps as onWidgetEvent; taps are dropped while no
     * listener is set.
     */
    public ViewChangeListener widgetClickListener = new ViewChangeListener() {
        @Override
        public void onItemChanged(View view,
                                  int actionType,
                                  int x,
                                  int y,
                                  int posId,
                                  boolean ischangeUrl,
                                  AdEvent.AdClickType clickType) {
            if (bannerClickListener != null) {
                bannerClickListener.onWidgetEvent(actionType, x, y, posId, clickType);
            }
        }
    };
    /**
     * Debounced handler for the background, the close image and the overlay widget; a tap on any
     * other view gives no callback.
     */
    public DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View view) {
            if (bannerClickListener == null || view == null) {
                return;
            }
            if (view == rootLayout) {
                // A background tap is reported as a CLICK on the ad.
                bannerClickListener.onWidgetClick(clickX, clickY, clickRawX, clickRawY, AdEvent.AdClickType.CLICK);
            } else if (view == closeImage || view instanceof AdWidgetView) {
                bannerClickListener.onClose();
            }
        }
    };

    /**
     * When the ad has a button style, resizes closeImage from that style (20dp by default) and
     * centres it in closeContainer. With a hot area, the overlay widget replaces closeImage as the
     * close target.
     */
    public final void bindOverlayWidget(AdData2 adContent) {
        ButtonStyle widget = adContent.getButtonStyle();
        if (widget != null && overlayWidget == null) {
            overlayWidget = new AdWidgetView(getContext());
            ViewGroup.LayoutParams layoutParams = closeImage.getLayoutParams();
            closeImage.setScaleType(ImageView.ScaleType.FIT_XY);
            if (layoutParams instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) layoutParams;
                relativeLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                relativeLayoutParams.width = widget.resolveWidth(getContext(), 20f);
                relativeLayoutParams.height = widget.resolveHeight(getContext(), 20f);
                closeImage.setLayoutParams(relativeLayoutParams);
            }
            if (widget.hasHotArea()) {
                // Removing closeImage's listener leaves the overlay widget as the only view here
                // that triggers onClose.
                closeImage.setOnClickListener(null);
                overlayWidget.setDataToView(widget);
                overlayWidget.setOnClickListener(clickListener);
                closeContainer.addView(overlayWidget);
            }
        }
    }

    @Override
    public int getDefaultHeight() {
        int w = getDefaultWidth();
        // Keeps a fixed 108:17 ratio: a width of 1080 gives 1080*17/108 = 170, and any fraction is
        // truncated by the int cast.
        return (int) (w * 17f / 108f);
    }

    /**
     * Uses the shorter screen side, so the banner width is the same in portrait and landscape.
     */
    @Override
    public int getDefaultWidth() {
        // 取屏幕宽高中的较小值
        return Math.min(LayoutUtils.getScreenWidth(), LayoutUtils.getScreenHeight());
    }

    /**
     * True by default; when false, bindAd always uses bindContent and hides the close image.
     */
    public boolean showImage = true;

    /**
     * 绑定图片与文本内容
     */
    public final void bindContent(Bitmap bitmap, byte[] albumBytes, File gifFile, String mainTitle, String subTitle) {
        // A valid dynamic response switches the title to the dynamic info title, which is not
        // truncated.
        boolean isDynamic = ResponseValidator.isValidResponse(adItem);

        // Material type 20 uses the icon layout, with the round image, title and subtitle. Every
        // other type shows only the background image, with the text column moved toward the top.
        if (adItem.getMaterialType() == 20) {
            // With neither GIF bytes nor a GIF file, the static bitmap is used even when it is
            // null, which clears the icon.
            if (null == albumBytes && null == gifFile) {
                roundImage.setImageBitmap(bitmap);
            } else {
                roundImage.setGifSource(albumBytes, gifFile);
            }
            // The subtitle is cut to 15 and the title to 8 by TextUtil.truncate.
            subtitleView.setText(truncateText(subTitle, 15));
            // Restores the icon-layout margins, since the other branch changes them on the same
            // params object.
            textLayoutParams.leftMargin = DisplayUtil.dpToPx(getContext(), 6.67f);
            textLayoutParams.topMargin = 0;
            textLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            titleView.setText(isDynamic ? adItem.getDynamicInfo().getTitle() : truncateText(mainTitle, 8));
            tagView.setVisibility(GONE);
            descView.setVisibility(GONE);
            subtitleView.setVisibility(VISIBLE);
            textContainer.setVisibility(VISIBLE);
            markView.setVisibility(GONE);
            roundImage.setVisibility(VISIBLE);
            bgImage.setVisibility(GONE);
        } else {
            // A null bitmap keeps whatever background was already shown.
            if (bitmap != null) {
                bgImage.setImageBitmap(bitmap);
            }
            textLayoutParams.leftMargin = DisplayUtil.dpToPx(getContext(), 18f);
            // Dropping vertical centring and adding a 30dp top margin places the text column from
            // the top edge.
            textLayoutParams.removeRule(RelativeLayout.CENTER_VERTICAL);
            textLayoutParams.topMargin = DisplayUtil.dpToPx(getContext(), 30f);
            bgImage.setVisibility(VISIBLE);
            roundImage.setVisibility(GONE);
            textContainer.setVisibility(GONE);
            subtitleView.setVisibility(GONE);
            markView.setVisibility(GONE);
            tagView.setVisibility(GONE);
        }

        // 样式为 6 时不显示行动按钮
        if (6 == adItem.getAdStyle()) {
            actionView.setVisibility(GONE);
        } else {
            // Every other style shows the button again and rebinds its text and corner widget on
            // each bind.
            actionView.setVisibility(VISIBLE);
            actionView.refresh();
            actionView.setText(adItem);
            bindDataWidget(adItem);
        }

    }

    /**
     * Delegates to TextUtil.truncate; bindContent passes 8 for the title and 15 for the subtitle.
     */
    public final String truncateText(String s, int n) {
        return TextUtil.truncate(s, n);
    }


    @Override
    public void updateLayoutForSize() {
        // Index 1 is read as the view's vertical position on screen.
        int[] size = LayoutUtils.getLocation(this);

        int screenSize = Math.min(LayoutUtils.getScreenHeight(), LayoutUtils.getScreenWidth());
        // Compares against the shorter screen side. For example, on 1080x2340, y=400 gives 800 <
        // 1080, so the bottom layout is used; y=600 gives 1200, so the top layout is used. A short
        // array or a zero size changes nothing.
        if (size.length > 1 && screenSize > 0) {
            // 视图位于屏幕上半部时，角标和关闭按钮移到底部
            if (size[1] * 2 < screenSize) {
                layoutBottomHorizontal();
            } else {
                layoutTopHorizontal();
            }
        }
    }

    /**
     * Builds fresh params for both views, so earlier rules do not carry over. The feedback panel
     * goes bottom-left and the close container bottom-right, with a 4dp right margin.
     */
    public final void layoutBottomHorizontal() {
        iconLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        iconLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        iconLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        // Until feedbackPanel exists, the new params only wait in iconLayoutParams for
        // onCreateViewHolder.
        if (feedbackPanel != null) {
            feedbackPanel.setLayoutParams(iconLayoutParams);
        }

        RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        closeParams.rightMargin = DisplayUtil.dpToPx(getContext(), 4);
        closeContainer.setLayoutParams(closeParams);

    }

    /**
     * The feedback panel gets fresh top-left params, but the close container's existing params are
     * edited in place, with top and right rules added to them.
     */
    public final void layoutTopHorizontal() {
        iconLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        iconLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        iconLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        if (feedbackPanel != null) {
            feedbackPanel.setLayoutParams(iconLayoutParams);
        }

        ViewGroup.LayoutParams layoutParams = closeContainer.getLayoutParams();
        if (layoutParams instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams closeParams = (RelativeLayout.LayoutParams) layoutParams;
            closeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            closeParams.rightMargin = DisplayUtil.dpToPx(getContext(), 4);
            closeContainer.setLayoutParams(closeParams);
        }


    }

    /**
     * Clears the action button's state and rebinds its text from adItem; bindAd calls this after
     * setting adItem, so the text comes from the new ad.
     */
    public final void resetViews() {
        if (actionView != null) {
            actionView.resetState();
            actionView.refresh();
            actionView.setText(adItem);
        }
    }

    @Override
    public void applyFullLayout() {
        // Makes this view fill a RelativeLayout parent.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        setLayoutParams(params);
    }

    @Override
    public void bindAd(@NonNullAnnotation AdData2 adContent, final int overlayColor) {
        // Stored first because resetViews, bindContent and the GIF callback all read adItem.
        this.adItem = adContent;

        AdInfo3 meta = adContent.getAdInfo3();
        resetViews();
        bindOverlayWidget(adContent);

        // Without meta, only the button reset and the overlay setup happen, and onCreateViewHolder
        // is not called.
        if (meta != null) {
            final String mainTitle = meta.getTitle();
            final String subTitle = meta.getDescription();
            // Without icon material, the URL is the first image URL when the list is non-empty and
            // the landing URL otherwise; with icon material it is always the landing URL.
            String picUrl = AdButtonUtils.getLandingUrl(adContent);
            if (!adContent.hasIconMaterial()) {
                List<String> list = meta.getImageUrls();
                if ((list != null) && (!list.isEmpty())) {
                    picUrl = list.get(0);
                }
            } else {
                picUrl = AdButtonUtils.getLandingUrl(adContent);
            }

            // Only icon material with a .gif URL takes the asynchronous path; everything else
            // reads the image cache synchronously.
            boolean isGifUrl = !TextUtils.isEmpty(picUrl) && picUrl.endsWith(".gif");
            if (adContent.hasIconMaterial() && isGifUrl) {
                GifLoader.getInstance().load(picUrl, new ImageLoadCallback() {
                    @Override
                    public void onGifLoaded(String url, byte[] albumBytes, File gifFile) {
                        super.onGifLoaded(url, albumBytes, gifFile);

                        // View updates are posted to this view's queue instead of being made
                        // inside the loader callback.
                        post(new SafeRunnable() {
                            @Override
                            public void doRun() {
                                roundImage.setGifRoundWithOverlayColor(overlayColor);

                                if (showImage) {
                                    if (adContent.isTextMode() || adContent.isAppMode() || adContent.isMixedMode()) {
                                        bindContent(null, albumBytes, gifFile, mainTitle, subTitle);
                                    } else {
                                        showPlaceholder(null);

                                    }
                                } else {
                                    bindContent(null, albumBytes, gifFile, mainTitle, subTitle);
                                    closeImage.setVisibility(GONE);
                                }
                            }
                        });


                    }
                });


            } else {
                final Bitmap bitmap = ImageCache.getInstance().getImage(picUrl);
                // Text, app and mixed modes get the full content; other modes get the placeholder,
                // with the action button hidden.
                if (showImage) {
                    if (adContent.isTextMode() || adContent.isAppMode() || adContent.isMixedMode()) {
                        // bindContent and showPlaceholder both accept a null bitmap.
                        bindContent(bitmap, null, null, mainTitle, subTitle);
                    } else {
                        showPlaceholder(bitmap);

                    }
                } else {
                    bindContent(bitmap, null, null, mainTitle, subTitle);
                    closeImage.setVisibility(GONE);
                }
            }
            // Runs right after the synchronous bind, even while a GIF load is still pending.
            onCreateViewHolder(rootLayout, adContent);
        }
    }

    /**
     * 占位图
     *
     * @param bitmap 请求的图片
     */
    public final void showPlaceholder(Bitmap bitmap) {
        // Shows only the background; a null bitmap keeps the current image, and the action button,
        // icon, title and subtitle are hidden.
        if (bitmap != null)
            bgImage.setImageBitmap(bitmap);
        bgImage.setVisibility(VISIBLE);

        actionView.setVisibility(GONE);
        roundImage.setVisibility(GONE);
        titleView.setVisibility(GONE);
        subtitleView.setVisibility(GONE);
    }

    @Override
    public void setBannerClickListener(AdActionListener bannerClickListener) {
        this.bannerClickListener = bannerClickListener;
    }
}
