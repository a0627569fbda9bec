package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * Base of the loaders started from an activity with a request configuration; nearEnd is the
 * caller's callback.
 */
public abstract class AdLoaderBase {

    public final Activity activity;
    public final Context context;
    public final RequestConfig requestConfig;
    public AdCallback nearEnd;

    public AdLoaderBase(Activity activity, RequestConfig requestConfig) {
        this.activity = activity;
        this.context = activity;
        this.requestConfig = requestConfig;
    }
}
