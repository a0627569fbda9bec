/*
 * Picks a media extractor for an HLS segment by sniffing its bytes. createExtractor builds a
 * candidate list: first the type ids guessed from the format's codecs, the response headers and
 * the URI, then the fixed extractorOrder. Only ids found in extractorOrder are kept, and repeats
 * are dropped. Each candidate is built by createExtractorForType and tried through sniffSafely,
 * which rewinds the input's peek position after every attempt, and the first that sniffs wins. If
 * none does, the first candidate that was either guessed or the TS type 11 is returned instead,
 * and the flags and enableCea608 fields shape only the TS extractor.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.hls.HlsTrackMetadataEntry;

import java.io.EOFException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Default implementation for {@link ExtractorFactory}.
 */
public final class DefaultHlsExtractorFactory implements ExtractorFactory {

  /**
   * The order of candidate top level (file type) extractors.
   */
  public static final int[] extractorOrder =
      new int[] {
        8,
        13,
        11,
        2,
        0,
        1,
        7
      };

  /**
   * Bits ORed into the TS payload reader flags by createTsExtractor; the no-argument constructor
   * uses 0.
   */
  public final int flags;
  /**
   * Used only when no caption formats are declared, to choose between one CEA-608 track and none.
   */
  public final boolean enableCea608;

  public DefaultHlsExtractorFactory() {
    this(/* flags= */ 0, true);
  }

  /** Creates a factory for HLS extractors.
   *
   * @param flags        The flags that control the extractor's behavior.
   * @param enableCea608 Whether to enable reading CEA-608 tracks in TS streams.
   */
  public DefaultHlsExtractorFactory(int flags, boolean enableCea608) {
    this.flags = flags;
    this.enableCea608 = enableCea608;
  }

  @Override
  public ExtractorBundle createExtractor(
          Uri uri,
          Format3 format,
          @Nullable List<Format3> muxedCaptionFormats,
          TimestampAdjuster streamContext,
          Map<String, List<String>> responseHeaders,
          ExtractorInput resetSampleExtractor,
          Lifecycle istreamBridge)
      throws IOException {
    // The types inferred from the format, the response headers and the URI are tried first,
    // followed by the default order.
    @Nullable
    SampleExtractor previousExtractor = null;

    // A guess may be an id outside extractorOrder; addSupportedId drops such ids.
    int[] trackTypeCandidates =
        new int[] {
          TrackTypes.getTrackType(format.codecs),
          TrackTypes.getTrackTypeFromHeaders(responseHeaders),
          TrackTypes.getTrackTypeFromUri(uri)
        };
    // Example: with guesses 2, 2 and 8 the list becomes 2, 8, 13, 11, 0, 1, 7, since the repeated
    // 2 and the later 8 and 2 are skipped.
    List<Integer> supportedIds = new ArrayList<>(extractorOrder.length);
    for (int id : trackTypeCandidates) {
      addSupportedId(id, supportedIds);
    }
    for (int id : extractorOrder) {
      addSupportedId(id, supportedIds);
    }

    // Every candidate must sniff from the same starting bytes, so the peek position is rewound
    // before the first one.
    resetSampleExtractor.resetPeekPosition();
    for (int i = 0; i < supportedIds.size(); i++) {
      int formatType = supportedIds.get(i);
      // checkNotNull holds because every id in the list comes from extractorOrder, and each of
      // those ids has a case in createExtractorForType.
      SampleExtractor extractor = Assertions.checkNotNull(
              createExtractorForType(formatType, format, muxedCaptionFormats, streamContext));

      if (sniffSafely(extractor, resetSampleExtractor)) {
        return new ExtractorBundle(extractor, format, streamContext);
      }

      // Only the first matching candidate is kept; later guessed or TS candidates do not replace
      // it.
      if (previousExtractor == null
          && (formatType == trackTypeCandidates[0]
              || formatType == trackTypeCandidates[1]
              || formatType == trackTypeCandidates[2]
              // The TS extractor is always kept as a fallback.
              || formatType == 11)) {
        // Because 11 is always in the list, this is set by the end of the loop, so the final
        // checkNotNull does not fail.
        previousExtractor = extractor;
      }
    }

    // We've sniffed all the candidates, but not found a file type that sniffs successfully.
    return new ExtractorBundle(Assertions.checkNotNull(previousExtractor), format, streamContext);
  }

  @SuppressLint("SwitchIntDef")
  @Nullable
  public final SampleExtractor createExtractorForType(
          int formatType,
          Format3 format,
          @Nullable List<Format3> muxedCaptionFormats,
          TimestampAdjuster streamContext) {
    // Any id without a case gives null; createExtractor only passes ids from extractorOrder, which
    // all have a case.
    switch (formatType) {
      case 0:
        return new Ac3Extractor();
      case 2:
        return new AacExtractor();
      case 1:
        return new Ac4Extractor();
      case 11:
        return createTsExtractor(flags, enableCea608, format, muxedCaptionFormats, streamContext);
      case 7:
        return new ZeroOffsetExtractor(0, 0);
      case 13:
        return new WebvttExtractor(format.language, streamContext);
      case 8:
        return createFragmentedMp4Extractor(streamContext, format, muxedCaptionFormats);
      default:
        return null;
    }
  }

  public static TsExtractor createTsExtractor(
          int flags,
          boolean enableCea608,
          Format3 muxedAudioFormat,
          @Nullable List<Format3> muxedCaptionFormats,
          TimestampAdjuster timestampAdjuster) {
    // Bit 0x10 is always added, and 0x20 only when caption formats are declared.
    int payloadReaderFactoryFlags = flags | 0x10;
    if (muxedCaptionFormats != null) {
      payloadReaderFactoryFlags |= 0x20;
    } else {
      // Without declared caption formats, a single CEA-608 channel is exposed if enabled.
      muxedCaptionFormats =
          enableCea608
              ? Collections.singletonList(
                      new Format3.Builder().setSampleMimeType("application/cea-608").build())
              : Collections.emptyList();
    }

    // Despite its name, codecs holds the sample MIME type; both bit checks are skipped when it is
    // null or empty.
    @Nullable String codecs = muxedAudioFormat.sampleMimeType;
    if (!TextUtils.isEmpty(codecs)) {
      // Example: audio/mp4a-latm adds only bit 4, video/avc adds neither bit, and audio/ac3 adds
      // both 2 and 4.
      if (!Util.areEqual(codecs, "audio/mp4a-latm") && !codecs.startsWith("video/")) {
        payloadReaderFactoryFlags |= 2;
      }
      if (!Util.areEqual(codecs, "video/avc")) {
        payloadReaderFactoryFlags |= 4;
      }
    }

    return new TsExtractor(
            2,
            timestampAdjuster,
            new TsPayloadReaderFactory(payloadReaderFactoryFlags, muxedCaptionFormats));
  }

  public static FragmentedMp4Extractor createFragmentedMp4Extractor(
          TimestampAdjuster timestampAdjuster,
          Format3 muxedAudioFormat,
          @Nullable List<Format3> muxedCaptionFormats) {
    // Bit 4 is set only when the format carries HLS track metadata with at least one variant info.
    int flags = 0;
    if (hasHlsTrackMetadata(muxedAudioFormat)) {
      flags |= 4;
    }
    return new FragmentedMp4Extractor(
            flags,
            timestampAdjuster,
            null,
            muxedCaptionFormats != null ? muxedCaptionFormats : Collections.emptyList());
  }

  public static boolean hasHlsTrackMetadata(Format3 muxedAudioFormat) {
    @Nullable Metadata metadata = muxedAudioFormat.metadata;
    if (metadata == null) {
      return false;
    }
    // Only the first HlsTrackMetadataEntry decides the result; later entries are not examined.
    for (int i = 0; i < metadata.length(); i++) {
      Metadata.Entry entry = metadata.get(i);
      if (entry instanceof HlsTrackMetadataEntry) {
        HlsTrackMetadataEntry hlsTrackMetadataEntry = (HlsTrackMetadataEntry) entry;
        return !hlsTrackMetadataEntry.variantInfos.isEmpty();
      }
    }
    return false;
  }

  public static void addSupportedId(int containerId, List<Integer> supportedFileTypes) {
    // Ids missing from extractorOrder are ignored, and a repeated id keeps its first position.
    int indexOfContainerId = Ints.indexOf(extractorOrder, containerId);
    if (indexOfContainerId != -1 && !supportedFileTypes.contains(containerId)) {
      supportedFileTypes.add(containerId);
    }
  }

  public static boolean sniffSafely(SampleExtractor extractor, ExtractorInput input)
      throws IOException {
    boolean result;
    // The finally block rewinds the input whether sniff succeeds, fails or throws, so the next
    // candidate sees the same bytes. An EOFException counts as a failed sniff, and other
    // IOExceptions propagate.
    try {
      result = extractor.sniff(input);
    } catch (EOFException e) {
      result = false;
    } finally {
      input.resetPeekPosition();
    }
    return result;
  }

}
