package unnamed;

import android.app.Activity;

public class ActivityPlayerHolder extends AdLoaderBase {
    public ActivityPlayerHolder(Activity activity, RequestConfig requestConfig, AdCallback adCallback) {
        super(activity, requestConfig);
        // Stores the callback in the inherited nearEnd field after the base constructor runs.
        this.nearEnd = adCallback;
    }
}
