/*
 * Builds a single horizontal footer row with these children in this order: a small grey timer
 * text, a thin grey divider, a stretching single-line text, a second divider, and a PolicyTabView.
 * The public fields give callers direct access to the two texts and the tab view so they can fill
 * in content after construction. Both shorter constructors pass through to the three-argument one,
 * which sets up the row's own layout and then builds the children.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

public class RatingFooterView extends LinearLayout  {

    public PolicyTabView policyTabs;
    public TextView timerText;
    public  TextView weightedText;

    public RatingFooterView(Context context) {
        this(context, null);
    }

    public RatingFooterView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The row wraps its content, has 6dp of top padding and centres children vertically. initViews
     * must come after super() because it adds children to this layout.
     */
    public RatingFooterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        DensityUtil.dpToPxByTypedValue(context, 147f);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);
        setPadding(0, DensityUtil.dpToPx(getContext(), 6f), 0, 0);
        setGravity(Gravity.CENTER_VERTICAL);
        initViews();
    }

    public final void initViews() {
        setOrientation(HORIZONTAL);
        policyTabs=new PolicyTabView(getContext());
        setBottomPrivacy(getContext());
    }

    private void setBottomPrivacy(Context ctx) {

        //第一个
        timerText= new TextView(ctx);
        timerText.setTextColor(ColorParser.parseColorSafe("#999999"));
        timerText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        addView(timerText);
        //分割
        View divider = new View(ctx);
        // Each divider is a 1dp by 8dp bar with 4dp margins on both sides, centred vertically so
        // it lines up with the 9dp text.
        LayoutParams fdlParams = new LayoutParams(DensityUtil.dpToPx(ctx, 1f), DensityUtil.dpToPx(ctx, 8f));
        fdlParams.leftMargin = DensityUtil.dpToPx(ctx, 4f);
        fdlParams.rightMargin = DensityUtil.dpToPx(ctx, 4f);
        fdlParams.gravity = Gravity.CENTER_VERTICAL;
        divider.setBackgroundColor(Color.parseColor("#CCCCCC"));
        addView(divider, fdlParams);

        //第二个
        LayoutParams privacyParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,1);
        weightedText= new TextView(getContext());
        weightedText.setTextColor(ColorParser.parseColorSafe("#999999"));
        weightedText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        weightedText.setEllipsize(TextUtils.TruncateAt.END);
        weightedText.setSingleLine();
        weightedText.setLayoutParams(privacyParams);
        addView(weightedText);

        //分割
        View secondDivider = new View(ctx);
        LayoutParams sdlParams = new LayoutParams(DensityUtil.dpToPx(ctx, 1f), DensityUtil.dpToPx(ctx, 8f));
        sdlParams.leftMargin = DensityUtil.dpToPx(ctx, 4f);
        sdlParams.rightMargin = DensityUtil.dpToPx(ctx, 4f);
        sdlParams.gravity = Gravity.CENTER_VERTICAL;
        secondDivider.setBackgroundColor(Color.parseColor("#CCCCCC"));
        addView(secondDivider, sdlParams);
        //第三个
        policyTabs = new PolicyTabView(getContext());
        policyTabs.styleTabs(Color.parseColor("#999999"), 9);
        policyTabs.setId(IdUtils.generateId());
        // Added last, so in a left-to-right layout the tabs sit at the row's end after the second
        // divider.
        addView(policyTabs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
