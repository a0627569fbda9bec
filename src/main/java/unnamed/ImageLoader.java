package unnamed;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads avatars and pictures into image views through Glide.
 */
public class ImageLoader {

    /**
     * An empty address leaves the view's current image.
     */
    public static void load(ImageView view, String url) {
        if (view == null || url == null || url.isEmpty()) {
            return;
        }
        Glide.with(view.getContext()).load(url).into(view);
    }

    public static void loadResource(ImageView view, int resId) {
        if (view != null) {
            view.setImageResource(resId);
        }
    }
}
