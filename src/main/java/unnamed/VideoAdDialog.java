/*
 * Builds a dialog that plays a video ad above an app info bar, adds a close button below or beside
 * the dialog, and reports playback when the dialog closes. initExtraLayout creates the containers,
 * adWidget and the player, so it must run before initContentText and updateLayout, which add views
 * into what it built. initContentText then fills the info bar, binds its text and wires click
 * listeners. Clicks, shakes and slides go to widgetClickListener with a per-view click area, and a
 * click also overwrites closeType. dismiss sends closeType with the progress report before
 * releasing the player.
 */
package unnamed;

import android.content.Context;
import unnamed.AdEvent.AdClickType;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;

/**
 * Implements AdDialogCallback; the end card built in buildVideoPlayer is given this dialog, and
 * onShake, onSlide, onVisibilityChanged and onPermissionStateChanged are its entry points into the
 * dialog.
 */
public class VideoAdDialog extends PrivacyDialog implements AdDialogCallback {
    /**
     * Set true by openDetailPage when a hot-area AdWidgetView takes over the action button's
     * clicks; initRootLayout reads it and then leaves adWidget without a listener.
     */
    public boolean endWidgetShown;
    /**
     * Shared by the bottom close button and, when a hot-area end widget exists, by that widget;
     * dismissing runs the playback reports in dismiss, which send closeType.
     */
    public View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (videoView != null && videoView.isPlaying()) {
                closeType = 7;
            }
            VideoAdDialog.this.dismiss();
        }
    };
    public EndCardView endCardView;
    public ShakeView shakeView;
    /**
     * Close reason sent with the progress report in dismiss; initRootLayout's listener changes it
     * to 14 on any ad click, so a later close reports 14 unless the close listener sets it back
     * while playing.
     */
    public int closeType = 7;
    public RoundImageView iconView;
    public TextView titleView;
    public TextView descView;
    public RatingBar ratingView;
    public AdActionView adWidget;
    public AdWidgetView endWidget;
    public RootContainer bottomContainer;
    public LinearLayout contentLayout2;
    public RelativeLayout closeContainer;
    /**
     * Stays null when buildVideoPlayer finds no VideoInfo, and becomes null again after dismiss
     * releases it; loadVideo, onSlide and the mute step in buildVideoPlayer use it without a null
     * check.
     */
    public VideoPlayerView2 videoView;
    /**
     * Base height in pixels, two thirds of one screen side, set by initExtraLayout;
     * computeVideoHeight scales it and returns 0 while it is still 0.
     */
    public int videoHeight;
    /**
     * adId and adTag are stored by loadVideo so that dismiss can send them with its reports.
     */
    public String adId;
    public String adTag;

    public VideoAdDialog(Context context, AdData2 adData, AdData appInfo,
                         SettingsStore settings, String taskId,
                         ViewTransformBase widgetClickListener,
                         ConfigInfo configInfo, int style) {
        super(context, adData, appInfo, settings, taskId,
                widgetClickListener, configInfo, style);
    }

    /**
     * Hides any title, description or rating already in parent and appends app name, developer,
     * and a row of size, a 1 by 8 dp divider and version; bindInfo fills these views later and
     * only if appNameView is set. A null parent leaves everything untouched, including the hidden
     * views.
     */
    public final void addInfoViews(ViewGroup parent) {
        if (parent == null)
            return;

        if (titleView != null)
            titleView.setVisibility(View.GONE);
        if (descView != null)
            descView.setVisibility(View.GONE);
        if (ratingView != null)
            ratingView.setVisibility(View.GONE);

        appNameView = new TextView(getContext());
        appNameView.setTextColor(Color.parseColor("#000000"));
        appNameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0f);
        appNameView.setSingleLine();
        appNameView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        parent.addView(appNameView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        developerView = new TextView(getContext());
        developerView.setTextColor(Color.parseColor("#999999"));
        developerView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11.0f);
        developerView.setSingleLine();
        developerView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        parent.addView(developerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout linearLayout2 = new LinearLayout(getContext());
        linearLayout2.setOrientation(LinearLayout.HORIZONTAL);

        sizeView = new TextView(getContext());
        sizeView.setTextColor(Color.parseColor("#999999"));
        sizeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11.0f);
        sizeView.setSingleLine();
        sizeView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        linearLayout2.addView(sizeView);

        View divider = new View(getContext());
        divider.setBackgroundColor(Color.parseColor("#999999"));
        LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(
                DisplayUtil.dpToPx(getContext(), 1.0f),
                DisplayUtil.dpToPx(getContext(), 8.0f));
        dividerParams.leftMargin = dividerParams.rightMargin =
                DisplayUtil.dpToPx(getContext(), 3.0f);
        linearLayout2.addView(divider, dividerParams);

        versionView = new TextView(getContext());
        versionView.setTextColor(Color.parseColor("#999999"));
        versionView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11.0f);
        versionView.setSingleLine();
        versionView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        linearLayout2.setGravity(Gravity.CENTER_VERTICAL);
        linearLayout2.addView(versionView);

        parent.addView(linearLayout2, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // For a ClickableLinearLayout the whole text column becomes a click target with tag 1 and
        // area 4, sending its clicks straight to widgetClickListener instead of through
        // initRootLayout's wrapper.
        if (parent instanceof ClickableLinearLayout) {
            ClickableLinearLayout clickableLayout = (ClickableLinearLayout) parent;
            clickableLayout.setTag(1);
            ((LayoutHost) parent).setClickArea(4);
            clickableLayout.setOnADWidgetClickListener(widgetClickListener);
        }
    }

    /**
     * Lets the superclass bind the content first, then pins introView to the top-left of its
     * RelativeLayout parent; introView must exist once super.bindContentView returns.
     */
    @Override
    public void bindContentView(AdData2 data, Context context) {
        super.bindContentView(data, context);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        introView.setLayoutParams(layoutParams);
    }

    /**
     * Adds the player, an optional shake overlay, an optional end card and the relocated mute
     * button to containerLayout. It returns before creating anything when the ad has no VideoInfo,
     * so videoView stays null in that case.
     */
    public final void buildVideoPlayer() {
        VideoInfo videoInfo = adData.getVideoInfo();
        if (videoInfo == null)
            return;

        videoView = new VideoPlayerView2(getContext());
        videoView.setMediaCallback(configInfo);
        videoView.setId(IdGenerator.generateId());

        // Width -1 is MATCH_PARENT, so the player spans containerLayout, and its height comes from
        // computeVideoHeight; the same params are copied for the overlay and the attached widget
        // so all of them cover one rectangle.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, this.computeVideoHeight(videoInfo));
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        containerLayout.addView(videoView, params);

        // The shake overlay is added only when the source config is enabled; without a threshold
        // config its distance threshold falls back to 10, and its semi-transparent grey fill sits
        // above the video.
        if (adData.getSourceConfig() != null && adData.getSourceConfig().isEnabled()) {
            shakeView = new ShakeView(this.getContext());
            TriggerThreshold thresholdConfig = adData.getSourceConfig().getThresholdConfig();
            if (thresholdConfig != null) {
                shakeView.setDistanceThreshold(thresholdConfig.getMinDistance());
            } else {
                shakeView.setDistanceThreshold(10f);
            }
            shakeView.setImageDrawable(new ColorDrawable(0x80888888));
            shakeView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            containerLayout.addView(shakeView, new RelativeLayout.LayoutParams(params));
        }

        // Style 1 adds an end card; its RelativeLayout rule is moved from the parent's bottom to
        // the video's bottom, so the card stays on the player even when containerLayout is taller.
        if (style == 1) {
            endCardView = new EndCardView(getContext(), adData, widgetClickListener, this);
            View cardLayout = endCardView.getView();
            if (cardLayout != null) {
                cardLayout.setTag(7);

                ViewGroup.LayoutParams cardLayoutParams = cardLayout.getLayoutParams();
                if (cardLayoutParams instanceof RelativeLayout.LayoutParams) {
                    RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) cardLayoutParams;
                    relativeParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    relativeParams.addRule(RelativeLayout.ALIGN_BOTTOM, videoView.getId());
                }

                containerLayout.addView(cardLayout);
                // attachWidget returns the id of a view it placed in containerLayout; that view
                // gets a copy of the video's params so it lines up with the player, and a missing
                // view is skipped.
                int viewId = AdLayoutHelper.attachWidget(this, -1, adData,
                        getContext(), containerLayout, endCardView);
                View attachedView = containerLayout.findViewById(viewId);

                if (attachedView != null) {
                    attachedView.setLayoutParams(new RelativeLayout.LayoutParams(params));
                }
            }
        }

        // The mute view is removed from the player before being added to containerLayout, since an
        // Android view can have only one parent; it ends up 23 dp square, 10 dp in from the
        // video's bottom-left corner.
        View muteView = videoView.getMuteView();
        videoView.removeView(muteView);

        int muteSize = DisplayUtil.dpToPx(getContext(), 23f);
        RelativeLayout.LayoutParams muteParams = new RelativeLayout.LayoutParams(muteSize, muteSize);
        muteParams.leftMargin = DisplayUtil.dpToPx(getContext(), 10f);
        muteParams.bottomMargin = DisplayUtil.dpToPx(getContext(), 10f);
        muteParams.addRule(RelativeLayout.ALIGN_BOTTOM, videoView.getId());
        muteParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        containerLayout.addView(muteView, muteParams);
    }

    /**
     * Builds one listener shared by the action button, icon, info bar, player and shake overlay,
     * each tagged and given its click area here. Each event sets closeType to 14, resets the
     * view's click area through clickAreaOf and forwards to widgetClickListener; a null
     * widgetClickListener drops the event after closeType changes.
     */
    public final void initRootLayout(){
        AdClickListener clickListener = new AdClickListener() {
            @Override
            public void onItemChanged(View view, int x1, int y1, int x2, int y2,
                                      boolean downup, AdClickType clickType) {
                VideoAdDialog.this.closeType = 14;
                if(VideoAdDialog.this.widgetClickListener != null){
                    VideoAdDialog.this.clickAreaOf(view);
                    widgetClickListener.onItemChanged(view,x1,y1,x2,y2,downup,clickType);
                }
            }

            @Override
            public void onItemMoved(View view, int x1, int y1, int x2, int y2,
                                    double distance, double speed,
                                    boolean flag, int labelId, AdClickType clickType) {
                VideoAdDialog.this.closeType = 14;
                if(VideoAdDialog.this.widgetClickListener != null){
                    // Moves are forwarded only when widgetClickListener also implements AdClickListener.
                    // Plain clicks above need only a non-null widgetClickListener.
                    if (VideoAdDialog.this.widgetClickListener instanceof AdClickListener) {
                        VideoAdDialog.this.clickAreaOf(view);
                        // The action button is reported as the clicked view, without touch coordinates
                        ((AdClickListener)(widgetClickListener)).onItemMoved(adWidget,-999,-999,-999,-999,distance,speed,true, labelId, clickType);
                    }
                }
            }
        };

        if (adWidget != null) {
            adWidget.setTag(2);
            adWidget.setClickArea(3);
            // When openDetailPage set endWidgetShown, a hot-area widget already handles the action
            // clicks, and attaching here would restore the listener it cleared.
            if (!endWidgetShown) {
                adWidget.setOnAWClickListener(clickListener);
            }
        }

        if (iconView != null) {
            iconView.setTag(1);
            iconView.setClickArea(4);
            iconView.setOnADWidgetClickListener(clickListener);
        }

        if (bottomContainer != null) {
            bottomContainer.setTag(1);
            bottomContainer.setClickArea(4);
            bottomContainer.setOnADWidgetClickListener(clickListener);
        }

        if (videoView != null) {
            videoView.setTag(7);
            videoView.setClickArea(5);
            videoView.setOnAdWidgetClickListener(clickListener);
        }

        if (shakeView != null) {
            shakeView.setTag(7);
            shakeView.setClickArea(9);
            shakeView.setOnADWidgetClickListener(clickListener);
        }
    }

    /**
     * Maps the view's class to the same click-area numbers initRootLayout assigns: AdActionView 3,
     * RoundImageView or RootContainer 4, VideoPlayerView2 5, ShakeView 9, anything else 0. The
     * cast requires view to implement LayoutHost, otherwise it throws ClassCastException.
     */
    public final void clickAreaOf(View view){
        int clickArea;

        if(view instanceof AdActionView){
            clickArea = 3;
        }else if(!(view instanceof RoundImageView) && !(view instanceof RootContainer)){
            if(view instanceof VideoPlayerView2){
                clickArea = 5;
            }else if(view instanceof ShakeView){
                clickArea = 9;
            }else{
                clickArea = 0;
            }
        }else{
            clickArea = 4;
        }

        ((LayoutHost)view).setClickArea(clickArea);
    }

    /**
     * Builds the info bar in bottomContainer and needs adWidget and bottomContainer from
     * initExtraLayout. An installed or downloaded app gets only the action area, centered;
     * otherwise a 40 dp icon sits at left, the action area at right and a text column between
     * them. A corner ButtonStyle with a hot area adds an AdWidgetView next to adWidget that
     * reports straight to widgetClickListener.
     */
    public final void openDetailPage() {
        int m;
        int l;

        // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE: landscape gets an 11 dp top and 12
        // dp bottom margin, otherwise 18 and 20 dp; only the installed or downloaded branch uses
        // these margins.
        int orientation = DisplayUtil.getOrientation(getContext());
        if (orientation == 2) {
            l = 12;
            m = 11;
        } else {
            l = 20;
            m = 18;
        }

        RelativeLayout baseLayout = new RelativeLayout(this.getContext());
        baseLayout.setId(IdGenerator.generateId());
        baseLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ButtonStyle actionStyle = adData.getCornerButtonStyle();

        if (adData.isAppInstalled() || adData.isDownloadFinished()) {
            RelativeLayout.LayoutParams baseParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            baseParams1.addRule(RelativeLayout.CENTER_IN_PARENT);
            baseParams1.topMargin = DisplayUtil.dpToPx(getContext(), m);
            baseParams1.bottomMargin = DisplayUtil.dpToPx(getContext(), l);
            if (actionStyle != null) {
                baseLayout.addView(adWidget);
                adWidget.bind(adData, 2);
                // With a hot area, the new widget takes the clicks: adWidget's listener is cleared
                // and endWidgetShown keeps initRootLayout from setting it again.
                if (actionStyle.hasHotArea()) {
                    AdWidgetView widget = new AdWidgetView(getContext());
                    widget.setTag(2);
                    widget.setClickArea(3);
                    widget.setOnADWidgetClickListener(widgetClickListener);
                    endWidgetShown = true;
                    adWidget.setOnAWClickListener(null);
                    widget.setDataToView(actionStyle);
                    baseLayout.addView(widget);
                }
            } else {
                adWidget.initCompact();
                baseLayout.addView(adWidget);
            }
            bottomContainer.addView(baseLayout, baseParams1);
        } else {
            if (actionStyle != null) {

                baseLayout.addView(adWidget);
                adWidget.bind(adData, 0);
                if (actionStyle.hasHotArea()) {
                    adWidget.setOnAWClickListener(null);
                    endWidgetShown = true;
                    AdWidgetView widget = new AdWidgetView(this.getContext());
                    widget.setClickArea(3);
                    widget.setTag(2);
                    widget.setOnADWidgetClickListener(widgetClickListener);
                    widget.setDataToView(actionStyle);
                    baseLayout.addView(widget);
                }
            } else {
                adWidget.initView();
                baseLayout.addView(adWidget);
            }

            // The icon is created only in this branch, so in the installed or downloaded case
            // iconView stays null and initRootLayout skips it.
            iconView = new RoundImageView(getContext(), DisplayUtil.dpToPxByTypedValue(getContext(), 11.0F));
            iconView.setId(IdGenerator.generateId());
            int iconSize = DisplayUtil.dpToPx(getContext(), 40);
            RelativeLayout.LayoutParams baseIconParam = new RelativeLayout.LayoutParams(iconSize, iconSize);
            baseIconParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            baseIconParam.addRule(RelativeLayout.CENTER_VERTICAL);
            baseIconParam.topMargin = DisplayUtil.dpToPxByTypedValue(getContext(), 14f);
            baseIconParam.bottomMargin = DisplayUtil.dpToPxByTypedValue(getContext(), 14f);
            baseIconParam.leftMargin = DisplayUtil.dpToPxByTypedValue(getContext(), 17f);
            bottomContainer.addView(iconView, baseIconParam);

            LinearLayout textLayout = new LinearLayout(getContext());
            // A valid response makes the column a ClickableLinearLayout, which addInfoViews then
            // fills with app details and registers for clicks.
            if (ResponseValidator.isValidResponse(adData)) {
                textLayout = new ClickableLinearLayout(getContext());
            }
            textLayout.setOrientation(LinearLayout.VERTICAL);

            titleView = new TextView(getContext());
            titleView.setTextColor(Color.parseColor("#333333"));
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            titleView.setSingleLine();
            titleView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            textLayout.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // A non-empty description adds a description line; otherwise a rating bar takes its
            // place, so only one of descView and ratingView is created here.
            if (!TextUtils.isEmpty(getDescription(adData))) {
                descView = new TextView(getContext());
                descView.setTextColor(Color.parseColor("#999999"));
                descView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
                descView.setSingleLine();
                descView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                textLayout.addView(descView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            } else {
                ratingView = new RatingBar(getContext());
                textLayout.addView(ratingView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            if (ResponseValidator.isValidResponse(adData)) {
                addInfoViews(textLayout);
            }

            // The text column stretches between the icon (RIGHT_OF) and the action area (LEFT_OF),
            // which is why baseLayout was given a generated id.
            RelativeLayout.LayoutParams baseTextParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            baseTextParam.addRule(RelativeLayout.RIGHT_OF, iconView.getId());
            baseTextParam.addRule(RelativeLayout.LEFT_OF, baseLayout.getId());
            baseTextParam.leftMargin = DisplayUtil.dpToPx(getContext(), 8f);
            baseTextParam.rightMargin = DisplayUtil.dpToPx(getContext(), 3f);
            baseTextParam.topMargin = DisplayUtil.dpToPx(getContext(), 16f);
            baseTextParam.bottomMargin = DisplayUtil.dpToPx(getContext(), 16f);
            bottomContainer.addView(textLayout, baseTextParam);

            RelativeLayout.LayoutParams baseParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            baseParams1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            baseParams1.addRule(RelativeLayout.CENTER_VERTICAL);
            baseParams1.rightMargin = DisplayUtil.dpToPx(getContext(), 17);
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(Color.parseColor("#4570FF"));
            drawable.setCornerRadius(DisplayUtil.dpToPxByTypedValue(getContext(), 14f));
            bottomContainer.addView(baseLayout, baseParams1);

            // Loads the icon from the URL that AdButtonUtils.getLandingUrl returns; both callbacks
            // post to iconView so that the image is set on the UI thread, either as a still bitmap
            // or as a GIF with a white overlay colour.
            final String landingUrl = AdButtonUtils.getLandingUrl(adData);
            GifLoader.getInstance().load(landingUrl, new ImageLoadCallback() {

                @Override
                public void onSuccess(String s, final Bitmap bitmap) {
                    iconView.post(new SafeRunnable() {
                        @Override
                        public void doRun() {
                            if (iconView != null) {
                                iconView.setImageBitmap(bitmap);
                            }
                        }
                    });
                }

                @Override
                public void onGifLoaded(String s, final byte[] bytes, final File localFile) {
                    iconView.post(new SafeRunnable() {
                        @Override
                        public void doRun() {
                            if (iconView != null) {
                                iconView.setGifRoundWithOverlayColor(Color.parseColor("#FFFFFF"));
                                iconView.setGifSource(bytes, localFile);
                            }
                        }
                    });
                }
            });
        }
    }

    // Scales the base height by the video's shape and the screen orientation
    public final int computeVideoHeight(VideoInfo videoInfo) {
        // Returns 0 without VideoInfo or before initExtraLayout set videoHeight; the examples
        // below use a base height of 720 and integer division.
        if (videoInfo == null || videoHeight == 0) {
            return 0;
        }
        // On API 30 or newer every video gets 720 * 800 / 780 = 738, whatever its size or the
        // orientation.
        if (Build.VERSION.SDK_INT >= 30) {
            return videoHeight * 800 / 780;
        }
        // An exact 1080 by 720 video gets 720 * 720 / 1280 = 405.
        if (videoInfo.getWidth() == 1080 && videoInfo.getHeight() == 720) {
            return videoHeight * 720 / 1280;
        }
        // An exact 720 by 1080 video gets 738 in landscape and 720 * 1920 / 1080 = 1280 otherwise.
        if (videoInfo.getWidth() == 720 && videoInfo.getHeight() == 1080) {
            if (DisplayUtil.getOrientation(getContext()) == Configuration.ORIENTATION_LANDSCAPE) {
                return videoHeight * 800 / 780;
            } else {
                return videoHeight * 1920 / 1080;
            }
        }
        // Other wider-than-tall sizes, and sizes with a zero or negative side, get the same 405 as
        // 1080 by 720.
        if (videoInfo.getWidth() > videoInfo.getHeight()
                || videoInfo.getWidth() <= 0 || videoInfo.getHeight() <= 0) {
            return videoHeight * 720 / 1280;
        }
        // For taller-than-wide or square videos the ratio is compared with 0.975 and 0.5625: 540
        // by 960 gives 0.5625, closer to 0.5625, so portrait returns 1280; 900 by 1000 gives 0.9,
        // closer to 0.975, so it returns 738, as does every case on a landscape screen.
        float ratio = (float) videoInfo.getWidth() / videoInfo.getHeight();
        if (DisplayUtil.getOrientation(getContext()) != Configuration.ORIENTATION_LANDSCAPE
                && !(ratio >= 0.975f
                || Math.abs(ratio - 0.975f) < Math.abs(ratio - 0.5625f))) {
            return videoHeight * 1920 / 1080;
        }
        return videoHeight * 800 / 780;
    }

    /**
     * Switches the player's audio on or off to follow the given state.
     */
    @Override
    public void onPermissionStateChanged(boolean enabled) {
        if (videoView != null) {
            videoView.setAudioEnabled(enabled);
        }
    }

    /**
     * Keeps the ids for the reports in dismiss and starts playback muted; videoView must exist,
     * which holds only when buildVideoPlayer found VideoInfo.
     */
    public void loadVideo(String adId, String adTag) {
        this.adId = adId;
        this.adTag = adTag;
        videoView.play(adData, adId, adTag);
        videoView.setMute(true);
    }

    /**
     * Left empty; the close button for this dialog is built in updateLayout.
     */
    @Override
    public void initBottomClose() {
        // do nothing
    }

    /**
     * Closes the dialog first, then reports playback for the current player: an end report with
     * the end card's touch point and swipe distance, then completion if the video ended, or
     * progress and exit if it started and did not end. The player is released, and adData is
     * unregistered even when there was no player.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (videoView != null) {
            double x = 0;
            double y = 0;
            double disX = 0;
            if (endCardView != null) {
                x = endCardView.getTouchX();
                y = endCardView.getTouchY();
                disX = endCardView.getSwipeDistance();
            }
            // When the shake source is enabled and the overlay exists, the shake distance replaces
            // the end card's swipe distance in the end report; the touch point stays as read from
            // the end card, or 0 without one.
            if (adData != null && adData.getSourceConfig() != null
                    && adData.getSourceConfig().isEnabled() && shakeView != null) {
                disX = shakeView.getDistance();
            }
            AdReporter.reportPlayEnd(adData, adId, x, y, disX);
            if (videoView.isEnded()) {
                AdReporter.reportPlayComplete(adData, adId);
            } else {
                // Progress and exit are reported only when the video has started but not ended.
                // closeType tells how the dialog was closed.
                if (videoView.isStarted()) {
                    AdReporter.reportPlayProgress(adData, adId, adTag,
                            1, videoView.getCurrentPosition(), closeType);
                    AdReporter.reportPlayExit(adData, videoView.getCurrentPosition(),
                            -1, 0, adId, adTag);
                }
            }
            // Clearing videoView makes any later dismiss skip the reports and the release.
            videoView.release();
            videoView = null;
        }
        AdActionHelper.unregister(adData);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        if (videoView != null) {
            videoView.setPaused(visible);
        }
    }

    /**
     * Builds the 33 dp close button in its own container and adds it to contentLayout2 after the
     * dialog body: in portrait it sits below with a 27 dp gap, in landscape beside it with a 16 dp
     * gap plus setTopMargin(20f). contentLayout2 must come from initExtraLayout, whose orientation
     * decides which side the button lands on.
     */
    @Override
    public void updateLayout() {
        closeContainer = new RelativeLayout(getContext());
        bottomCloseButton = new Button(getContext());
        Drawable closeDrawable = ResourceLoader2.loadDrawable(getContext(),
                "vivo_module_cha_ui_bottom_close.png");
        bottomCloseButton.setBackgroundDrawable(closeDrawable);
        int size = DisplayUtil.dpToPxByTypedValue(getContext(), 33f);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        bottomCloseButton.setLayoutParams(params);

        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params2.gravity = Gravity.CENTER_HORIZONTAL;
        if (DisplayUtil.getOrientation(getContext()) == Configuration.ORIENTATION_PORTRAIT) {
            params2.topMargin = DisplayUtil.dpToPxByTypedValue(getContext(), 27f);
        } else {
            params2.leftMargin = DisplayUtil.dpToPxByTypedValue(getContext(), 16f);
            setTopMargin(20f);
        }
        bottomCloseButton.setOnClickListener(closeClickListener);
        closeContainer.addView(bottomCloseButton);
        closeContainer.setLayoutParams(params2);
        contentLayout2.addView(closeContainer);

        // Runs last so that the close button is already in closeContainer when its size and click
        // handling are changed.
        updateEndWidget(adData);
    }

    /**
     * Applies the response's ButtonStyle to the close area and needs closeContainer and
     * bottomCloseButton from updateLayout. A previous endWidget is removed first so that repeated
     * calls do not stack widgets. With a hot area a new AdWidgetView takes the close click and the
     * button's own listener is cleared; with no style the plain 33 dp button stays.
     */
    public final void updateEndWidget(AdData2 response) {
        ButtonStyle style = response.getButtonStyle();
        if (style == null)
            return;
        if (endWidget != null) {
            closeContainer.removeView(endWidget);
        }
        ViewGroup.LayoutParams params = bottomCloseButton.getLayoutParams();
        // The resize and centering apply only when the button's params are RelativeLayout params;
        // 33 dp is passed to resolveWidth and resolveHeight as their size argument.
        if (params instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) params;
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            layoutParams.width = style.resolveWidth(getContext(), 33f);
            layoutParams.height = style.resolveHeight(getContext(), 33f);
            bottomCloseButton.setLayoutParams(layoutParams);
        }
        if (!style.hasHotArea()) {
            return;
        }
        endWidget = new AdWidgetView(getContext());
        bottomCloseButton.setOnClickListener(null);
        endWidget.setDataToView(style);
        endWidget.setOnClickListener(closeClickListener);
        closeContainer.addView(endWidget);
    }

    /**
     * Delegates to TextUtil.truncate; bindInfo passes 5 for the title and 8 for the description.
     */
    public final String truncate(String text, int max) {
        return TextUtil.truncate(text, max);
    }

    /**
     * Must run after openDetailPage: it fills views that openDetailPage creates. appNameView and
     * the other info views exist only when addInfoViews has run, which the installed or
     * downloaded branch skips, so they are filled only when appNameView is set.
     */
    public final void bindInfo() {
        if (titleView != null) {
            titleView.setText(truncate(getTitle(adData), 5));
        }
        if (descView != null) {
            descView.setText(truncate(getDescription(adData), 8));
        }

        // Rating is clamped into 4 to 5: no app info gives 4, 3.2 becomes 4, 5.6 becomes 5, and
        // 4.5 stays 4.5.
        float rating = 4f;
        AdData app = adData.getAppInfo();
        if (app != null) {
            rating = app.getRatingCount();
            if (rating < 4f) {
                rating = 4f;
            }
            if (rating > 5f) {
                rating = 5f;
            }
        }
        if (ratingView != null) {
            ratingView.setRating(rating);
        }
        if (ResponseValidator.isValidResponse(adData) && appNameView != null) {
            AdData data = adData.getAppInfo();
            appNameView.setMaxLines(1);
            appNameView.setEllipsize(TextUtils.TruncateAt.END);
            appNameView.setText(data.getTitle());
            versionView.setEllipsize(TextUtils.TruncateAt.END);
            versionView.setText("V" + data.getAppVersion());
            developerView.setText(data.getDeveloper());
            developerView.setEllipsize(TextUtils.TruncateAt.END);
            // getAppSize() / 1024L is long integer division, so 51200 shows as "50MB" and 1023 as
            // "0MB"; the version line gets a "V" prefix.
            sizeView.setText(data.getAppSize() / 1024L + "MB");
        }
    }

    /**
     * Returns "" when the ad has no VideoInfo; bindInfo truncates this text for titleView.
     */
    public final String getTitle(AdData2 info) {
        VideoInfo videoInfo = info.getVideoInfo();
        if (videoInfo != null) {
            return videoInfo.getTitle();
        }
        return "";
    }

    /**
     * Returns "" when the ad has no VideoInfo, so openDetailPage picks the rating bar instead of a
     * description line.
     */
    public final String getDescription(AdData2 info) {
        VideoInfo videoInfo = info.getVideoInfo();
        if (videoInfo != null) {
            return videoInfo.getDescription();
        }
        return "";
    }

    /**
     * Sets the base video height, then builds the view tree: contentLayout2 becomes the dialog
     * content and holds a 10 dp rounded wrapper around rootLayout, while containerLayout (video)
     * and a white bottomContainer (info bar) go into contentLayout. adWidget is created, and
     * buildVideoPlayer runs last because it needs containerLayout and videoHeight.
     */
    @Override
    public void initExtraLayout() {
        int orientation = DisplayUtil.getOrientation(this.getContext());
        if (orientation == 2) {
            // In landscape the base is two thirds of the screen height, otherwise two thirds of
            // the width; a portrait screen 1080 px wide gives 720.
            videoHeight = (int) (DisplayUtil.getScreenHeight(this.getContext()) * 2f / 3f);
        } else {
            videoHeight = (int) (DisplayUtil.getScreenWidth(this.getContext()) * 2f / 3f);
        }

        contentLayout2 = new LinearLayout(getContext());

        int orientation1 = DisplayUtil.getOrientation(getContext());
        // Horizontal in landscape, so the close container added by updateLayout sits to the right
        // of the dialog; vertical puts it below.
        contentLayout2.setOrientation(
                (orientation1 == Configuration.ORIENTATION_LANDSCAPE) ?
                        LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);

        setContentView(contentLayout2, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int radius = DisplayUtil.dpToPxByTypedValue(getContext(), 10f);

        RoundedFrameLayout wrapper = new RoundedFrameLayout(getContext());
        wrapper.setRadius(radius);
        wrapper.addView(rootLayout, -2, -2);

        LinearLayout.LayoutParams wParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int orientation2 = DisplayUtil.getOrientation(getContext());
        if (orientation2 == Configuration.ORIENTATION_LANDSCAPE) {
            wParams.leftMargin = DisplayUtil.dpToPx(getContext(), 49);
        }
        contentLayout2.addView(wrapper, wParams);

        containerLayout = new RootContainer(this.getContext());

        containerLayout.setRadius(new float[]{radius, radius, 0F, 0F, 0F, 0F, 0F, 0F});


        contentLayout.addView(containerLayout, -1, -2);
        bottomContainer = new RootContainer(this.getContext());
        LinearLayout.LayoutParams baseParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bottomContainer.setLayoutParams(baseParams);
        GradientDrawable drawable = new GradientDrawable();

        int roundCornerValue = DisplayUtil.dpToPxByTypedValue(getContext(), 10f);
        drawable.setColor(Color.parseColor("#FFFFFF"));
        // GradientDrawable takes radii in the order top-left, top-right, bottom-right,
        // bottom-left, so only the info bar's bottom corners are rounded, by 10 dp.
        drawable.setCornerRadii(
                new float[]{0F, 0F, 0F, 0F, roundCornerValue, roundCornerValue,
                        roundCornerValue, roundCornerValue});

        bottomContainer = new RootContainer(this.getContext());
        bottomContainer.setBackground(drawable);
        contentLayout.addView(bottomContainer);


        // adWidget exists before openDetailPage, which binds it and moves it into the action area.
        adWidget = new AdActionView(getContext());
        adWidget.initView();
        adWidget.setText(adData);
        adWidget.setId(IdGenerator.generateId());
        buildVideoPlayer();
    }

    /**
     * Does nothing without adData. The order matters: openDetailPage creates the icon and text
     * views and sets endWidgetShown, bindInfo fills those views, and initRootLayout wires
     * listeners to them and reads endWidgetShown.
     */
    @Override
    public void initContentText() {
        if (adData == null)
            return;
        openDetailPage();
        bindInfo();
        initRootLayout();
    }

    @Override
    public void initTopClose() {
        // do nothing
    }

    /**
     * Reports a shake as a move on adWidget with click area 9 and label 3, with no touch
     * coordinates; the shake's x and y fill the distance and speed arguments. Nothing is sent
     * unless widgetClickListener implements AdClickListener.
     */
    @Override
    public void onShake(double x, double y) {
        if (widgetClickListener != null && widgetClickListener instanceof AdClickListener) {
            adWidget.setClickArea(9);
            ((AdClickListener)widgetClickListener).onItemMoved(adWidget,-999,-999,-999,-999,x,y,true, 3, AdClickType.SHAKE);
        }
    }

    /**
     * Reports a slide as a move on videoView with click area 9, label 2 and zero distance and
     * speed; direction, x and the touch points are not forwarded, and videoView must be non-null.
     */
    @Override
    public void onSlide(int direction, double x, View view, int downX, int downY, int upX, int upY) {
        if (widgetClickListener != null && widgetClickListener instanceof AdClickListener) {
            videoView.setClickArea(9);
            ((AdClickListener)widgetClickListener).onItemMoved(videoView,-999,-999,-999,-999,0.0,0.0,true, 2, AdClickType.SLIDE);
        }
    }
}
