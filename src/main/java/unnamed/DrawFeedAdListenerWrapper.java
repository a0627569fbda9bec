/*
 * Sits between the ad loader and the caller's listener: it reports each load, wraps every ad with
 * name and code, and passes the wrapped list on.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DrawFeedAdListenerWrapper extends ForwardingListener<TTAdNative.DrawFeedAdListener> implements TTAdNative.DrawFeedAdListener {

    public DrawFeedAdListenerWrapper(TTAdNative.DrawFeedAdListener listener, String slotId, int slotType) {
        super(listener, slotId, slotType);
    }

    @Override
    public void onDrawFeedAdLoad(List<TTDrawFeedAd> ads) {
        // Reported before forwarding, even when the list is null or empty.
        AdReporter.reportLoad(name, code);
        List<TTDrawFeedAd> result = new ArrayList<>();
        // A null or empty input still yields an empty list, never null, for the listener.
        if (ads != null && !ads.isEmpty()) {
            Iterator<TTDrawFeedAd> iterator = ads.iterator();
            while (iterator.hasNext()) {
                TTDrawFeedAd ad = iterator.next();
                // Null entries stay null, so positions match the input list.
                result.add(ad == null ? null : new DrawFeedAdWrapper(ad, name, code));
            }
        }
        // With no listener the wrapped ads are dropped after the report.
        if (listener != null) {
            listener.onDrawFeedAdLoad(result);
        }
    }
}
