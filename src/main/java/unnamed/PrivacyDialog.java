/*
 * Builds a transparent, title-less dialog from views made in code. The views are a fixed-width
 * vertical column holding a top close control, the subclass's extra content and a bottom close
 * button. The constructor then binds a feedback panel into the subclass's containerLayout. setMode
 * runs updateLayout, which picks the close control to show from the mode and the screen
 * orientation and moves the side strip to match. Tapping a strip tab records its index, reports
 * the tap and opens a detail dialog on that tab. setPositionListener arranges for the container's
 * on-screen bounds to be passed out once the dialog shows.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Abstract dialog built entirely in code. Subclasses supply the body through initContentText and
 * initExtraLayout. A valid adData also adds a privacy, permission and intro strip to the
 * left of the content.
 */
public abstract class PrivacyDialog extends Dialog implements DialogInterface.OnShowListener {

    public SettingsStore settings;
    public AdData appInfo;
    public ConfigInfo configInfo;
    public int style;
    public AdData2 adData;
    public RelativeLayout rootLayout;
    public LinearLayout contentLayout;
    public ViewTransformBase widgetClickListener;
    public String taskId;
    public RootContainer containerLayout;
    public FeedbackPanel introView;
    public DialogInterface.OnShowListener showListener;
    public DialogInterface.OnDismissListener dismissListener;
    public OnPositionChangedListener positionListener;
    /**
     * Only 0 and 1 are handled by updateLayout; any other value leaves the close controls as they
     * are.
     */
    public int mode = 0;
    /**
     * Both margins are in dp and go to setTopMargin, which converts them to pixels for the side
     * strip.
     */
    public float smallMargin = 20f;
    public float largeMargin = 45f;
    public Button bottomCloseButton;
    public Button topCloseButton;
    public FrameLayout topCloseContainer;
    public LinearLayout permissionLayout;
    /**
     * Set to 0, 1 or 2 by the privacy, permission and intro tabs, then passed to the detail
     * dialog's setTab.
     */
    public int selectedIndex;
    /**
     * Shared by the bottom close button and the top close container, so both simply dismiss the
     * dialog.
     */
    public View.OnClickListener dismissClickListener = new DismissClickListener();

    public TextView textView1;
    public TextView textView2;
    public TextView textView3;
    public TextView textView4;
    public TextView textView5;
    public TextView textView6;
    public TextView textView7;
    public TextView textView8;
    /** The app's name, developer, size and version rows of a dialog that shows its app's details. */
    public TextView appNameView;
    public TextView developerView;
    public TextView sizeView;
    public TextView versionView;

    /**
     * The step order matters here. The root layout and close controls are built first, then the
     * subclass content, then the feedback panel, which needs containerLayout to exist.
     */
    public PrivacyDialog(Context context, AdData2 adData, AdData appInfo, SettingsStore settings,
                         String taskId, ViewTransformBase widgetClickListener, ConfigInfo configInfo, int style) {
        super(context, android.R.style.Theme_Dialog);
        this.style = style;
        this.configInfo = configInfo;
        this.adData = adData;
        this.taskId = taskId;
        this.appInfo = appInfo;
        this.settings = settings;
        this.widgetClickListener = widgetClickListener;

        setCanceledOnTouchOutside(false);
        if (context instanceof Activity) {
            setOwnerActivity((Activity) context);
        }
        // A fully transparent window background, so only the views built here are drawn.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setFeatureDrawableAlpha(0, 0);
        // Android requires window features to be requested before any content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        initRootLayout();
        initContentText();
        // If initContentText left containerLayout null, this call fails when it adds the panel.
        bindContentView(adData, context);
    }

    /**
     * The content column is 266.67 dp wide and wraps its height.
     */
    private void initRootLayout() {
        rootLayout = new RelativeLayout(getContext());
        int width = DisplayUtil.dpToPxByTypedValue(getContext(), 266.67f);
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        contentLayout = new LinearLayout(getContext());
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        // Only a valid adData adds the side strip. The column is then placed to the right of the
        // strip, using the id that initIntroLayout gives it.
        if (ResponseValidator.isValidResponse(adData)) {
            View introLayout = initIntroLayout();
            layoutParams.addRule(RelativeLayout.ALIGN_LEFT);
            layoutParams.addRule(RelativeLayout.ALIGN_TOP);
            layoutParams.addRule(RelativeLayout.RIGHT_OF, introLayout.getId());
        }
        rootLayout.addView(contentLayout, layoutParams);
        // The calls run in this order so the column stacks top close, then subclass content, then
        // bottom close. initExtraLayout runs from the superclass constructor, so subclass field
        // initializers have not run yet.
        initTopClose();
        initExtraLayout();
        initBottomClose();
    }

    // Called by the constructor before the content view is bound; must set up containerLayout.
    public abstract void initContentText();

    // Adds content between the top and bottom close buttons.
    public abstract void initExtraLayout();

    /**
     * radii holds eight values, an x/y pair for each corner in the order top-left, top-right,
     * bottom-right, bottom-left.
     */
    public Drawable createRoundedBackground(int color, float[] radii) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadii(radii);
        return drawable;
    }

    /**
     * The first call creates the panel, gives it a fresh id and right-aligns it in
     * containerLayout. Later calls reapply a new builder to the same panel. The builder takes the
     * show and dismiss listeners held at the moment of the call, so listeners set afterwards reach
     * the panel only through another call.
     */
    public void bindContentView(AdData2 response, Context context) {
        FeedbackPanel.Builder builder = new FeedbackPanel.Builder(context, response, taskId);
        builder.setShowListener(showListener);
        builder.setDismissListener(dismissListener);

        if (introView == null) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            introView = builder.create();
            introView.setId(IdGenerator.generateId());
            containerLayout.addView(introView, params);
        } else {
            introView.apply(builder);
        }
    }

    /**
     * Both close controls must already exist, which the constructor ensures.
     */
    public void setMode(int mode) {
        this.mode = mode;
        updateLayout();
    }

    public void setShowListener(DialogInterface.OnShowListener listener) {
        this.showListener = listener;
    }

    /**
     * Hook called with true when the detail dialog shows and false when it is dismissed; it does
     * nothing here.
     */
    public void onPermissionStateChanged(boolean visible) {
    }

    /**
     * A 33 dp square centered 27 dp below the content, added last to the column so it sits at the
     * bottom.
     */
    public void initBottomClose() {
        bottomCloseButton = new Button(getContext());
        bottomCloseButton.setBackgroundDrawable(ResourceLoader2.loadDrawable(getContext(), "vivo_module_cha_ui_bottom_close.png"));
        int size = DisplayUtil.dpToPxByTypedValue(getContext(), 33f);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(size, size);
        layoutParams.topMargin = DisplayUtil.dpToPxByTypedValue(getContext(), 27f);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        bottomCloseButton.setLayoutParams(layoutParams);
        contentLayout.addView(bottomCloseButton);
        bottomCloseButton.setOnClickListener(dismissClickListener);
    }

    public void onVisibilityChanged(boolean visible) {
    }

    /**
     * For example, with mode 0 and orientation 1, the bottom button shows 27 dp down, the top
     * close hides and the strip sits 20 dp down. With mode 0 and any other orientation, the top
     * close shows, the bottom button hides and the strip drops to 45 dp. Mode 1 always shows the
     * bottom button, 27 dp down for orientation 1 and 13 dp otherwise, with the strip at 20 dp.
     */
    public void updateLayout() {
        int size = DisplayUtil.dpToPxByTypedValue(getContext(), 33f);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(size, size);
        int orientation = DisplayUtil.getOrientation(getContext());
        if (mode == 0) {
            if (orientation == 1) {
                layoutParams.topMargin = DisplayUtil.dpToPxByTypedValue(getContext(), 27f);
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                bottomCloseButton.setLayoutParams(layoutParams);
                bottomCloseButton.setVisibility(View.VISIBLE);
                topCloseContainer.setVisibility(View.GONE);
                setTopMargin(smallMargin);
            } else {
                topCloseContainer.setVisibility(View.VISIBLE);
                bottomCloseButton.setVisibility(View.GONE);
                setTopMargin(largeMargin);
            }
        } else if (mode == 1) {
            bottomCloseButton.setVisibility(View.VISIBLE);
            topCloseContainer.setVisibility(View.GONE);
            if (orientation == 1) {
                layoutParams.topMargin = DisplayUtil.dpToPxByTypedValue(getContext(), 27f);
            } else {
                layoutParams.topMargin = DisplayUtil.dpToPxByTypedValue(getContext(), 13f);
            }
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            bottomCloseButton.setLayoutParams(layoutParams);
            setTopMargin(smallMargin);
        }
    }

    @Override
    public void onShow(DialogInterface dialog) {
        if (positionListener != null && containerLayout != null) {
            int[] location = LayoutUtils.getLocation(containerLayout);
            int[] size = LayoutUtils.getSize(containerLayout);
            if (location != null && location.length > 1 && size != null && size.length > 1) {
                positionListener.onPositionChanged(dialog, location[0], location[1], location[0] + size[0], location[1] + size[1]);
            }
        }
    }

    public void setDismissListener(DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
    }

    /**
     * Builds a 16 dp wide strip of three stacked tabs with two-character vertical labels. The
     * strip's top margin is 20 dp, or 10 dp when the orientation is 2.
     */
    public final View initIntroLayout() {
        int margin = DisplayUtil.dpToPxByTypedValue(getContext(), 20f);
        int orientation = DisplayUtil.getOrientation(getContext());
        if (2 == orientation) {
            margin = DisplayUtil.dpToPxByTypedValue(getContext(), 10f);
        }

        permissionLayout = new LinearLayout(getContext());
        permissionLayout.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout.LayoutParams introParams = new RelativeLayout.LayoutParams(
                DisplayUtil.dpToPxByTypedValue(getContext(), 16f),
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        introParams.topMargin = margin;
        permissionLayout.setLayoutParams(introParams);
        // The id is required, because the content column is placed with RIGHT_OF against it.
        permissionLayout.setId(IdGenerator.generateId());
        float cornerRadius = DisplayUtil.dpToPxByTypedValue(getContext(), 3f);
        // Only the top-left and bottom-left corners are rounded, so each tab has a square right
        // edge against the content.
        float[] radii = {cornerRadius, cornerRadius, 0f, 0f, 0f, 0f, cornerRadius, cornerRadius};
        int padding = DisplayUtil.dpToPxByTypedValue(getContext(), 3f);

        TextView privacyText = new TextView(getContext());
        privacyText.setText("隐\n私");
        privacyText.setId(IdGenerator.generateId());
        privacyText.setTextColor(Color.parseColor("#FFFFFF"));
        privacyText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f);
        privacyText.setPadding(padding, padding, padding, padding);
        privacyText.setBackground(createRoundedBackground(Color.parseColor("#333333"), radii));
        LinearLayout.LayoutParams textParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView permissionText = new TextView(getContext());
        permissionText.setText("权\n限");
        permissionText.setTextColor(Color.parseColor("#FFFFFF"));
        permissionText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f);
        permissionText.setPadding(padding, padding, padding, padding);
        permissionText.setBackground(createRoundedBackground(Color.parseColor("#333333"), radii));
        LinearLayout.LayoutParams textParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams2.topMargin = DisplayUtil.dpToPxByTypedValue(getContext(), 4f);

        TextView introText = new TextView(getContext());
        introText.setText("介\n绍");
        introText.setTextColor(Color.parseColor("#FFFFFF"));
        introText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f);
        introText.setPadding(padding, padding, padding, padding);
        introText.setBackground(createRoundedBackground(Color.parseColor("#333333"), radii));
        LinearLayout.LayoutParams textParams3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams3.topMargin = DisplayUtil.dpToPxByTypedValue(getContext(), 4f);

        permissionLayout.addView(privacyText, textParams1);
        permissionLayout.addView(permissionText, textParams2);
        permissionLayout.addView(introText, textParams3);
        // The strip goes straight into rootLayout, before the content column is added, rather than
        // into the column.
        rootLayout.addView(permissionLayout);

        // All three tabs act alike and differ only in the index they pass on: privacy 0,
        // permission 1, intro 2.
        permissionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedIndex = 1;
                AdReporter.report(adData, taskId);
                PrivacyDialog.this.openDetailPage();
            }
        });
        privacyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedIndex = 0;
                AdReporter.report(adData, taskId);
                PrivacyDialog.this.openDetailPage();
            }
        });
        introText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedIndex = 2;
                AdReporter.report(adData, taskId);
                PrivacyDialog.this.openDetailPage();
            }
        });

        return permissionLayout;
    }

    /**
     * A new detail dialog is made on every tap. Its listener is wired before setTab, so its show
     * and dismiss reach onPermissionStateChanged.
     */
    private void openDetailPage() {
        PermissionDetailDialog detailDialog = new PermissionDetailDialog(getContext(), adData, taskId);
        detailDialog.setListener(new PermissionDetailDialog.DetailStateListener() {
            @Override
            public void dismiss() {
                PrivacyDialog.this.onPermissionStateChanged(false);
            }

            @Override
            public void onShow() {
                PrivacyDialog.this.onPermissionStateChanged(true);
            }
        });
        detailDialog.setTab(selectedIndex);
    }

    /**
     * The 15.33 dp icon sits center-right inside a 25 dp container that is aligned right at the
     * top of the column.
     */
    public void initTopClose() {
        FrameLayout.LayoutParams buttonParams = new FrameLayout.LayoutParams(
                DisplayUtil.dpToPxByTypedValue(getContext(), 15.33f),
                DisplayUtil.dpToPxByTypedValue(getContext(), 15.33f)
        );
        buttonParams.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
        topCloseButton = new Button(getContext());
        // The icon is not clickable, so taps pass to the larger container, which handles
        // dismissal.
        topCloseButton.setClickable(false);
        topCloseButton.setBackgroundDrawable(ResourceLoader2.loadDrawable(getContext(), "vivo_module_cha_ui_top_close.png"));
        topCloseButton.setLayoutParams(buttonParams);

        LinearLayout.LayoutParams containerParams1 = new LinearLayout.LayoutParams(
                DisplayUtil.dpToPxByTypedValue(getContext(), 25f),
                DisplayUtil.dpToPxByTypedValue(getContext(), 25f)
        );
        containerParams1.gravity = Gravity.RIGHT;
        topCloseContainer = new FrameLayout(getContext());
        topCloseContainer.setLayoutParams(containerParams1);
        topCloseContainer.addView(topCloseButton);
        contentLayout.addView(topCloseContainer);
        topCloseContainer.setOnClickListener(dismissClickListener);
    }

    /**
     * Does nothing without a valid adData or before the strip exists.
     */
    public void setTopMargin(float margin) {
        if (ResponseValidator.isValidResponse(adData)) {
            if (permissionLayout != null) {
                RelativeLayout.LayoutParams params =
                        (RelativeLayout.LayoutParams) permissionLayout.getLayoutParams();
                params.topMargin = DisplayUtil.dpToPxByTypedValue(getContext(), margin);
                permissionLayout.setLayoutParams(params);
            }
        }
    }

    private class DismissClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    }

    /**
     * Also sets the dialog's single OnShowListener to a wrapper around this dialog, replacing any
     * earlier one.
     */
    public void setPositionListener(OnPositionChangedListener listener) {
        this.positionListener = listener;
        setOnShowListener(new ShowListenerWrapper<PrivacyDialog>(this));
    }

    public interface OnPositionChangedListener {
        void onPositionChanged(DialogInterface dialog, int left, int top, int right, int bottom);
    }
}
