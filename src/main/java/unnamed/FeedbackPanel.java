/*
 * Provides a transparent FrameLayout that holds a single FeedbackView showing an ad's icon, title
 * and content, optionally tappable to open a FeedbackDialog. The nested Builder gathers ad data,
 * padding, size, rounded background and caller listeners. create() routes through apply and
 * bindItem, which decide whether feedback is allowed, store the dialog settings through configure
 * and install the view. build() only adds a plain, non-clickable view from three strings. While
 * the dialog is open, the panel tracks whether it is expanded and whether any item has been
 * selected, and relays dialog events to the caller's listeners.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public class FeedbackPanel extends FrameLayout {
    /**
     * These fields hold whatever configure last received; the click handler reads them each time
     * it opens the dialog, so a later configure call changes the next dialog shown.
     */
    public AdData2 data;
    public String text;
    public FeedbackDialog.SelectListener selectListener;

    public PermissionDetailDialog.DetailStateListener detailStateListener;

    public DialogInterface.OnShowListener showListener;

    public DialogInterface.OnDismissListener dismissListener;

    /**
     * Once set true by a dialog selection it stays true; see internalSelectListener.
     */
    public boolean selected = false;

    // 反馈视图:
    public FeedbackView feedbackView;

    public FeedbackPanel(@NonNull Context context) {
        super(context);
        init();
    }

    /**
     * The panel draws nothing of its own, so only the child's rounded background is visible.
     */
    public final void init(){
        this.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
    }

    // 填充数据并且创建封闭式反馈视图
    public final FeedbackView createFeedbackView(Builder builder) {
        // Each call builds a fresh view and overwrites the field, so reset and the dialog
        // indicator callbacks act on the most recently created view only.
        feedbackView = new FeedbackView(getContext());
        feedbackView.setSize(builder.width, builder.height);
        feedbackView.setPadding(builder.paddingLeft, builder.paddingTop,
                builder.paddingRight, builder.paddingBottom);
        feedbackView.setRoundedBackground(builder.backgroundColor, builder.cornerRadii);
        return feedbackView;
    }

    public final void addFeedbackView(Builder builder, String iconUrl, String titleText,
                                 String contentText) {
        // Binds with feedback disabled, so this view shows no dropdown indicator state and gets no
        // click listener.
        FeedbackView feedbackView = createFeedbackView(builder);
        feedbackView.bind(ImageCache.getInstance().getImage(iconUrl), titleText, contentText,
                false);
        // Unlike setContentView, existing children are not removed first.
        addView(feedbackView);
    }

    public void apply(Builder builder) {
        // The builder's own selected flag becomes the dialog's initial selection state.
        bindItem(builder, builder.selected);
    }


    /**
     * Does nothing before a view has been created; otherwise it clears the view and stops it from
     * taking taps.
     */
    public void reset() {
        if (feedbackView != null) {
            feedbackView.reset();
            feedbackView.setClickable(false);
        }
    }

    public void bindItem(
            Builder builder,
            boolean selected) {
        createFeedbackView(builder);
        // A new generated id is assigned on every bind, so rebinding changes the panel's id.
        setId(IdGenerator.generateId());
        // 广告配置不允许反馈或没有反馈项时，不启用点击反馈
        boolean enableFeedback = true;
        if (builder.data != null && builder.data.getAdConfig() != null) {
            AdConfig adConfig = builder.data.getAdConfig();
            if (!adConfig.isFeedbackEnabled()) {
                enableFeedback = false;
            }
        }
        // Feedback stays enabled only if the config did not turn it off and the ad has at least
        // one feedback item; null data, null items or an empty list all disable it.
        if (enableFeedback && builder.data != null && builder.data.getFeedbackItems() != null
                && builder.data.getFeedbackItems().size() > 0) {
            enableFeedback = true;
        } else {
            enableFeedback = false;
        }
        if (enableFeedback) {
            // Dialog events pass from internalShowListener or internalDismissListener to these
            // wrappers, which flip the arrow indicator and then forward to the caller's builder
            // listeners.
            configure(builder.data, builder.message, new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    feedbackView.setFeedbackIndicator("vivo_module_feedback_arrow_up.png");
                    expanded = true;
                    if (builder.showListener != null) {
                        builder.showListener.onShow(dialog);
                    }
                }
            }, new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    feedbackView.setFeedbackIndicator("vivo_module_feedback_arrow_down.png");
                    expanded = false;
                    if (builder.dismissListener != null) {
                        builder.dismissListener.onDismiss(dialog);
                    }
                }
            }, builder.selectListener, selected, builder.detailStateListener);
        } else {
            // Clears every stored dialog setting and resets selected to false, so a rebound panel
            // keeps no listeners from an earlier ad.
            configure(null, null,null, null, null, false, null);
        }
        // Without ad data the new view stays unbound and is still installed below.
        if (builder.data != null) {
            feedbackView.bind(ImageCache.getInstance().getImage(builder.data.getIconUrl()),
                    builder.data.getTitle(), builder.data.getContent(),
                    enableFeedback);
        }

        setContentView(feedbackView, enableFeedback);
    }

    public void setContentView(final View contentView, boolean enableFeedback) {
        if (contentView != null) {
            // A View can have only one parent, and addView throws if it already has one, so it is
            // detached first.
            if (contentView.getParent() != null) {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }
            if (enableFeedback) {
                contentView.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        // The dialog is built on an Activity; with any other context a tap does
                        // nothing.
                        if (getContext() instanceof Activity) {
                            Activity activity = (Activity) getContext();
                            new FeedbackDialog.Builder(activity)
                                    .setText(text)
                                    .setAdData(data)
                                    .setOnDismissListener(internalDismissListener)
                                    .setOnShowListener(internalShowListener)
                                    .setSelectListener(internalSelectListener)
                                    .setDetailStateListener(detailStateListener)
                                    .setSelected(selected)
                                    .show();
                        }
                    }
                });
            }
            // Keeps exactly one child in the panel, replacing any view from an earlier bind.
            this.removeAllViews();
            this.addView(contentView);
        }
    }

    /**
     * Stores the settings the click handler later reads and re-enables the panel; it does not
     * itself attach a listener or show anything.
     */
    public void configure(
            AdData2 data, String text,
            DialogInterface.OnShowListener showListener,
            DialogInterface.OnDismissListener dismissListener,
            FeedbackDialog.SelectListener selectListener,
            boolean selected,
            PermissionDetailDialog.DetailStateListener detailStateListener) {
        this.showListener = showListener;
        this.dismissListener = dismissListener;
        this.data = data;
        this.text = text;
        this.selectListener = selectListener;
        this.detailStateListener = detailStateListener;
        this.selected = selected;
        setEnabled(true);
    }

    /**
     * True from the dialog's show callback until its dismiss callback.
     */
    public boolean expanded;

    public DialogInterface.OnShowListener internalShowListener = new DialogInterface.OnShowListener() {
        @Override
        public void onShow(DialogInterface dialog) {
            expanded = true;
            if (showListener != null) {
                showListener.onShow(dialog);
            }
        }
    };

    public DialogInterface.OnDismissListener internalDismissListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            expanded = false;
            if (dismissListener != null) {
                dismissListener.onDismiss(dialog);
            }
        }
    };

    public FeedbackDialog.SelectListener internalSelectListener = new FeedbackDialog.SelectListener() {
        @Override
        public void onSelected(String selectedText, boolean selectedState) {
            // Selection is sticky: with selected false and an event of true it becomes true, and a
            // later event of false still reports true to the caller.
            selected = selected || selectedState;
            if (selectListener != null) {
                selectListener.onSelected(selectedText, selected);
            }
        }
    };

    public static class Builder {
        public AdData2 data;
        public String title;
        public String footer;
        public String message;
        public int paddingTop;
        public int paddingLeft;
        public int paddingBottom;
        public int paddingRight;
        /**
         * By default the view wraps its content horizontally and fills the parent vertically.
         */
        public int width = LayoutParams.WRAP_CONTENT;
        public Context context;
        public String subtitle;

        public FeedbackDialog.SelectListener selectListener;
        public boolean selected;
        public int backgroundColor;
        public float[] cornerRadii;
        public DialogInterface.OnShowListener showListener;
        public DialogInterface.OnDismissListener dismissListener;
        public int height = LayoutParams.MATCH_PARENT;
        public PermissionDetailDialog.DetailStateListener detailStateListener;

        public Builder(Context context,
                       AdData2 data,
                       String message) {
            this.context = context;
            this.data = data;
            this.message = message;
            initData();
        }

        /**
         * Fields are shifted here: footer is stored in subtitle and message in footer, and build
         * later passes title, subtitle and footer in that order as icon URL, title text and
         * content text.
         */
        public Builder(Context context,
                       String title,
                       String footer,
                       String message) {
            this.context = context;
            this.title = title;
            this.subtitle = footer;
            this.footer = message;
            initData();
        }

        public final void initData() {
            paddingLeft = DisplayUtil.dpToPxByTypedValue(context, 5.0F);
            paddingTop = DisplayUtil.dpToPxByTypedValue(context, 2.0F);
            paddingRight = DisplayUtil.dpToPxByTypedValue(context, 5.0F);
            paddingBottom = DisplayUtil.dpToPxByTypedValue(context, 2.0F);
            backgroundColor = Color.parseColor("#80bbbbbb");
            float cornerRadius = DisplayUtil.dpToPx(context, 3.0F);
            // All eight entries get the same 3dp radius, so every corner is rounded equally.
            cornerRadii = new float[]{
                    cornerRadius,
                    cornerRadius,
                    cornerRadius,
                    cornerRadius,
                    cornerRadius,
                    cornerRadius,
                    cornerRadius,
                    cornerRadius
            };
            // Runs from both constructors; on the title and footer path data is still null at this
            // point.
            AdEventHelper.prepare(data);
        }

        public Builder setSelectListener(FeedbackDialog.SelectListener listener) {
            this.selectListener = listener;
            return this;
        }

        public Builder setShowListener(DialogInterface.OnShowListener listener) {
            this.showListener = listener;
            return this;
        }

        public Builder setDismissListener(DialogInterface.OnDismissListener listener) {
            this.dismissListener = listener;
            return this;
        }

        public Builder setDetailStateListener(PermissionDetailDialog.DetailStateListener detailStateListener) {
            this.detailStateListener = detailStateListener;
            return this;
        }

        public Builder setSelected(boolean selected) {
            this.selected = selected;
            return this;
        }


        /**
         * Full path with ad data, where the feedback dialog may be enabled.
         */
        public FeedbackPanel create() {
            FeedbackPanel panel = new FeedbackPanel(context);
            panel.apply(this);
            return panel;
        }

        /**
         * Static path with no ad data, where the view is never clickable for feedback.
         */
        public FeedbackPanel build() {
            FeedbackPanel panel = new FeedbackPanel(context);
            panel.addFeedbackView(this, title, subtitle, footer);
            return panel;
        }
    }
}
