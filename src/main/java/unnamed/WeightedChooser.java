/*
 * Gathers ad results from several channels and picks one to report. The counter starts at the
 * number of candidates, and each onResult call records the result, updates the message for its
 * channel and counts down. When the count reaches zero, doRun runs at once; any pending post of
 * this runnable on the shared handler is cancelled first. doRun picks a weighted fallback from all
 * configured states and then a selected channel from the results. It joins the per-channel
 * messages into the record and reports to the listener. After doRun, later results and runs are
 * ignored.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

public class WeightedChooser<T> extends SafeRunnable implements AdResultListener {
   /**
    * Per-channel weighting keyed by channel id: offset ranks priority (lowest wins), scale is the
    * relative weight and index is the id returned.
    */
   public HashMap<Integer, StateInfo> fieldChoiceStates;
   public HashMap<Integer, T> fieldCandidateMap;
   public List<AdResultBuilder> fieldResultBuilders;
   public ResultListener listener;
   /**
    * Set to the candidate count, so doRun runs early only when that many results have arrived.
    */
   public AtomicInteger pendingCount;
   public int[] preferredIds;
   public int errorCode;
   public String msgError;
   public HashMap<Integer, String> messages;
   public AdInfo2 resultRecord;
   /**
    * Cleared by the first doRun, which makes later onResult and doRun calls return at once.
    */
   public volatile boolean flagRunning;

   public WeightedChooser(HashMap<Integer, StateInfo> fieldChoiceStates, HashMap<Integer, T> fieldCandidateMap, String codeAdSource, String name) {
      this.flagRunning = true;
      // Default error code and message, used if no failed result overwrites them before doRun
      // reports an error.
      this.errorCode = 40213;
      this.messages = new HashMap<>();
      this.fieldResultBuilders = new ArrayList<>(2);
      this.msgError = "请求耗费时间太长，请检查网络状态是否良好";
      this.fieldChoiceStates = fieldChoiceStates;
      this.fieldCandidateMap = fieldCandidateMap;
      this.pendingCount = new AtomicInteger(fieldCandidateMap.size());
      this.resultRecord = this.createRecord(codeAdSource, name);
      // Every candidate starts with a failure message, so a channel that never reports still shows
      // up in the joined messages.
      this.fillMessages(fieldCandidateMap);
   }

   /**
    * Replaces the counter, so results already counted against the old one no longer count toward
    * the zero that triggers doRun.
    */
   public void resetPending(int size) {
      this.pendingCount = new AtomicInteger(size);
   }

   public final void fillMessages(HashMap<Integer, T> fieldCandidateMap) {
      if (fieldCandidateMap == null) {
         return;
      }
      for (Map.Entry<Integer, T> entry:fieldCandidateMap.entrySet()) {
         this.messages.put(entry.getKey(), entry.getKey() + ":" + IntConstants.FlagValues.secondaryMode + ":" + this.msgError);
      }
   }

   @Override
   public void onResult(AdResultBuilder adResult) {
      if (!this.flagRunning) {
         return;
      }
      // Only the primary channel's result supplies the preferred ids, extra data and any non-empty
      // title or ad source.
      if (adResult.getChannelId().intValue() == AdConstants.Channels.primaryChannel.intValue()) {
         this.preferredIds = adResult.getPreferredIds();
         if (!TextUtils.isEmpty(adResult.getTitle())) {
            this.resultRecord.title = adResult.getTitle();
         }

         this.resultRecord.extra = adResult.getExtra();
         if (!TextUtils.isEmpty(adResult.getAdSource())) {
            this.resultRecord.adSource = adResult.getAdSource();
         }
      }

      String defaultMsg;
      if (adResult.isSuccess()) {
         defaultMsg = adResult.getChannelId() + ":" + IntConstants.FlagValues.primaryMode + ": ";
      } else {
         // The latest failure wins: its message and code replace the ones reported when no channel
         // is selected or the selected one failed.
         this.msgError = adResult.getErrorMessage();
         this.errorCode = adResult.getErrorCode();
         defaultMsg = adResult.getChannelId() + ":" + IntConstants.FlagValues.secondaryMode + ":" + adResult.getErrorMessage();
      }
      // Collects every result's code, joined by ':', for example "0" then "0:3".
      if (TextUtils.isEmpty(this.resultRecord.records)) {
         this.resultRecord.records = adResult.getErrorCode() + "";
      } else {
         this.resultRecord.records += ":" + adResult.getErrorCode();
      }

      // Replaces this channel's default failure message with the real outcome.
      this.messages.put(adResult.getChannelId(), defaultMsg);
      this.fieldResultBuilders.add(adResult);
      // The last expected result triggers the run now instead of waiting for a posted run.
      if (this.pendingCount.decrementAndGet() == 0) {
         HandlerHolder.getInstance().getHandler().removeCallbacks(this);
         this.run();
      }
   }

   public final int selectChannelId() {
      if (this.fieldResultBuilders.size() > 0) {
         int size = -1;
         // Preferred ids are tried in order, and the first one with a successful result wins, even
         // if a later id's result came in first.
         if (this.preferredIds != null && this.preferredIds.length > 0) {
            for (int key:this.preferredIds) {
               for (AdResultBuilder adResult:this.fieldResultBuilders) {
                  if (adResult.isSuccess() && adResult.getChannelId().intValue() == key) {
                     size = adResult.getChannelId();
                     break;
                  }
               }

               if (size != -1) {
                  break;
               }
            }
         }

         if (size != -1) {
            this.resultRecord.selectedId = size;
         } else {
            // With no preferred success, a weighted choice among successful results is made. If
            // none succeeded, the first result's channel is used even though it failed.
            this.resultRecord.selectedId = this.pickWeighted(this.fieldResultBuilders);
            if (this.resultRecord.selectedId == -1) {
               this.resultRecord.selectedId = this.fieldResultBuilders.get(0).getChannelId();
            }
         }
      }

      // With no results at all, selectedId keeps whatever value the record already had.
      return this.resultRecord.selectedId;
   }

   @Override
   public void doRun() {
      if (!this.flagRunning) {
         return;
      }
      this.flagRunning = false;
      // The fallback is computed on every run, whether or not any result arrived.
      this.pickDefaultChannel();
      int selectedId = this.selectChannelId();
      StringBuilder sb = new StringBuilder();
      for (Map.Entry<Integer, String> entry:this.messages.entrySet()) {
         sb.append(",");
         sb.append(entry.getValue());
      }
      // Each entry adds a leading comma, and replaceFirst removes only the first one, giving
      // "a,b,c".
      this.resultRecord.messages = sb.toString().replaceFirst(",", "");
      if (selectedId == -1) {
         if (this.listener != null) {
            this.listener.onRecord(this.resultRecord);
            this.listener.onChannelMessage(this.errorCode, this.msgError);
         }
      } else {
         // A selected channel id is copied into the record's status.
         this.resultRecord.status = selectedId + "";
         if (this.listener != null) {
            for (AdResultBuilder adResult:this.fieldResultBuilders) {
               if (adResult.getChannelId().intValue() == selectedId) {
                  if (adResult.isSuccess()) {
                     this.resultRecord.result = adResult.getResult();
                     this.listener.onRecord(this.resultRecord);
                     this.listener.onFailure(selectedId);
                  } else {
                     // The selected channel failed, so selectedId is cleared to -1 before the
                     // record and error go to the listener.
                     this.resultRecord.selectedId = -1;
                     this.listener.onRecord(this.resultRecord);
                     this.listener.onChannelMessage(this.errorCode, this.msgError);
                  }
                  break;
               }
            }
         }
      }
   }

   // Among successful results with the lowest offset, picks one at random weighted by scale.
   public final int pickWeighted(List<AdResultBuilder> fieldResultBuilders) {
      if (fieldResultBuilders == null || fieldResultBuilders.size() <= 0) {
         return -1;
      } else {
         // Only successful results whose channel has a state take part, and minOffset ends as the
         // lowest offset among them.
         List<StateInfo> states = new ArrayList<>();
         int minOffset = Integer.MAX_VALUE;
         for (AdResultBuilder adResult:fieldResultBuilders) {
            StateInfo state = this.fieldChoiceStates.get(adResult.getChannelId());
            if (adResult.isSuccess() && state != null) {
               states.add(state);
               if(minOffset>state.offset){
                  minOffset = state.offset;
               }
            }
         }
         if (states.size() > 0) {
            List<StateInfo> list = new ArrayList<>();
            float ranges = 0.0F;
            for (int i = 0; i < states.size(); i++) {
               StateInfo temp = states.get(i);
               if (temp.offset == minOffset) {
                  ranges += temp.scale;
                  list.add(temp);
               }
            }
            // A single candidate at the lowest offset is returned without using the random draw.
            if (list.size() == 1) {
               return list.get(0).index;
            }
            // Scales are converted to hundredths and truncated. If they sum to less than 0.01
            // (bound 0), the first candidate is returned, because nextInt rejects a bound of zero.
            if ((int) (ranges * 100.0F) <= 0) {
               return list.get(0).index;
            }
            // Example: scales 0.3 and 0.7 give a bound of 100 and a draw of 0 to 99. The running
            // total after the first is 30, so draws 0 to 30 pick the first and the rest pick the
            // second.
            int nextInt = (new Random()).nextInt((int) (ranges * 100.0F));
            int total = 0;
            for (int i = 0; i < list.size(); i++) {
               StateInfo temp = list.get(i);
               // The float product is truncated into the int total by the compound assignment.
               total += temp.scale * 100.0F;
               if (nextInt <= total) {
                  return temp.index;
               }
            }
            return -1;
         } else {
            return -1;
         }
      }
   }

   public final AdInfo2 createRecord(String adSource, String name) {
      AdInfo2 adInfo2 = new AdInfo2();
      adInfo2.adSource = adSource;
      adInfo2.label = name;
      return adInfo2;
   }

   public void setListener(ResultListener listener) {
      this.listener = listener;
   }

   // Chooses a fallback among all configured channels with the lowest offset, weighted by scale.
   public final void pickDefaultChannel() {
      // The start value only bounds the search, so any state with an offset at or above it is
      // never at the minimum.
      int minOffset = 10000000;
      Iterator<Map.Entry<Integer, StateInfo>> iterator = this.fieldChoiceStates.entrySet().iterator();
      while(iterator.hasNext()){
         Map.Entry<Integer, StateInfo> integerStateInfoEntry = iterator.next();
         if(minOffset>integerStateInfoEntry.getValue().offset){
            minOffset = integerStateInfoEntry.getValue().offset;
         }
      }

      // Gathers every state at the lowest offset and sums their scales, the same way pickWeighted
      // does for successful results.
      List<StateInfo> list = new ArrayList<>();
      float ranges = 0.0F;
      iterator = this.fieldChoiceStates.entrySet().iterator();
      while(iterator.hasNext()){
         Map.Entry<Integer, StateInfo> integerStateInfoEntry = iterator.next();
         StateInfo temp = integerStateInfoEntry.getValue();
         if (temp.offset == minOffset) {
            ranges += temp.scale;
            list.add(temp);
         }
      }

      int channel = -1;
      if (list.size() == 1) {
         channel = list.get(0).index;
      } else if ((int) (ranges * 100.0F) > 0) {
         int nextInt = (new Random()).nextInt((int) (ranges * 100.0F));
         int total = 0;
         for (int i = 0; i < list.size(); i ++) {
            StateInfo temp = list.get(i);
            total += temp.scale * 100.0F;
            if (nextInt <= total) {
               channel = temp.index;
               break;
            }
         }
      }

      // Stored apart from selectedId, so the record carries both the weighted fallback and the
      // channel actually chosen.
      this.resultRecord.fallbackId = channel;
   }

   public interface ResultListener {
      void onRecord(AdInfo2 record);

      void onFailure(Integer channelId);

      void onChannelMessage(int code, String message);
   }
}
