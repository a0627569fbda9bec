/*
 * Builds a horizontal row of three tappable text tabs that open a permission detail dialog for the
 * ad data passed to setPolicy. Every constructor chains into initViews, so the three TextViews and
 * their click handlers exist once the view is created. A tap stores that tab's index in
 * selectedIndex, reports policyInfo and policyName, then calls showDialog, which builds a fresh
 * PermissionDetailDialog and gives it that index. setPolicy and setDialogListener therefore need
 * to run before the user taps, while styleTabs, setTextColor and setTextShadow restyle the tabs at
 * any time after construction.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PolicyTabView extends LinearLayout {
    public TextView privacyTab;
    public TextView permissionTab;
    public TextView introTab;
    /**
     * Starts empty rather than null; setPolicy replaces it with whatever the caller passes.
     */
    public String policyName = "";
    /**
     * Stays null until setPolicy is called, and while null showDialog returns without building a
     * dialog.
     */
    public AdData2 policyInfo;
    /**
     * Replaced by a new dialog on each showDialog call that gets past the null check; the previous
     * one is not kept here.
     */
    public PermissionDetailDialog dialog;
    /**
     * Index of the last tapped tab: 0 for the first, 1 for the second, 2 for the third. showDialog
     * passes it to setTab.
     */
    public int selectedIndex;
    /**
     * Attached only to dialogs created after it is set; a dialog that already exists does not get
     * it.
     */
    public PermissionDetailDialog.DetailStateListener dialogListener;

    public PolicyTabView(@NonNull2 Context context) {
        this(context, null);
    }

    public PolicyTabView(@NonNull2 Context context, @Nullable2 AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here, so initViews runs during construction and the tab fields
     * are set before any setter can be called.
     */
    public PolicyTabView(@NonNull2 Context context, @Nullable2 AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public void setPolicy(AdData2 policy, String policyName) {
        this.policyInfo = policy;
        this.policyName = policyName;
    }

    public void setDialogListener(PermissionDetailDialog.DetailStateListener l) {
        this.dialogListener = l;
    }

    /**
     * Changes only the text color; unlike styleTabs it leaves the size, underline and layout as
     * they are.
     */
    public void setTextColor(int color) {
        if(privacyTab != null) {
            privacyTab.setTextColor(color);
        }

        if(permissionTab != null) {
            permissionTab.setTextColor(color);
        }

        if(introTab != null) {
            introTab.setTextColor(color);
        }
    }

    /**
     * Creates the tabs in display order with the same color and 11dp text. Calling it again would
     * add three more TextViews to the row and point the fields at the new ones.
     */
    public final void initViews() {
        setOrientation(LinearLayout.HORIZONTAL);

        privacyTab = new TextView(getContext());
        permissionTab = new TextView(getContext());
        introTab = new TextView(getContext());

        privacyTab.setTextColor(Color.parseColor("#5c81ff"));
        privacyTab.setText("隐私");
        privacyTab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f);

        permissionTab.setTextColor(Color.parseColor("#5c81ff"));
        permissionTab.setText("权限");
        permissionTab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f);

        introTab.setTextColor(Color.parseColor("#5c81ff"));
        introTab.setText("介绍");
        introTab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f);

        // The first tab gets 7dp on both sides and the second only on its right, so the tabs sit
        // 7dp apart after a 7dp lead-in. The last tab keeps default wrap-content params.
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params1.gravity = Gravity.CENTER_VERTICAL;
        params1.leftMargin = DisplayUtil.dpToPxByTypedValue(getContext(), 7.0F);
        params1.rightMargin = DisplayUtil.dpToPxByTypedValue(getContext(), 7.0F);

        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params2.gravity = Gravity.CENTER_VERTICAL;
        params2.rightMargin = DisplayUtil.dpToPxByTypedValue(getContext(), 7.0F);

        addView(privacyTab, params1);
        addView(permissionTab, params2);
        addView(introTab);

        // The three listeners differ only in the index they store. The index is set before
        // showDialog because showDialog reads it.
        privacyTab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedIndex = 0;
                AdReporter.report(policyInfo, policyName);
                showDialog();
            }
        });
        permissionTab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedIndex = 1;
                AdReporter.report(policyInfo, policyName);
                showDialog();
            }
        });
        introTab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedIndex = 2;
                AdReporter.report(policyInfo, policyName);
                showDialog();
            }
        });
    }

    /**
     * Applies one shadow to every tab; the arguments go straight to TextView.setShadowLayer.
     */
    public void setTextShadow(float radius, float dx, float dy, int color) {
        if(this.privacyTab != null) {
            this.privacyTab.setShadowLayer(radius, dx, dy, color);
        }

        if(this.permissionTab != null) {
            this.permissionTab.setShadowLayer(radius, dx, dy, color);
        }

        if(this.introTab != null) {
            this.introTab.setShadowLayer(radius, dx, dy, color);
        }
    }

    /**
     * Restyles all three tabs with one color and a dp size, underlines them, clears their margins
     * and inserts gray 1x8dp dividers between them. Each call inserts two more dividers.
     */
    public void styleTabs(int color, int size) {
        if(this.privacyTab != null) {
            this.privacyTab.setTextColor(color);
            this.privacyTab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);

            Paint paint = privacyTab.getPaint();
            paint.setColor(color);
            paint.setAntiAlias(true);
            paint.setUnderlineText(true);
            paint.setFlags(Paint.UNDERLINE_TEXT_FLAG);

            // Margins drop to zero here because the dividers now supply 4dp of spacing on each
            // side.
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params1.gravity = Gravity.CENTER_VERTICAL;
            params1.leftMargin = 0;
            params1.rightMargin = 0;
            this.privacyTab.setLayoutParams(params1);
        }

        Context context = getContext();
        View sep1 = new View(context);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                DisplayUtil.dpToPx(context, 1.0F),
                DisplayUtil.dpToPx(context, 8.0F)
        );
        params2.leftMargin = DisplayUtil.dpToPx(context, 4.0F);
        params2.rightMargin = DisplayUtil.dpToPx(context, 4.0F);
        params2.gravity = Gravity.CENTER_VERTICAL;
        sep1.setBackgroundColor(Color.parseColor("#CCCCCC"));


        // Index 1 puts the first divider right after the first tab, so the children become tab,
        // divider, tab, tab.
        this.addView(sep1, 1,params2);

        if(this.permissionTab != null) {
            this.permissionTab.setTextColor(color);
            this.permissionTab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);

            Paint paint = permissionTab.getPaint();
            paint.setColor(color);
            paint.setAntiAlias(true);
            paint.setUnderlineText(true);
            paint.setFlags(Paint.UNDERLINE_TEXT_FLAG);

            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params1.gravity = Gravity.CENTER_VERTICAL;
            params1.leftMargin = 0;
            params1.rightMargin = 0;
            this.permissionTab.setLayoutParams(params1);
        }

        View sep2 = new View(context);
        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(
                DisplayUtil.dpToPx(context, 1.0F),
                DisplayUtil.dpToPx(context, 8.0F)
        );
        params3.leftMargin = DisplayUtil.dpToPx(context, 4.0F);
        params3.rightMargin = DisplayUtil.dpToPx(context, 4.0F);
        params3.gravity = Gravity.CENTER_VERTICAL;
        sep2.setBackgroundColor(Color.parseColor("#CCCCCC"));

        // With the first divider inserted, the second tab sits at index 2. Index 3 therefore
        // places this divider between the second and third tabs: tab, divider, tab, divider, tab.
        this.addView(sep2, 3, params3);

        if(this.introTab != null) {
            this.introTab.setTextColor(color);
            this.introTab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);

            Paint paint = introTab.getPaint();
            paint.setColor(color);
            paint.setAntiAlias(true);
            paint.setUnderlineText(true);
            paint.setFlags(Paint.UNDERLINE_TEXT_FLAG);

            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params1.gravity = Gravity.CENTER_VERTICAL;
            params1.leftMargin = 0;
            params1.rightMargin = 0;
            this.introTab.setLayoutParams(params1);
        }
    }



    /**
     * Does nothing until setPolicy has supplied ad data. Otherwise it builds a new dialog from the
     * current policy and name, attaches the stored listener if one exists, and passes
     * selectedIndex to setTab when the new dialog is not already showing.
     */
    public final void showDialog() {
        if(policyInfo == null) {
            return;
        }

        dialog = new PermissionDetailDialog(getContext(), policyInfo, policyName);
        if (dialogListener != null) {
            dialog.setListener(dialogListener);
        }

        if(dialog != null && !dialog.isShowing()) {
            dialog.setTab(selectedIndex);
        }
    }
}
