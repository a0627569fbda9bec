/*
 * Loads a set of ad types in one request and hands whichever one the fetcher picks over to the
 * caller's callback. loadAds runs in the background: it checks that the CODE_ZERO position is
 * configured, adds request parameters for the CODE_ONE and CODE_TWO types when enabled, starts the
 * request and a timeout, and reports it. onAdsLoaded builds one adapter per returned ad, registers
 * each with adFetcher under its type id, and starts them loading. adFetcher reports back through
 * listener, whose onProgress shows the chosen adapter unless stop has set cancelled.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.util.SparseArray;

import java.util.HashMap;
import java.util.List;

public class AdLoader5 extends AdLoaderBase {
   /**
    * Receives load results from every adapter built in onAdsLoaded and forwards them to listener;
    * its timeout starts right after the request is sent.
    */
   public AdLoader3 adFetcher;

   /**
    * The adapter picked in onProgress, kept so stop can detach and stop it.
    */
   public AdAdapter currentAd;

   public HashMap<Integer, StateInfo> adMap;
   /**
    * Adapters keyed by ad type id; if two ads share a type id, the later one replaces the earlier.
    */
   public SparseArray<AdAdapter> adSparseArray;
   /**
    * Volatile because stop and the listener callbacks may run on different threads, so onProgress
    * must see the flag as soon as it is set.
    */
   public volatile boolean cancelled = false;

   public AdLoader5(Activity activity, RequestConfig config, AdCallback adCallback) {
      super(activity, config);
      this.adCallback = adCallback;
      this.adMap = PositionHelper.buildPositions(config.getName());
      this.adSparseArray = new SparseArray<>();
      adFetcher = new AdLoader3(adMap, context, config.getName());
   }

   @Override
   public void loadAds() {
      ThreadUtils.runInBackground(new SafeRunnable() {
         @Override
         public void doRun() {
            // Without the CODE_ZERO position the request is abandoned and the caller gets an
            // error, with nothing sent.
            StateInfo adInfo = adMap.get(IntConstants.IntegerCodes.CODE_ZERO);
            if (adInfo == null) {
               if (adCallback != null) {
                  adCallback.onError(new AdError2(40212, "广告配置未获取，请杀掉进程重新进应用尝试"));
               }
               return;
            }
            // Collects the requested type codes for the report, starting with CODE_ZERO, then
            // ",CODE_ONE" and ",CODE_TWO" only for the types whose parameters were added.
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(IntConstants.IntegerCodes.CODE_ZERO);
            HashMap<String, String> options = new HashMap<>();
            StateInfo adInfo2 = adMap.get(IntConstants.IntegerCodes.CODE_ONE);
            if (AdConfigChecker.isCodeOneEnabled() && adInfo2 != null) {
               options.putAll(ParamUtils.buildParams(adInfo2.label, 1));
               stringBuilder.append(",").append(IntConstants.IntegerCodes.CODE_ONE);
            }

            StateInfo adInfo3 = adMap.get(IntConstants.IntegerCodes.CODE_TWO);
            if (AdConfigChecker.isCodeTwoEnabled() && adInfo3 != null) {
               options.putAll(ParamUtils2.buildParams(adInfo3.label));
               stringBuilder.append(",").append(IntConstants.IntegerCodes.CODE_TWO);
            }

            AdLoader5.this.requestAds(1, 1, -1, true, options);
            AdLoaderHelper.startTimeout(adFetcher, PositionHelper.getTimeoutMillis(3));
            AdReporter.reportRequest("2", stringBuilder.toString(), context, requestConfig.getName(), 1, true);
         }
      });
   }

   @Override
   public boolean supportsCache() {
      return true;
   }

   @Override
   public void onAdsLoaded(@NonNullArg List<AdData2> list, long timeStamp) {
      // An empty list or a null first entry counts as no ads.
      if (list.size() == 0 || list.get(0) == null) {
         onFailure(new AdError3(40218, "没有广告，建议过一会儿重试", requestId, null, null));
         return;
      }

      this.prepareAds(list, true);
      // The fetcher is told how many ads to expect and where each type sits in the list before any
      // adapter starts loading.
      adFetcher.setListener(listener);
      adFetcher.setExpectedCount(list.size());
      for (int i = 0; i < list.size(); i++) {
         AdData2 ad = list.get(i);
         int adTypeId = AdButtonUtils.getAdTypeId(ad);
         AdAdapter adHandler = buildAdHandler(adTypeId);
         if (adHandler != null) {
            adFetcher.bindPosition(adTypeId, i);
            adSparseArray.put(adTypeId, adHandler);
            // Each adapter reports its load result to adFetcher rather than to the caller until
            // onProgress hands it the caller's callback.
            adHandler.setListener(adFetcher);
            adHandler.setSessionId(requestConfig.getName());
            adHandler.setContext(context);
            adHandler.onLoad(ad, timeStamp);
         }
      }

      // Fails when no returned ad had a buildable adapter, for example when every ad was of a
      // disabled type.
      if (adSparseArray.size() == 0) {
         onFailure(new AdError3(40218, "没有广告，建议过一会儿重试", requestId, token, null));
      }
   }

   @Override
   public void onFailure(@NonNullArg AdError3 adError) {
      super.onFailure(adError);
   }

   @Override
   public void stop() {
      cancelled = true;
      if (currentAd != null) {
         currentAd.setCallback(null);
         currentAd.stop();
      }
   }

   public final LoadCallback listener = new LoadCallback() {
      @Override
      public void onError(int code, String msg) {
         if (adCallback != null) {
            adCallback.onError(new AdError2(code, msg));
         }
         AdEventHelper.reportEvent(null, adSparseArray);
      }

      @Override
      public void onSuccess(AdInfo2 info) {
         // Keeps the previous token when the result has none, so an empty token never overwrites a
         // real one.
         if (!TextUtils.isEmpty(info.token)) {
            token = info.token;
         }
         AdReporter.reportLoadResult("2", info.requestId, String.valueOf(info.status), info.adSource, info.index, info.token, info.price, info.extra, info.sourceName, true);
      }

      @Override
      public void onProgress(Integer position) {
         // 广告展示过程
         currentAd = adSparseArray.get(position);
         if (currentAd != null) {
            // After stop, a chosen adapter is stopped rather than shown.
            if (cancelled) {
               currentAd.stop();
            } else {
               currentAd.setToken(token);
               // Detaches adFetcher and attaches the caller's callback, so later events from this
               // adapter reach the caller directly.
               currentAd.setListener(null);
               currentAd.setCallback(adCallback);
               currentAd.setElapsedTime(System.currentTimeMillis());
               currentAd.showAd();
               reportImpression();
            }
         }

         AdEventHelper.reportEvent(position, adSparseArray);
      }
   };

   // Creates the adapter for the given ad type, or null when its config or SDK is unavailable.
   public final AdAdapter buildAdHandler(int index) {
      if (index == IntConstants.IntegerCodes.CODE_ZERO) {
         StateInfo adInfo = adMap.get(IntConstants.IntegerCodes.CODE_ZERO);
         if (adInfo != null) {
            RequestConfig config = new RequestConfig.Builder(adInfo.label).setDepth(requestConfig.getDepth()).setTag(requestConfig.getTag()).build();
            return new SplashAdapter(activity, config);
         }
      } else if (index == IntConstants.IntegerCodes.CODE_ONE) {
         StateInfo adInfo = adMap.get(IntConstants.IntegerCodes.CODE_ONE);
         if (AdConfigChecker.isCodeOneEnabled() && adInfo != null) {
            RequestConfig config = new RequestConfig.Builder(adInfo.label).setDepth(requestConfig.getDepth()).build();
            return new OptionalSdkAdapter(activity, config);
         }
      } else if (index == IntConstants.IntegerCodes.CODE_TWO) {
         StateInfo adInfo = adMap.get(IntConstants.IntegerCodes.CODE_TWO);
         if (AdConfigChecker.isCodeTwoEnabled() && adInfo != null) {
            RequestConfig config = new RequestConfig.Builder(adInfo.label).setDepth(requestConfig.getDepth()).build();
            return new RewardAdLoader(activity, config);
         }
      }
      return null;
   }

   /**
    * Starts monitoring under the position name that matches the type of the adapter being shown;
    * other adapter types are not monitored.
    */
   public final void reportImpression() {
      if (currentAd instanceof SplashAdapter) {
         AdMonitor.startMonitor(positionNames.get(IntConstants.IntegerCodes.CODE_ZERO));
      } else if (currentAd instanceof OptionalSdkAdapter) {
         AdMonitor.startMonitor(positionNames.get(IntConstants.IntegerCodes.CODE_ONE));
      } else if (currentAd instanceof RewardAdLoader) {
         AdMonitor.startMonitor(positionNames.get(IntConstants.IntegerCodes.CODE_TWO));
      }
   }
}
