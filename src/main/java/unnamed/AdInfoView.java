/*
 * Builds one centered horizontal row of small labels: app name, description and version, then
 * three underlined links, with a thin divider view between each pair. The constructor runs
 * initViews, which creates and adds every child and then wires the link clicks. bind must be
 * called after that to store the ad and source, pick a color theme, and copy the app's name,
 * description and version into the labels. A click on a link opens a PermissionDetailDialog built
 * from the ad and source saved by the latest bind, selecting the tab for that link.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

public class AdInfoView extends LinearLayout {
    public TextView nameTextView;
    public TextView descTextView;
    public TextView versionTextView;
    public TextView permissionTextView; // 权限button
    public TextView privacyTextView; //隐私button
    public TextView introTextView; //介绍button
    public View divider1;
    public View divider2;
    public View divider3;
    public View divider4;  // 隐私与权限分割线
    public View divider5;  // 权限与介绍分割线
    public AdData2 adItem;
    public String source;

    public AdInfoView(Context context) {
        this(context, null);
    }

    public AdInfoView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so every instance gets the same orientation, gravity
     * and child set.
     */
    public AdInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setOrientation(HORIZONTAL);
        this.setGravity(Gravity.CENTER);
        initViews(context);
    }

    /**
     * Meant to run once per instance. A second call would add a full second set of children and
     * repoint the fields at them, while the old views stay in the row.
     */
    public final void initViews(Context context) {
        nameTextView = new TextView(context);
        descTextView = new TextView(context);
        versionTextView = new TextView(context);
        permissionTextView = new TextView(context);
        privacyTextView = new TextView(context);
        introTextView = new TextView(context);

        // 关闭字体预留，缩小间距
        nameTextView.setIncludeFontPadding(false);
        descTextView.setIncludeFontPadding(false);
        versionTextView.setIncludeFontPadding(false);
        permissionTextView.setIncludeFontPadding(false);
        privacyTextView.setIncludeFontPadding(false);
        introTextView.setIncludeFontPadding(false);

        // 单行显示省略号
        nameTextView.setMaxLines(1);
        // The width caps are in ems. The name gets at most 5 and the description at most 10, so
        // the description can grow twice as wide before it is cut.
        nameTextView.setMaxEms(5);
        nameTextView.setEllipsize(TextUtils.TruncateAt.END);
        descTextView.setMaxLines(1);
        descTextView.setMaxEms(10);
        descTextView.setEllipsize(TextUtils.TruncateAt.END);

        // 设置字号
        nameTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        descTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        versionTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        permissionTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        privacyTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        introTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);

        // 可点击文案加下划线
        permissionTextView.setPaintFlags(permissionTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        privacyTextView.setPaintFlags(privacyTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        introTextView.setPaintFlags(introTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // 设置三个可点击文案
        permissionTextView.setText("权限");
        privacyTextView.setText("隐私");
        introTextView.setText("介绍");

        // 初始化分割线
        divider1 = new View(context);
        divider2 = new View(context);
        divider3 = new View(context);
        divider4 = new View(context);
        divider5 = new View(context);

        // One params object is shared by all five dividers. Each divider becomes a 1dp by 10dp bar
        // with 5dp on each side, so neighbouring labels sit 5 + 1 + 5 = 11dp apart. Changing lp
        // later would change every divider.
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.height = DisplayUtil.dpToPx(context, 10);
        lp.width = DisplayUtil.dpToPx(context, 1);
        lp.leftMargin = DisplayUtil.dpToPx(context, 5);
        lp.rightMargin = DisplayUtil.dpToPx(context, 5);

        // Children are added left to right in this order. Text views get default params and
        // dividers get lp.
        addView(nameTextView);
        addView(divider1, lp);
        addView(descTextView);
        addView(divider2, lp);
        addView(versionTextView);
        addView(divider3, lp);
        addView(privacyTextView); // 隐私
        addView(divider4, lp);    // 隐私与权限间分割线
        addView(permissionTextView); // 权限
        addView(divider5, lp);    // 权限与介绍间分割线
        addView(introTextView);       // 介绍

        // This must come after the text views are created, because it sets listeners on them.
        setupClickListeners();
    }

    /**
     * 绑定点击事件：点击按钮弹出对应Tab（0 隐私，1 权限，2 介绍）
     */
    public final void setupClickListeners() {
        privacyTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopup(0);
            }
        });

        permissionTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopup(1);
            }
        });

        introTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopup(2);
            }
        });
    }

    /**
     * 弹出Dialog对应选中Tab
     */
    public final void showPopup(int tabIndex) {
        // A new dialog is built on every click from adItem and source as last stored by bind;
        // before any bind both are still null.
        PermissionDetailDialog dialog = new PermissionDetailDialog(getContext(), adItem, source);
        if (!dialog.isShowing()) {
            dialog.setTab(tabIndex); // 显示指定Tab
        }
    }

    /**
     * 绑定广告模型数据
     */
    public final void bindAppInfo(AdData2 adDataItem, String webSource) {
        // When the model or its app info is null, nothing is set, so the labels keep whatever an
        // earlier bind wrote.
        if (adDataItem != null && adDataItem.getAppInfo() != null) {
            try {
                AdData appInfo = adDataItem.getAppInfo();
                nameTextView.setText(appInfo.getAppName());
                descTextView.setText(appInfo.getAppDesc());
                // For example, a version of "2.1.0" is shown as "V2.1.0".
                versionTextView.setText("V" + appInfo.getAppVersion());
            } catch (Exception e) {
                // 忽略异常
            }
        }
    }

    /**
     * 绑定广告模型数据
     *
     * @param isVerticalScreen 为 true 时使用灰色主题
     */
    public void bind(AdData2 adData, boolean isVerticalScreen, String webSource) {
        // Both fields are assigned before validation, so they hold the latest arguments whether or
        // not the row ends up visible.
        this.adItem = adData;
        this.source = webSource;
        if (ResponseValidator.isValidResponse(adData)) {
            setVisibility(VISIBLE);
            if (isVerticalScreen) {
                // 展示为灰色文字
                applyGrayTheme(adData, webSource);
            } else {
                applyLightTheme(adData, webSource);
            }
        } else {
            // A later valid bind sets the view visible again.
            setVisibility(GONE);
        }
    }

    /**
     * Unlike the gray theme, this method checks for app info itself. Without app info it changes
     * no colors and binds no text.
     */
    public final void applyLightTheme(AdData2 adData2, String webSource) {
        if (adData2 != null) {
            if (adData2.getAppInfo() != null) {
                // Color.parseColor reads these strings as #AARRGGBB. Text and dividers share the
                // same white and differ only in alpha, 0x60 against 0x30, so the dividers are
                // fainter than the text.
                int grayColor = Color.parseColor("#60FFFFFF");
                nameTextView.setTextColor(grayColor);
                descTextView.setTextColor(grayColor);
                versionTextView.setTextColor(grayColor);
                permissionTextView.setTextColor(grayColor);
                privacyTextView.setTextColor(grayColor);
                introTextView.setTextColor(grayColor);

                // 设置分割线颜色
                int dividerColor = Color.parseColor("#30FFFFFF");
                divider1.setBackgroundColor(dividerColor);
                divider2.setBackgroundColor(dividerColor);
                divider3.setBackgroundColor(dividerColor);
                divider4.setBackgroundColor(dividerColor);
                divider5.setBackgroundColor(dividerColor);

                bindAppInfo(adData2, webSource);
            }
        }
    }

    /**
     * 所有文字变为灰色的主题
     */
    public final void applyGrayTheme(AdData2 adData, String webSource) {
        // 设置文字颜色为灰色（#888888），分割线为半透明黑色（#33000000）
        int grayColor = Color.parseColor("#888888");
        nameTextView.setTextColor(grayColor);
        descTextView.setTextColor(grayColor);
        versionTextView.setTextColor(grayColor);
        permissionTextView.setTextColor(grayColor);
        privacyTextView.setTextColor(grayColor);
        introTextView.setTextColor(grayColor);

        // 分割线为半透明黑色
        divider1.setBackgroundColor(Color.parseColor("#33000000"));
        divider2.setBackgroundColor(Color.parseColor("#33000000"));
        divider3.setBackgroundColor(Color.parseColor("#33000000"));
        divider4.setBackgroundColor(Color.parseColor("#33000000"));
        divider5.setBackgroundColor(Color.parseColor("#33000000"));

        // Recoloring happens even for null data. bindAppInfo, which runs last, is the only step
        // here that checks for null.
        bindAppInfo(adData, webSource);
    }
}
