/*
 * Live-stream control bar that starts hidden, inflates a layout with full-screen, play and refresh
 * buttons, and routes their clicks to the attached PlayerControlWrapper. The wrapper is stored by
 * setControlWrapper and is read by click handling, by two play states and by screen-mode handling,
 * so it must be attached before any of these run. Play-state and lock callbacks drive the bar's
 * visibility and the play button's selected state. Screen-mode callbacks set the full-screen
 * button's selected state and pad the bottom bar away from a display cutout.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xyz.doikki.videocontroller.R;

public class LiveControlView extends FrameLayout implements ControllerComponent, View.OnClickListener {

    public final ImageView fullscreenButton;
    public final ImageView playButton;
    public final LinearLayout bottomContainer;
    /**
     * Stays null until setControlWrapper is called.
     */
    public PlayerControlWrapper controlWrapper;

    public LiveControlView(@NonNull Context context) {
        this(context, null);
    }

    public LiveControlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveControlView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //view默认不可见
        setVisibility(GONE);
        // Passing true for attachToRoot adds the inflated children to this view, which lets the
        // findViewById calls below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.dkplayer_layout_live_control_view, this, true);
        fullscreenButton = findViewById(R.id.fullscreen);
        fullscreenButton.setOnClickListener(this);
        bottomContainer = findViewById(R.id.bottom_container);
        playButton = findViewById(R.id.iv_play);
        playButton.setOnClickListener(this);

        // The refresh button is kept only as a local, but its clicks still reach onClick through
        // this listener.
        ImageView iv_refresh = findViewById(R.id.iv_refresh);
        iv_refresh.setOnClickListener(this);
    }

    @Override
    public void setControlWrapper(@NonNull PlayerControlWrapper controlWrapper) {
        this.controlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // States -1, 0, 1, 2, 5 and 8 hide the whole bar. States 3 and 4 set the play button's
        // selected flag directly, while 6 and 7 copy it from the wrapper's isPlaying. Any other
        // value changes nothing.
        switch (playState) {
            case -1:
            case 0:
            case 1:
            case 2:
            case 5:
            case 8:
                setVisibility(GONE);
                break;
            case 3:
                playButton.setSelected(true);
                break;
            case 4:
                playButton.setSelected(false);
                break;
            case 6:
            case 7:
                playButton.setSelected(controlWrapper.isPlaying());
                break;
        }
    }

    @Override
    public void onPlayerSizeChanged(int playerWidth, int playerHeight) {

    }

    @Override
    public void setControllerVisible(boolean visible, Animation animation) {
        // Acts only on a real change between GONE and VISIBLE, so the animation runs once per
        // transition; a view that is INVISIBLE is left untouched in either direction.
        if (visible) {
            if (getVisibility() == GONE) {
                setVisibility(VISIBLE);
                if (animation != null) {
                    startAnimation(animation);
                }
            }
        } else {
            if (getVisibility() == VISIBLE) {
                setVisibility(GONE);
                if (animation != null) {
                    startAnimation(animation);
                }
            }
        }
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
        // Locking hides the bar and unlocking shows it, both without animation.
        setControllerVisible(!isLocked, null);
    }

    @Override
    public void onScreenModeChanged(int screenMode) {
        // Mode 11 selects the full-screen button and mode 10 clears it; other modes keep its
        // current state but still reach the padding step below.
        switch (screenMode) {
            case 11:
                fullscreenButton.setSelected(true);
                break;
            case 10:
                fullscreenButton.setSelected(false);
                break;
        }
        Activity activity = ActivityUtil.getActivity(getContext());
        // Padding changes only while the wrapper reports full screen; otherwise the last padding
        // stays. For example, a cutout height of 80 gives left padding 80 in landscape and right
        // padding 80 in reverse landscape. Portrait resets the padding to 0, and other
        // orientations leave it as it is.
        if (activity != null && controlWrapper.isFullScreen()) {
            int orientation = activity.getRequestedOrientation();
            int cutoutHeight = controlWrapper.getCutoutHeight();
            if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                bottomContainer.setPadding(0, 0, 0, 0);
            } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                bottomContainer.setPadding(cutoutHeight, 0, 0, 0);
            } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                bottomContainer.setPadding(0, 0, cutoutHeight, 0);
            }
        }


    }

    /**
     * Leaves full screen when the player is in it, else enters it; passes the activity even if it
     * could not be resolved.
     */
    public final void toggleFullScreen() {
        Activity activity = ActivityUtil.getActivity(getContext());
        if (controlWrapper.isFullScreen()) {
            controlWrapper.stopFullScreen(activity);
        } else {
            controlWrapper.startFullScreen(activity);
        }

    }

    @Override
    public void onClick(View v) {
        // Matches the clicked view by id; the refresh click passes true to the wrapper's refresh.
        int id = v.getId();
        if (id == R.id.fullscreen) {
            toggleFullScreen();
        }else if (id == R.id.iv_play) {
            controlWrapper.togglePlay();
        }else if(id == R.id.iv_refresh){
            controlWrapper.refresh(true);
        }
    }


}
