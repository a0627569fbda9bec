/*
 * A TextView that listens for its own clicks and forwards each one, with the position of the last
 * finger lift, to an optional listener. onTouchEvent stores the touch-up coordinates before
 * passing the event to super.onTouchEvent. That super call is where Android fires the click, so
 * onClick reads the coordinates of the same gesture.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class AdTextView extends TextView implements View.OnClickListener{
    public ViewChangeListener adWidgetClickListener;

    /**
     * These hold the view-relative and screen (raw) coordinates of the latest ACTION_UP. They stay
     * 0 until the first touch, so a click that comes without a touch reports 0 or the previous
     * gesture's values.
     */
    public int touchX = 0;
    public int touchY = 0;
    public int touchRawX = 0;
    public int touchRawY = 0;
    public AdTextView(Context context) {
        this(context, null);
    }

    public AdTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The view is its own click listener, so a later setOnClickListener call replaces it and
        // clicks stop reaching adWidgetClickListener.
        setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
       // With no listener set, a click does nothing beyond the TextView's default handling.
       if(adWidgetClickListener != null){
           adWidgetClickListener.onItemChanged(v,touchRawX,touchRawY,touchX,touchY,true, AdEvent.AdClickType.CLICK);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP) {
            touchX = (int) event.getX();
            touchY = (int) event.getY();
            touchRawX = (int) event.getRawX();
            touchRawY = (int) event.getRawY();
        }
        return super.onTouchEvent(event);
    }


    public void setOnADWidgetClickListener(ViewChangeListener listener) {
        adWidgetClickListener = listener;
    }
}
