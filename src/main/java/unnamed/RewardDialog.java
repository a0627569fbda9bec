/*
 * Builds a reward dialog entirely in code: a vertical column holding a highlighted reward line, a
 * rounded image, a title, a description, an install button and a cancel link, placed inside a
 * FrameLayout. The constructor creates every view, and bind later fills them from an AdData2 and
 * loads a still image or GIF into the image view. A shared touch listener records the finger's
 * position on ACTION_UP. Each click handler then reports that position to the single listener with
 * its own action code and dismisses the dialog. setResultListener adapts a ResultPresenter
 * listener onto that same field.
 */
package unnamed;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.io.File;

/**
 * Both listener setters write the one listener field, so whichever is called last wins.
 */
public class RewardDialog extends Dialog implements View.OnTouchListener, AdBinder<AdData2>, ResultPresenter<AdData2> {

    public Context context;

    public AdData2 adData = null;
    public LinearLayout rootView = null;

    public RoundImageView imageView;
    public TextView rewardView;
    public TextView titleView;
    public TextView descView;
    public TextView cancelView;
    public AdActionView installButton;

    /**
     * Field initializers run before the constructor body calls init, so the views are built from
     * these defaults. Assigning new text after construction does not change views that already
     * exist.
     */
    public String rewardText = "点击按钮，立刻获得奖励";
    public String installText = "点击安装";
    public String cancelText = "残忍离开";

    public RewardDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        init();
    }

    @Override
    public void setShowListener(DialogInterface.OnShowListener showListener) {
        setOnShowListener(showListener);
    }

    /**
     * Adds the image as the column's second child. A tap on it reports code 505 only once data is
     * bound and ClickValidator accepts it.
     */
    private void initImageView() {
        imageView = new RoundImageView(context, DisplayUtil.dpToPx(context, 12f));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // 200/3 is about 66.67 dp, used for both sides of a square image.
        int imageSize = DisplayUtil.dpToPx(context, 200f / 3f);
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(imageSize, imageSize);
        imageParams.gravity = Gravity.CENTER_HORIZONTAL;
        imageParams.topMargin = DisplayUtil.dpToPx(context, 15);
        rootView.addView(imageView, imageParams);
        // Registered so that the ACTION_UP position is stored before the click handler reads it.
        // onTouch returns false, so the click still fires.
        imageView.setOnTouchListener(this);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && adData != null && ClickValidator.isValid(adData)) {
                    TouchPosition p = new TouchPosition(rawDownX, rawDownY, downX, downY);
                    listener.onAction(505, p, AdEvent.AdClickType.CLICK);
                    dismiss();
                }
            }
        });
    }

    @Override
    public void bind(AdData2 adData2) {
        // A null argument is ignored, which leaves any earlier data and views in place.
        if (adData2 == null) return;
        this.adData = adData2;
        if (imageView != null) {
            // Reads the field just set from adData2, so the URL comes from the newly bound data.
            GifLoader.getInstance().load(AdButtonUtils.getLandingUrl(adData), new ImageLoadCallback() {
                @Override
                public void onBitmapLoaded(String url, final Bitmap bitmap) {
                    // View.post moves the bitmap update onto the UI thread, whichever thread the
                    // loader calls back on.
                    rootView.post(new SafeRunnable() {
                        @Override
                        public void doRun() {
                            if (bitmap != null) {
                                imageView.setImageBitmap(bitmap);
                            }
                        }
                    });
                }

                @Override
                public void onGifLoaded(String url, final byte[] bytes, final File file) {
                    super.onGifLoaded(url, bytes, file);
                    rootView.post(new SafeRunnable() {
                        @Override
                        public void doRun() {
                            // Either raw bytes or a file is enough. The overlay colour is set
                            // before the source so that it applies when the GIF is shown.
                            if (bytes != null || file != null) {
                                int overlayColor = ColorParser.parseColorSafe("#E6FFFFFF");
                                imageView.setGifRoundWithOverlayColor(overlayColor);
                                imageView.setGifSource(bytes, file);
                            }
                        }
                    });
                }
            });
        }
        String title = "";
        String desc = "";
        // Title and description come from the primary info, or else from the secondary info. Only
        // the title has a further fallback. For example, if the primary title is empty and the
        // fallback title is "X", the title becomes "X" and the description stays the primary one.
        if (adData2.getPrimaryInfo() != null) {
            title = adData2.getPrimaryInfo().getTitle();
            desc = adData2.getPrimaryInfo().getDescription();
        } else if (adData2.getSecondaryInfo() != null) {
            title = adData2.getSecondaryInfo().getTitle();
            desc = adData2.getSecondaryInfo().getDescription();
        }
        if (TextUtils.isEmpty(title) && adData2.getFallbackInfo() != null) {
            title = adData2.getFallbackInfo().getTitle();
        }
        titleView.setText(title);
        descView.setText(desc);
        // The button takes the bound data first and is then refreshed, before its size and
        // typeface are set.
        installButton.setText(adData);
        installButton.refresh();
        installButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        installButton.setTypeface(Typeface.DEFAULT_BOLD);
        // This reports code 503 with the passed-in click type and checks only for a listener,
        // without the ClickValidator test the image and panel use.
        installButton.setOnAWClickListener(new ViewChangeListener() {
            @Override
            public void onItemChanged(View v, int x, int y, int rawX, int rawY, boolean isAnimationAd, AdEvent.AdClickType clickType) {
                if (listener != null) {
                    // The install button is not given this dialog's touch listener here, so the
                    // reported position is whatever was last recorded on another view, or 0 before
                    // any touch.
                    TouchPosition p = new TouchPosition(rawDownX, rawDownY, downX, downY);
                    listener.onAction(503, p, clickType);
                    dismiss();
                }
            }
        });
    }

    private void initRewardText() {
        rewardView = new TextView(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        layoutParams.topMargin = DisplayUtil.dpToPx(context, 20);
        rewardView.setLayoutParams(layoutParams);
        rewardView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        SpannableStringBuilder builder = new SpannableStringBuilder(rewardText);
        // The default text expects "奖励" to be present. In "点击按钮，立刻获得奖励" it is found at 9 of 11
        // characters, so characters 0–9 turn dark and 9–11 turn red.
        int index = rewardText.indexOf("奖励");
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#171616")), 0, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#F3391C")), index, rewardText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        rewardView.setText(builder);
        rewardView.setTypeface(Typeface.DEFAULT_BOLD);
        rootView.addView(rewardView, layoutParams);
    }

    /**
     * Every dismiss path, including each click handler, releases the install button after the
     * dialog closes.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (installButton != null) {
            installButton.release();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only the release is stored, as view-local and screen coordinates truncated to int. That
        // happens before the click runs, so each click reports the lift-off point of its own tap.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            downX = (int) event.getX();
            downY = (int) event.getY();
            rawDownX = (int) event.getRawX();
            rawDownY = (int) event.getRawY();
        }
        return false;
    }

    /**
     * These stay 0 until the first recorded ACTION_UP.
     */
    public int downX, downY, rawDownX, rawDownY;
    public RewardActionListener listener;
    private void initInstallButton() {
        installButton = new AdActionView(context);
        installButton.initView();
        installButton.setInstallText(installText);
        // The button is sized through dpToPxByTypedValue, unlike the other sizes here. 620/3 by
        // 138/3 dp is about 206.67 by 46 dp.
        int buttonWidth = DisplayUtil.dpToPxByTypedValue(context, 620f/ 3f);
        int buttonHeight = DisplayUtil.dpToPxByTypedValue(context, 138f / 3f);
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(buttonWidth, buttonHeight);
        buttonParams.topMargin = DisplayUtil.dpToPx(context, 20);
        buttonParams.gravity = Gravity.CENTER_HORIZONTAL;
        rootView.addView(installButton, buttonParams);
    }

    private void initCancelView() {
        cancelView = new TextView(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        layoutParams.topMargin = DisplayUtil.dpToPx(context, 20);
        layoutParams.bottomMargin = DisplayUtil.dpToPx(context, 20);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        cancelView.setLayoutParams(layoutParams);
        cancelView.setText(cancelText);
        cancelView.setTextColor(Color.parseColor("#666666"));
        cancelView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        cancelView.setTypeface(Typeface.DEFAULT_BOLD);
        // No params are passed here, but the ones set on the view above, with their margins, are
        // kept.
        rootView.addView(cancelView);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel reports code 504 whenever a listener exists; it needs no bound data.
                if (listener != null) {
                    TouchPosition p = new TouchPosition(rawDownX, rawDownY, downX, downY);
                    listener.onAction(504, p, AdEvent.AdClickType.CLICK);
                    dismiss();
                }
            }
        });
        cancelView.setOnTouchListener(this);
    }

    private void init() {
        // Android requires window features to be requested before content is set, so this must
        // stay ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(IdUtils.getBackground(context));
        }
        rootView = new LinearLayout(context);
        // The panel is 304 dp wide with wrap-content height, and the FrameLayout fills the dialog
        // window around it.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(context, 304), WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        rootView.setLayoutParams(layoutParams);
        rootView.setOrientation(LinearLayout.VERTICAL);
        rootView.setBackground(DrawableUtils.createRoundRectDrawable(getContext(), 30, "#E6FFFFFF"));
        FrameLayout frameLayout = new FrameLayout(context);
        frameLayout.addView(rootView);
        setContentView(frameLayout);
        // A tap outside the panel does not close the dialog; it closes only through the handlers
        // here or a direct dismiss.
        setCanceledOnTouchOutside(false);
        // The order of these calls fixes the vertical order of the children, because each one
        // appends to rootView.
        initRewardText();
        initImageView();
        initTitleView();
        initDescView();
        initInstallButton();
        initCancelView();
        // A tap on the panel outside the child views is handled like an image tap and reports code
        // 505.
        rootView.setOnTouchListener(this);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && adData != null && ClickValidator.isValid(adData)) {
                    TouchPosition p = new TouchPosition(rawDownX, rawDownY, downX, downY);
                    listener.onAction(505, p, AdEvent.AdClickType.CLICK);
                    dismiss();
                }
            }
        });
    }

    private void initDescView() {
        descView = new TextView(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        layoutParams.topMargin = DisplayUtil.dpToPx(context, 10);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        layoutParams.leftMargin = layoutParams.rightMargin = DisplayUtil.dpToPx(context, 15);
        descView.setLayoutParams(layoutParams);
        descView.setTextColor(Color.parseColor("#666666"));
        descView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        // A single line with an end ellipsis keeps a long description from growing the panel. The
        // 15 dp side margins keep the text off the rounded edges.
        descView.setLines(1);
        descView.setEllipsize(TextUtils.TruncateAt.END);
        rootView.addView(descView, layoutParams);
    }

    private void initTitleView() {
        titleView = new TextView(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        // 40/3 is about 13.33 dp.
        layoutParams.topMargin = DisplayUtil.dpToPx(context, 40 / 3f);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        titleView.setLayoutParams(layoutParams);
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        // These margins change the same params object after setLayoutParams. They still apply
        // because the object is passed again to addView below.
        layoutParams.leftMargin = layoutParams.rightMargin = DisplayUtil.dpToPx(context, 15);
        titleView.setLines(1);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        rootView.addView(titleView, layoutParams);
    }

    @Override
    public void setDismissListener(DialogInterface.OnDismissListener dismissListener) {
        setOnDismissListener(dismissListener);
    }

    @Override
    public void setListener(RewardActionListener listener) {
        this.listener = listener;
    }

    /**
     * As setListener, for a ResultPresenter's listener: the touch's place in the view is its source.
     */
    @Override
    public void setResultListener(final ResultPresenter.ResultListener resultListener) {
        // This replaces any listener set earlier, since only one is kept.
        setListener(new RewardActionListener() {
            @Override
            public void onAction(int code, TouchPosition position, AdEvent.AdClickType clickType) {
                // The code and click type pass through unchanged. resultListener is called without
                // a null check whenever an action fires.
                resultListener.onResult(code, new AdSource(position.x, position.y), clickType);
            }
        });
    }
}
