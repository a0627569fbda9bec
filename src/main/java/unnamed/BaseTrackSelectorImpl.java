package unnamed;

import android.util.Pair;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.Arrays;

/**
 * Base track selector that maps track groups to renderers and leaves the selection itself to
 * subclasses.
 */
@Deprecated
public abstract class BaseTrackSelectorImpl extends BaseTrackSelector {

  /**
   * Holds only what setInfo last stored and is null until then. selectTracks never writes it, so a
   * selection's mapping reaches this field only through a later setInfo call.
   */
  public @Nullable BaseTrackSelectorImpl.MappedTrackInfo mappedTrackInfo;

  /**
   * Called from {@link #selectTracks} to make a selection for the mapped renderers.
   *
   * @param mappedTrackInfo The mapped track information.
   * @param rendererFormatSupports The format support for each renderer, indexed by renderer index,
   *     track group index and track index (in that order).
   * @param mixedMimeTypeSupports The adaptive support of each renderer, indexed by renderer index.
   * @param mediaPeriodId The id of the period for which tracks are being selected.
   * @param timeline The {@link Timeline2} holding the period for which tracks are being selected.
   * @return The {@link Pair} of {@link SampleStream}s and {@link TrackSelection}s.
   * @throws PlayerError If an error occurs selecting tracks.
   */
  public abstract Pair<SampleStream[], TrackSelection[]> selectTracksInternal(
      MappedTrackInfo mappedTrackInfo,
      int[][][] rendererFormatSupports,
      int[] mixedMimeTypeSupports,
      MediaSource2.MediaPeriodId mediaPeriodId,
      Timeline2 timeline)
      throws PlayerError;

  // BaseTrackSelector implementation.

  @Override
  public final TrackSelectorResult selectTracks(
      Renderer2[] renderers,
      Metadata2 trackGroups,
      MediaSource2.MediaPeriodId periodId,
      Timeline2 timeline)
      throws PlayerError {
    // The last slot collects the track groups that no renderer handles.
    int rendererCount = renderers.length + 1;
    // Groups placed so far in each slot, which is also the next free index in that slot's arrays.
    // The extra last slot holds the groups that no renderer takes.
    int[] rendererTrackGroupCounts = new int[rendererCount];
    TrackGroup[][] rendererTrackGroups = new TrackGroup[rendererCount][];
    int[][][] rendererFormatSupports = new int[rendererCount][][];
    for (int i = 0; i < rendererCount; i++) {
      // Each slot is sized for the worst case, where every group goes to it. The unused tail is
      // cut off after the loop.
      rendererTrackGroups[i] = new TrackGroup[trackGroups.length];
      rendererFormatSupports[i] = new int[trackGroups.length][];
    }
    // Has one entry per real renderer and none for the unmapped slot.
    int[] mixedMimeTypeSupports = getAdaptiveSupports(renderers);
    for (int groupIndex = 0; groupIndex < trackGroups.length; groupIndex++) {
      TrackGroup group = trackGroups.getTrackGroup(groupIndex);
      // For groups whose type is 5, a tie goes to a renderer that has no groups yet.
      int rendererIndex = findBestRendererIndex(renderers, group, rendererTrackGroupCounts,
          group.type == 5);
      // No renderer is asked about an unmapped group, so its supports are all zero, one per track.
      int[] rendererFormatSupport =
          rendererIndex == renderers.length
              ? new int[group.length]
              : getFormatSupport(renderers[rendererIndex], group);
      // Read the count as the index before incrementing it. For example, the third group sent to a
      // renderer lands at index 2 and leaves the count at 3.
      int trackGroupIndex = rendererTrackGroupCounts[rendererIndex];
      rendererTrackGroups[rendererIndex][trackGroupIndex] = group;
      rendererFormatSupports[rendererIndex][trackGroupIndex] = rendererFormatSupport;
      rendererTrackGroupCounts[rendererIndex]++;
    }
    Metadata2[] rendererTrackGroupArrays = new Metadata2[renderers.length];
    String[] rendererNames = new String[renderers.length];
    int[] rendererTypes = new int[renderers.length];
    for (int i = 0; i < renderers.length; i++) {
      int trackGroupCount = rendererTrackGroupCounts[i];
      // Truncating drops the null tail. For example, with five groups of which two go to renderer
      // 0, renderer 0's list has length 2.
      rendererTrackGroupArrays[i] =
          new Metadata2(Util.truncate(rendererTrackGroups[i], trackGroupCount));
      // Truncated by the same count so that support index g still matches group g in the list.
      rendererFormatSupports[i] =
          Util.truncate(rendererFormatSupports[i], trackGroupCount);
      rendererNames[i] = renderers[i].getName();
      rendererTypes[i] = renderers[i].getTrackType();
    }
    // Index renderers.length is the extra slot, not a renderer.
    int unassociatedTrackGroupCount = rendererTrackGroupCounts[renderers.length];
    Metadata2 unassociatedTrackGroupArray =
        new Metadata2(
            Util.truncate(rendererTrackGroups[renderers.length], unassociatedTrackGroupCount));
    MappedTrackInfo mappedTrackInfo =
        new MappedTrackInfo(
            rendererNames,
            rendererTypes,
            rendererTrackGroupArrays,
            mixedMimeTypeSupports,
            rendererFormatSupports,
            unassociatedTrackGroupArray);
    // The subclass gets the same truncated support arrays that mappedTrackInfo.formatSupport
    // refers to.
    Pair<SampleStream[], TrackSelection[]> result =
        selectTracksInternal(
            mappedTrackInfo,
            rendererFormatSupports,
            mixedMimeTypeSupports,
            periodId,
            timeline);
    TrackGroupSet rendererTrackGroupSet =
        TrackSelectionUtil.buildTrackGroupSet(mappedTrackInfo, result.second);
    return new TrackSelectorResult(result.first, result.second, rendererTrackGroupSet,
        mappedTrackInfo);
  }

  public final @Nullable MappedTrackInfo getLastInfo() {
    return mappedTrackInfo;
  }

  @Override
  public final void setInfo(@Nullable Object info) {
    // A non-null argument of any other type throws ClassCastException. Null is accepted and clears
    // the stored mapping.
    mappedTrackInfo = (MappedTrackInfo) info;
  }

  // Track grouping utility methods.

  public static int findBestRendererIndex(
      Renderer2[] renderers, TrackGroup trackGroup, int[] rendererTrackGroupCounts, boolean preferUnassociatedRenderers) throws PlayerError {
    // The default is the unmapped slot. It is kept unless some renderer reports a support level
    // above 0.
    int bestRendererIndex = renderers.length;
    int bestHandledTrackCount = 0;
    boolean bestIsUnassociated = true;
    for (int rendererIndex = 0; rendererIndex < renderers.length; rendererIndex++) {
      Renderer2 renderer = renderers[rendererIndex];
      // A renderer's support for a group is the highest level among that group's tracks.
      int rendererSupport = 0;
      for (int trackIndex = 0; trackIndex < trackGroup.length; trackIndex++) {
        rendererSupport =
            Math.max(rendererSupport, Renderer2.getFormatSupportLevel(renderer.supportsFormat(trackGroup.getFormat(trackIndex))));
      }
      // This means no group has been mapped to the renderer yet in this pass, so the result
      // depends on the order of the groups.
      boolean isUnassociated = rendererTrackGroupCounts[rendererIndex] == 0;
      // A strictly higher level always wins. On a tie the earlier renderer stays, unless the
      // preference is set and an associated best can be swapped for an unassociated one. Since the
      // default starts as unassociated, a renderer with level 0 is never picked.
      if (rendererSupport > bestHandledTrackCount
          || (rendererSupport == bestHandledTrackCount
              && preferUnassociatedRenderers
              && !bestIsUnassociated
              && isUnassociated)) {
        bestRendererIndex = rendererIndex;
        bestHandledTrackCount = rendererSupport;
        bestIsUnassociated = isUnassociated;
      }
    }
    return bestRendererIndex;
  }

  public static int[] getFormatSupport(Renderer2 renderer, TrackGroup trackGrounds)
      throws PlayerError {
    // Holds the raw supportsFormat values, one per track, in track order.
    int[] formatSupport = new int[trackGrounds.length];
    for (int i = 0; i < trackGrounds.length; i++) {
      formatSupport[i] = renderer.supportsFormat(trackGrounds.getFormat(i));
    }
    return formatSupport;
  }

  public static int[] getAdaptiveSupports(Renderer2[] renderers) throws PlayerError {
    // One entry per renderer, in the order the renderers are given.
    int[] adaptiveSupport = new int[renderers.length];
    for (int i = 0; i < adaptiveSupport.length; i++) {
      adaptiveSupport[i] = renderers[i].getCapabilities();
    }
    return adaptiveSupport;
  }

  /**
   * Provides mapped track information for each renderer.
   */
  public static final class MappedTrackInfo {

    /**
     * Levels for the support that renderers provide for their tracks, from least to most supported.
     */
    @Documented
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER, ElementType.LOCAL_VARIABLE,
        ElementType.TYPE_USE})
    public @interface Flags {
    }

    public static final int RENDERER_PLAYABLE = 3;
    public static final int RENDERER_NO_TRACKS = 0;
    public static final int RENDERER_EXCEEDS_CAPABILITIES = 2;
    public static final int RENDERER_UNSUPPORTED = 1;

    public final int rendererCount;

    public final int[] rendererTypes;
    public final String[] rendererNames;
    public final Metadata2[] trackGroupArrays;
    public final int[] rendererMixedMimeTypeSupports;
    public final int[][][] formatSupport;
    public final Metadata2 unmappedTrackGroups;

    @VisibleForTesting
    public MappedTrackInfo(
        String[] rendererNames,
        int[] rendererTypes,
        Metadata2[] trackGroupArrays,
        int[] rendererMixedMimeTypeSupports,
        int[][][] formatSupport,
        Metadata2 unmappedTrackGroups) {
      // The arrays are stored as given, so callers must not change them afterwards. formatSupport
      // is indexed by renderer, then by group within that renderer's list, then by track.
      this.rendererNames = rendererNames;
      this.rendererTypes = rendererTypes;
      this.trackGroupArrays = trackGroupArrays;
      this.rendererMixedMimeTypeSupports = rendererMixedMimeTypeSupports;
      this.formatSupport = formatSupport;
      this.unmappedTrackGroups = unmappedTrackGroups;
      // The count comes from rendererTypes, and every other per-renderer array must match that
      // length.
      this.rendererCount = rendererTypes.length;
    }

    /**
     * Returns the number of renderers.
     */
    public int getRendererCount() {
      return rendererCount;
    }

    /**
     * Returns the name of the renderer at a given index.
     */
    public String getRendererName(int rendererIndex) {
      return rendererNames[rendererIndex];
    }

    /**
     * Returns the type of the renderer at a given index.
     */
    public int getRendererType(int rendererIndex) {
      return rendererTypes[rendererIndex];
    }

    /**
     * Returns the {@link Metadata2} mapped to the renderer at a given index.
     */
    public Metadata2 getTrackGroups(int rendererIndex) {
      return trackGroupArrays[rendererIndex];
    }

    /**
     * Returns the support level of a renderer for the specified track.
     */
    public int getFormatSupportLevel(int rendererIndex, int groupIndex, int trackIndex) {
      return Renderer2.getFormatSupportLevel(
          getRawFormatSupport(rendererIndex, groupIndex, trackIndex));
    }

    /**
     * Returns the raw format support of a renderer for the specified track.
     */
    public int getRawFormatSupport(int rendererIndex, int groupIndex, int trackIndex) {
      return formatSupport[rendererIndex][groupIndex][trackIndex];
    }

    /**
     * Returns the overall extent to which a renderer can play the tracks in the track group at the
     * specified track indices.
     *
     * <p>The result is the minimum adaptive support level of the selected tracks, further limited
     * by the renderer's mixed MIME type support when the tracks differ in MIME type.
     *
     * @param rendererIndex The renderer index.
     * @param groupIndex The index of the track group within the renderer's {@link Metadata2}.
     * @param trackIndices The track indices within the track group.
     * @return The minimum extent to which the selected tracks can be played.
     */
    public int getTrackSupportForIndices(int rendererIndex, int groupIndex, int[] trackIndices) {
      // If trackIndices is empty the loop never runs and 16 is returned.
      int trackGroupLevel = 16;
      String firstTrackFormatMimeType = null;
      boolean formatMimeTypesDiffer = false;
      int groupIndexCount = 0;
      for (int i = 0; i < trackIndices.length; i++) {
        int trackIndex = trackIndices[i];
        String formatMimeType =
            trackGroupArrays[rendererIndex].getTrackGroup(groupIndex).getFormat(trackIndex).sampleMimeType;
        // The first track sets the reference value and later tracks are compared with it. Null
        // values compare equal through Util.areEqual.
        if (groupIndexCount++ == 0) {
          firstTrackFormatMimeType = formatMimeType;
        } else {
          formatMimeTypesDiffer |= !Util.areEqual(firstTrackFormatMimeType, formatMimeType);
        }
        trackGroupLevel =
            Math.min(
                trackGroupLevel,
                Renderer2.getAdaptiveSupportLevel(formatSupport[rendererIndex][groupIndex][trackIndex]));
      }
      // The renderer's mixed support limits the result only when the compared values differ.
      return formatMimeTypesDiffer
          ? Math.min(trackGroupLevel, rendererMixedMimeTypeSupports[rendererIndex])
          : trackGroupLevel;
    }

    /**
     * Returns the overall extent to which a renderer can play the supported tracks of one of its
     * track groups.
     *
     * @param rendererIndex Index of the renderer to which the track group is mapped.
     * @param groupIndex The index of the track group within the renderer's {@link Metadata2}.
     * @param includeOverrides Whether tracks that exceed the renderer's capabilities are included
     *     as well.
     * @return The extent to which the tracks can be played.
     */
    public int getSupportedTracks(
        int rendererIndex,
        int groupIndex,
        boolean includeOverrides ) {
      TrackGroup group = trackGroupArrays[rendererIndex].getTrackGroup(groupIndex);
      int[] formatSupport = new int[group.length];
      int count = 0;
      for (int trackIndex = 0; trackIndex < formatSupport.length; trackIndex++) {
        // Level 4 always counts. Level 3 counts only when includeOverrides is set.
        int trackFormatSupport = getFormatSupportLevel(rendererIndex, groupIndex, trackIndex);
        if (trackFormatSupport == 4 ||
            (includeOverrides && trackFormatSupport == 3)) {
          formatSupport[count++] = trackIndex;
        }
      }
      // Trims to the kept indices. For example, five tracks with two kept gives length 2, and none
      // kept gives an empty array.
      formatSupport = Arrays.copyOf(formatSupport, count);
      return getTrackSupportForIndices(rendererIndex, groupIndex, formatSupport);
    }

    /**
     * Returns the extent to which the renderer at the given index can play any of its tracks:
     * 0 without tracks, 1 if all tracks are unsupported, 2 if the best track exceeds its
     * capabilities and 3 if a track is fully supported.
     *
     * @param rendererIndex The renderer index.
     * @return The extent to which the renderer can play its tracks.
     */
    public int getMaxFormatSupport(int rendererIndex) {
      int maxSupport = 0;
      // Levels 0–2 map to 1 and level 3 maps to 2. Level 4 returns 3 at once, any other level
      // throws, and a renderer without tracks gives 0.
      for (int[] groupSupport : formatSupport[rendererIndex]) {
        for (int trackSupport : groupSupport) {
          switch (Renderer2.getFormatSupportLevel(trackSupport)) {
            case 0:
            case 1:
            case 2:
              maxSupport = Math.max(maxSupport, 1);
              break;
            case 3:
              maxSupport = Math.max(maxSupport, 2);
              break;
            case 4:
              return 3;
            default:
              throw new IllegalStateException();
          }
        }
      }
      return maxSupport;
    }

    /**
     * Returns the highest extent to which any renderer of the given type can play its tracks.
     *
     * @param rendererType A renderer type.
     * @return The extent to which the renderer is capable of any playback.
     */
    public int getRendererSupport(int rendererType) {
      // Renderers of other types are skipped, so a type with no renderers gives 0.
      int maxSupport = 0;
      for (int i = 0; i < rendererCount; i++) {
        if (rendererTypes[i] == rendererType) {
          maxSupport = Math.max(maxSupport, getMaxFormatSupport(i));
        }
      }
      return maxSupport;
    }

    /**
     * Returns the track groups that are not mapped to any renderer.
     */
    public Metadata2 getUnmappedTrackGroups() {
      return unmappedTrackGroups;
    }
  }
}
