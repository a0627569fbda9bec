package unnamed;

import android.widget.ImageView;

/**
 * An image request that is ready to be shown: the adapters cast Glide's builder to this after
 * setting the placeholder.
 */
public interface ImageRequest {

    void into(ImageView view);
}
