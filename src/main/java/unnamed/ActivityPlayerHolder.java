package unnamed;

import android.app.Activity;

public class ActivityPlayerHolder extends AdLoaderBase {
    public ActivityPlayerHolder(Activity activity, RequestConfig requestConfig, AdCallback adCallback) {
        super(activity, requestConfig);
        // Stores the callback in the inherited adCallback field after the base constructor runs.
        this.adCallback = adCallback;
    }
}
