package unnamed;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.core.util.Pair;

import java.util.HashSet;
import java.util.Set;

/**
 * Full-screen video player assistant class.
 */
public class FullscreenVideoHelper implements FullscreenVideoController,Selectable{
	public static final String TAG="VideoImpl";
	
	public Activity activity;
	
	public WebView webView;
	
	/**
	 * State preservation of window flag bits
	 */
	public Set<Pair<Integer,Integer>>savedWindowFlags=null;
	
	/**
	 * Full-screen view control callback
	 */
	public WebChromeClient.CustomViewCallback customViewCallback;
	
	public View customView=null;
	
	public ViewGroup fullscreenContainer=null;
	
	/**
	 * Restore the orientation value after full-screen.
	 */
	public int savedOrientation;
	
	public FullscreenVideoHelper(Activity activity,WebView view){
		super();
		this.activity=activity;
		this.webView=view;
		savedWindowFlags=new HashSet<>();
	}
	
	/**
	 * Display a custom video view in full screen.
	 */
	@Override
	public void showCustomView(View view,WebChromeClient.CustomViewCallback callback){
		Activity activity=this.activity;
		// Nothing has been changed yet, so returning here leaves orientation and window flags
		// untouched.
		if(activity==null||activity.isFinishing()){
			return;
		}
		
		// If a custom view already exists, callback.onCustomViewHidden() is called
		// immediately.
		if(this.customView!=null){
			// A second view is refused: its callback is told it is hidden at once, and the view
			// already showing stays in place.
			callback.onCustomViewHidden();
			return;
		}
		
		/**
		 * Save the current orientation
		 */
		savedOrientation=activity.getRequestedOrientation();
		
		/**
		 * Set the landscape mode when playing the video full screen
		 */
		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		
		/**
		 * Keep the screen on and enable hardware acceleration
		 */
		Window win=activity.getWindow();
		
		// remember each flag that was not set, so it can be cleared again on hide
		if((win.getAttributes().flags&WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)==0){
			Pair<Integer,Integer>pair=new Pair<>(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,0);
			win.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			savedWindowFlags.add(pair);
		}
		if((win.getAttributes().flags&WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED)==0){
			Pair<Integer,Integer>pair=new Pair<>(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,0);
			win.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
			savedWindowFlags.add(pair);
		}
		
		/**
		 * Hide the main interface
		 */
		if(webView!=null){
			webView.setVisibility(View.GONE);
		}
		
		/**
		 * Create the full-screen container on first use and attach it to the content view.
		 */
		if(this.fullscreenContainer==null){
			// The content view is assumed to be a FrameLayout. The black container is created
			// once, stacked over the content, and reused on later shows.
			FrameLayout layout=activity.findViewById(android.R.id.content);
			this.fullscreenContainer=new FrameLayout(activity);
			this.fullscreenContainer.setBackgroundColor(Color.BLACK);
			layout.addView(this.fullscreenContainer);
		}
		
		// The callback is stored so that hideCustomView can report the hide.
		this.customViewCallback=callback;
		this.customView=view;
		this.fullscreenContainer.addView(view);
		this.fullscreenContainer.setVisibility(View.VISIBLE);
	}
	
	@Override
	public boolean isSelected(){
		// Returns true only if a full-screen view was showing and has now been hidden.
		if(isCustomViewShowing()){
			hideCustomView();
			return true;
		}
		return false;
	}
	
	/**
	 * Whether the view is being displayed
	 */
	@Override
	public boolean isCustomViewShowing(){
		return this.customView!=null;
	}
	
	/**
	 * hide the custom view
	 */
	@Override
	public void hideCustomView(){
		// 不是全屏播放状态
		if(this.customView==null){
			// Nothing to undo when no view is showing; flags and orientation stay as they are.
			return;
		}
		
		Activity activity=this.activity;
		if(activity!=null){
			activity.setRequestedOrientation(savedOrientation);
		}
		
		if(!this.savedWindowFlags.isEmpty()){
			for(Pair<Integer,Integer>pair:savedWindowFlags){
				// Calling setFlags(0, mask) clears exactly the bits in mask.
				this.activity.getWindow().setFlags(pair.second,pair.first);
			}
			// Emptied so the next show records only the flags it changes itself.
			savedWindowFlags.clear();
		}
		
		this.customView.setVisibility(View.GONE);
		
		if(this.fullscreenContainer!=null&&this.customView!=null){
			this.fullscreenContainer.removeView(this.customView);
		}
		
		if(this.fullscreenContainer!=null){
			this.fullscreenContainer.setVisibility(View.GONE);
		}
		
		if(this.customViewCallback!=null){
			this.customViewCallback.onCustomViewHidden();
		}
		
		// 清空视图
		this.customView=null;
		
		if(webView!=null){
			webView.setVisibility(View.VISIBLE);
		}
	}
}
