/*
 * Picks one track from a group by comparing each track's bitrate with a bandwidth estimate, then
 * decides whether a switch stands and how much queued media to keep. determineIdealSelectedIndex
 * is the shared core: the constructor calls it without a blacklist check to make the first choice,
 * updateSelectedTrack calls it with the current clock and may undo the switch, and
 * evaluateQueueSize calls it to compare queued chunks against the ideal format. selectedIndex and
 * selectionReason are the mutable state, read back through getSelectedIndex and
 * getSelectionReason.
 */
package unnamed;

import android.os.SystemClock;

import com.vivo.google.android.exoplayer3.Format;

import java.util.List;

public class AdaptiveTrackSelection extends BaseTrackSelection  {

   /**
    * Durations here are in milliseconds; the short constructor passes the same values as literals.
    */
   public static final float DEFAULT_BANDWIDTH_FRACTION = 0.75f;
   public static final int DEFAULT_MIN_DURATION_FOR_QUALITY_INCREASE_MS = 10000;
   public static final int DEFAULT_MAX_DURATION_FOR_QUALITY_DECREASE_MS = 25000;
   public static final int DEFAULT_MIN_DURATION_TO_RETAIN_AFTER_DISCARD_MS = 25000;
   public static final int DEFAULT_INITIAL_BITRATE = 800000;
   
   /**
    * Holds one set of tuning values and builds a new selection per track group with them; the int
    * durations widen to long in the selection's constructor.
    */
   public static final class Factory implements TrackSelection2.Factory {

      public final BandwidthMeter bandwidthMeter;
      public final int maxDurationForQualityDecreaseMs;
      public final int minDurationForQualityIncreaseMs;
      public final int minDurationToRetainAfterDiscardMs;
      public final float bandwidthFraction;
      public final int initialBitrate;

      public Factory(BandwidthMeter bandwidthMeter) {
         this(bandwidthMeter, DEFAULT_INITIAL_BITRATE, DEFAULT_MIN_DURATION_FOR_QUALITY_INCREASE_MS, DEFAULT_MAX_DURATION_FOR_QUALITY_DECREASE_MS, DEFAULT_MIN_DURATION_TO_RETAIN_AFTER_DISCARD_MS, DEFAULT_BANDWIDTH_FRACTION);
      }

      public Factory(BandwidthMeter bandwidthMeter, int initialBitrate, int minDurationForQualityIncreaseMs, int maxDurationForQualityDecreaseMs, int minDurationToRetainAfterDiscardMs, float bandwidthFraction) {
         this.bandwidthMeter = bandwidthMeter;
         this.initialBitrate = initialBitrate;
         this.minDurationForQualityIncreaseMs = minDurationForQualityIncreaseMs;
         this.maxDurationForQualityDecreaseMs = maxDurationForQualityDecreaseMs;
         this.minDurationToRetainAfterDiscardMs = minDurationToRetainAfterDiscardMs;
         this.bandwidthFraction = bandwidthFraction;
      }

      @Override
      public AdaptiveTrackSelection createTrackSelection(TrackGroup2 trackGroup2, int... tracks) {
         return new AdaptiveTrackSelection(trackGroup2, tracks, bandwidthMeter, initialBitrate, minDurationForQualityIncreaseMs, maxDurationForQualityDecreaseMs, minDurationToRetainAfterDiscardMs, bandwidthFraction);
      }
   }

   public final int initialBitrate;
   public final BandwidthMeter bandwidthMeter;
   /**
    * Durations are kept in microseconds so they compare directly with playback positions and chunk
    * times.
    */
   public final long minDurationForQualityIncreaseUs;
   public final float bandwidthFraction;
   public final long maxDurationForQualityDecreaseUs;
   public final long minDurationToRetainAfterDiscardUs;
   /**
    * Index into this selection's tracks, not into the track group; recomputed on each
    * updateSelectedTrack call.
    */
   public int selectedIndex;
   public int selectionReason;

   public AdaptiveTrackSelection(TrackGroup2 trackGroup2, int tracks[], BandwidthMeter bandwidthMeter) {
      this(trackGroup2, tracks, bandwidthMeter, 800000, 10000L, 25000L, 25000L, 0.75f);
   }

   public AdaptiveTrackSelection(TrackGroup2 trackGroup, int[] tracks, BandwidthMeter bandwidthMeter, int initialBitrate, long minDurationForQualityIncreaseMs, long maxDurationForQualityDecreaseMs, long minDurationToRetainAfterDiscardMs, float bandwidthFraction) {
      super(trackGroup, tracks);
      this.bandwidthMeter = bandwidthMeter;
      this.initialBitrate = initialBitrate;
      // Milliseconds to microseconds, so the default 10000 ms becomes 10,000,000 us.
      this.minDurationForQualityIncreaseUs = minDurationForQualityIncreaseMs * 1000L;
      this.maxDurationForQualityDecreaseUs = maxDurationForQualityDecreaseMs * 1000L;
      this.minDurationToRetainAfterDiscardUs = minDurationToRetainAfterDiscardMs * 1000L;
      this.bandwidthFraction = bandwidthFraction;
      // Long.MIN_VALUE tells determineIdealSelectedIndex to skip the blacklist check, so the first
      // choice considers every track.
      selectedIndex = determineIdealSelectedIndex(Long.MIN_VALUE);
      // initial selection
      selectionReason = 1;
   }

   @Override
   public Object getSelectionData() {
      return null;
   }

   @Override
   public int getSelectionReason() {
      return selectionReason;
   }

   @Override
   public int getSelectedIndex() {
      return selectedIndex;
   }

   @Override
   public void updateSelectedTrack(long playbackPositionUs) {
      long nowMs = SystemClock.elapsedRealtime();
      int currentSelectedIndex = selectedIndex;
      selectedIndex = determineIdealSelectedIndex(nowMs);
      if (selectedIndex == currentSelectedIndex) {
         return;
      }

      // When the current track is blacklisted the new choice is always kept; otherwise a move up
      // in bitrate is undone while the position is below the increase threshold, and a move down
      // is undone once the position reaches the decrease threshold.
      if (!isBlacklisted(currentSelectedIndex, nowMs)) {
         Format currentFormat = getFormat(currentSelectedIndex);
         Format selectedFormat = getFormat(selectedIndex);
         if ((selectedFormat.bitrate > currentFormat.bitrate && playbackPositionUs < minDurationForQualityIncreaseUs) || (selectedFormat.bitrate < currentFormat.bitrate && playbackPositionUs >= maxDurationForQualityDecreaseUs)) {
            selectedIndex = currentSelectedIndex;
         }
      }
      // The reason changes only when a switch survives; a reverted switch leaves the earlier
      // reason in place.
      if (selectedIndex != currentSelectedIndex) {
         // adaptive selection
         selectionReason = 3;
      }
   }

   @Override
   public int evaluateQueueSize(long playbackPositionUs, List<? extends MediaChunk> queue) {
      if (queue.isEmpty()) {
         return 0;
      }
      int queueSize = queue.size();
      // Distance from the playback position to the end of the last queued chunk, e.g. end
      // 30,000,000 us at position 4,000,000 us gives 26,000,000 us, above the 25,000,000 us
      // default.
      long bufferedDurationUs = queue.get(queueSize -1).endTimeUs - playbackPositionUs;
      // With less buffered than the retain threshold, every queued chunk is kept.
      if (bufferedDurationUs < minDurationToRetainAfterDiscardUs) {
         return queueSize;
      }
      long nowMs = SystemClock.elapsedRealtime();
      Format idealFormat = getFormat(determineIdealSelectedIndex(nowMs));
      for (int i = 0; i < queueSize; i++) {
         Chunk thisChunk = queue.get(i);
         Format thisFormat = thisChunk.format;
         // Only a chunk starting at least the retain threshold ahead, with a known size below
         // 1280x720 and a lower bitrate and height than the ideal format, can be the cut point;
         // returning i keeps the i chunks before it.
         if (thisChunk.startTimeUs - playbackPositionUs >= minDurationToRetainAfterDiscardUs && thisFormat.bitrate < idealFormat.bitrate
               && thisFormat.height != -1 && thisFormat.height < 720
               && thisFormat.width != -1 && thisFormat.width < 1280
               && thisFormat.height < idealFormat.height) {
            return i;
         }
      }
      return queueSize;
   }

   /**
    * Returns the first eligible track whose bitrate fits the effective bitrate, else the last
    * eligible index scanned, or 0 if none is eligible. Example: an estimate of 1,000,000 with
    * fraction 0.75 gives 750,000; with bitrates 1,200,000 then 700,000 the result is 1.
    */
   public final int determineIdealSelectedIndex(long nowMs) {
      long bitrateEstimate = bandwidthMeter.getBitrateEstimate();
      // A value of -1 from the meter means no estimate yet, so the configured initial bitrate is
      // used without scaling.
      long effectiveBitrate = (bitrateEstimate == -1) ? initialBitrate
            : (long) (bitrateEstimate * bandwidthFraction);
      int lowestBitrateIndex = 0;
      for (int i = 0; i < tracks; i++) {
         if (nowMs == Long.MIN_VALUE || !isBlacklisted(i, nowMs)) {
            Format format = getFormat(i);
            if (format.bitrate <= effectiveBitrate) {
               return i;
            } else {
               lowestBitrateIndex = i;
            }
         }
      }
      return lowestBitrateIndex;
   }
}
