/*
 * Loads native ads through the com.qq.e NativeUnifiedAD SDK, either from a bid's adm string
 * (loadAd) or as a plain request (requestDefaultAd). Both paths go through loadAdInternal, which
 * builds a NativeUnifiedAD bound to adListener and asks it for a number of ads. adListener wraps
 * each returned ad into a GdtNativeAdData kept in adItems and reports success or failure through
 * notifyLoadResult and AdReporter. It also passes the raw ads to reportAdImages for a background
 * report of their texts and images. isBidRequest and extraInfo are read when the ads arrive, so
 * they must be set before the SDK calls back.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GdtNativeAdLoader extends BaseAdLoader {
    public NativeUnifiedAD nativeAd;
    public NativeUnifiedADData currentAdData;
    public List<NativeUnifiedADData> adDataList;
    /**
     * Wrapped ads from the latest non-empty load; cleared and refilled in adListener.onADLoaded
     * and handed out by onAdsLoaded.
     */
    public List<NativeAdData> adItems = new ArrayList<>();
    /**
     * Kept here as well as passed to the base class, so onAdsLoaded can call it directly.
     */
    public AdLoadCallback listener;

    public GdtNativeAdLoader(Activity activity, TaskConfig config, final AdLoadCallback listener) {
        super(activity, config, listener);
        this.listener = listener;
    }

    @Override
    public void loadAd(AdData2 data) {
        // Without bid info there is no adm to load, so failure is reported at once and no SDK
        // request is made.
        if (data == null || data.getBidInfo() == null){
            notifyLoadResult(new AdResultBuilder()
                    .setType(AdConstants.AdType.NATIVE)
                    .setSuccess(false)
                    .setErrorCode(402116)
                    .setErrorMessage("暂无广告，请重试"));
            return;
        }
        try {
            // Set before loading so that adListener tags the wrapped ads and the reports as bid
            // requests.
            isBidRequest = true;
            // The bid's adm is passed as the placementId argument, which selects the four-argument
            // NativeUnifiedAD constructor.
            loadAdInternal(data.getBidInfo().getAdm());
        } catch (Exception e) {
            notifyLoadResult(new AdResultBuilder()
                    .setType(AdConstants.AdType.NATIVE)
                    .setSuccess(false)
                    .setErrorCode(402116)
                    .setErrorMessage("暂无广告，请重试"));
        }
    }

    @Override
    public void requestDefaultAd(){
        // A null argument selects the three-argument constructor; isBidRequest is not changed
        // here.
        loadAdInternal(null);
    }

    @Override
    public void onAdsLoaded(List<NativeAdData> ads) {
        if (listener != null){
            // Hands the listener the adItems list built by adListener.
            listener.onADLoaded(adItems);
        }
    }

    @Override
    public void updateExtraInfo(String extra) {
        super.updateExtraInfo(extra);
        if (adItems != null && adItems.size() > 0){
            for (NativeAdData data: adItems){
                // Only GdtNativeAdData items take the extra info, together with this loader's
                // posId and slotId; instanceof also skips null entries.
                if (data != null && data instanceof GdtNativeAdData){
                    ((GdtNativeAdData) data).setExtraInfo(extra, posId, slotId);
                }
            }
        }
    }

    public void loadAdInternal(String placementId){
        if (currentAdData != null){
            currentAdData.destroy();
            currentAdData = null;
        }
        // When the SDK is not initialized nothing is requested, and neither a load result nor a
        // report is produced.
        if (GDTADManager.getInstance().isInitialized()){
            if (TextUtils.isEmpty(placementId)){
                nativeAd = new NativeUnifiedAD(activity, appId, adListener);
            }else {
                nativeAd = new NativeUnifiedAD(activity, appId, adListener, placementId);
            }
            nativeAd.setVideoPlayPolicy(2);
            nativeAd.setVideoADContainerRender(1);

            //事件上报
            AdReporter.reportRequest(appId,posId,"4",1,0,2,AdConstants.AdType.NATIVE,1,isBidRequest); // 广告请求
            // Asks for adParams.getPosition() ads, at least one: null adParams or a position of 0
            // gives 1, and a position of 3 gives 3.
            nativeAd.loadData(adParams == null? 1 : Math.max(1, adParams.getPosition()));
        }
    }

    /**
     * Created with the loader, so every NativeUnifiedAD built here calls back into this instance.
     */
    public NativeADUnifiedListener adListener = new NativeADUnifiedListener(){

        @Override
        public void onADLoaded(List<NativeUnifiedADData> ads) {
            if (ads != null && !ads.isEmpty()){
                adDataList = ads;
                // Cleared only for a non-empty result, so an empty or failed load leaves the
                // earlier items in place.
                adItems.clear();
                for (NativeUnifiedADData data: adDataList){
                    // isBidRequest and extraInfo are captured as they stand when the ads arrive.
                    GdtNativeAdData item = new GdtNativeAdData(data, isBidRequest, extraInfo);
                    adItems.add(item);
                }
                notifyLoadResult(new AdResultBuilder()
                        .setType(AdConstants.AdType.NATIVE)
                        .setSuccess(true)
                        .setCount(ads.size()));

                //事件上报
                AdReporter.report(appId,posId,"4",requestId,0,1,1,-10000,"",AdConstants.AdType.NATIVE,isBidRequest); // 广告返回成功

                //图片上报
                reportAdImages(ads);
            }else {
                // A non-null but empty list is treated like no ad, with the same code and message
                // as loadAd's failure.
                notifyLoadResult(new AdResultBuilder()
                        .setType(AdConstants.AdType.NATIVE)
                        .setSuccess(false)
                        .setErrorCode(402116)
                        .setErrorMessage("暂无广告，请重试"));

                //事件上报
                AdReporter.report(appId,posId,"4",requestId,0,1,2,402116,"暂无广告，请重试",AdConstants.AdType.NATIVE,isBidRequest);
            }
        }

        @Override
        public void onNoAD(AdError error) {
            if (error == null){
                // A null error is replaced by a default AdError so the calls below have an object
                // to read.
                error = new AdError();
            }
            // The callback gets the code mapped by ErrorCodes.mapCode, while the report below
            // sends the SDK's raw code.
            notifyLoadResult(new AdResultBuilder()
                    .setType(AdConstants.AdType.NATIVE)
                    .setSuccess(false)
                    .setErrorCode(ErrorCodes.mapCode(error.getErrorCode()))
                    .setErrorMessage(error.getErrorMsg()));

            //事件上报
            AdReporter.report(appId,posId,"4",requestId,0,1,2, error.getErrorCode(),error.getErrorMsg(),AdConstants.AdType.NATIVE,isBidRequest); // 广告返回失败
        }
    };

    /**
     * Builds one JSON object per non-null ad and sends the whole array in a single
     * AdReporter.reportList call from a background task.
     */
    public final void reportAdImages(final List<NativeUnifiedADData> ads) {
        AdLoaderHelper.runInBackground(new SafeRunnable() {
            @Override
            public void doRun() {
                //图片上报
                JSONArray array = new JSONArray();
                for (NativeUnifiedADData data: ads){
                    if (data == null){
                        continue;
                    }
                    List<String> imageList = data.getImgList();
                    String imageUrl = data.getImgUrl();
                    if (!TextUtils.isEmpty(imageUrl)){
                        if (imageList == null){
                            imageList = new ArrayList<>();
                        }
                        // The single image URL is appended after any entries of the image list.
                        imageList.add(imageUrl);
                    }
                    String img = "";
                    if (imageList != null && imageList.size() >0){
                        // Non-empty URLs are joined by commas and the trailing comma is dropped:
                        // entries a, empty, b give a,b, and no non-empty URL leaves img as the
                        // empty string.
                        StringBuilder sb = new StringBuilder();
                        for (String url: imageList){
                            if (!TextUtils.isEmpty(url)){
                                sb.append(url).append(",");
                            }
                        }
                        if (sb.length() >0){
                            img = sb.substring(0, sb.length()-1);
                        }
                    }

                    JSONObject object = new JSONObject();
                    JsonUtils.putString(object, "desc", data.getDesc());
                    JsonUtils.putString(object, "title", data.getTitle());
                    JsonUtils.putString(object, "m_url", img);
                    JsonUtils.putString(object, "display_mode", String.valueOf(
                            AdOrientationHelper.getGdtStyle(data)));
                    // Only objects that ended up with at least one key are added to the array.
                    if (object.length() >0){
                        array.put(object);
                    }
                }

                AdReporter.reportList("4",requestId,String.valueOf(AdConstants.AdType.NATIVE),slotId,posId,array.toString(),isBidRequest);
            }
        });
    }
}
