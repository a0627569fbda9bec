/*
 * An immutable description of one track's media format, where -1 marks an unknown number. A
 * Builder gathers the fields, and buildUpon starts a Builder from an existing format so that a few
 * fields can be changed before build makes a new instance. withManifestFormatInfo merges what a
 * manifest declares into a format found in the stream. toBundle writes each field except metadata
 * and DRM data under keys from Util.toKey, and fromBundle reads them back, falling back to the
 * same defaults the Builder uses when a key is missing.
 */
package unnamed;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.metadata.Metadata;

import java.util.Collections;
import java.util.List;

/** A media format: ids, bitrates, MIME types and the audio parameters. -1 means unknown. */
public final class Format3 implements Bundleable {

  /** Builds a {@link Format3}; {@link #buildUpon()} starts one from an existing format. */
  public static final class Builder {

    @Nullable private String id;
    @Nullable private String label;
    @Nullable private String language;
    /**
     * The Builder's defaults are the ones fromBundle falls back to: -1 for unknown bitrates, input
     * size, channel count, sample rate, PCM encoding and stereo mode, Long.MAX_VALUE for the
     * subsample offset, and 0 for the encoder delay and padding.
     */
    private int averageBitrate = -1;
    private int peakBitrate = -1;
    @Nullable private String codecs;
    @Nullable private Metadata metadata;
    @Nullable private String containerMimeType;
    @Nullable private String sampleMimeType;
    private int maxInputSize = -1;
    @Nullable private List<byte[]> initializationData;
    @Nullable private DrmInitData drmInitData;
    private long subsampleOffsetUs = Long.MAX_VALUE;
    private int channelCount = -1;
    private int sampleRate = -1;
    private int pcmEncoding = -1;
    private int encoderDelay;
    private int encoderPadding;
    @Nullable private byte[] projectionData;
    private int stereoMode = -1;

    public Builder() {}

    /**
     * Copies every field of the format, including the references to its initialization data list
     * and projection array, so the new Builder shares those objects with the format rather than
     * holding copies.
     */
    private Builder(Format3 format) {
      id = format.id;
      label = format.label;
      language = format.language;
      averageBitrate = format.averageBitrate;
      peakBitrate = format.peakBitrate;
      codecs = format.codecs;
      metadata = format.metadata;
      containerMimeType = format.containerMimeType;
      sampleMimeType = format.sampleMimeType;
      maxInputSize = format.maxInputSize;
      initializationData = format.initializationData;
      drmInitData = format.drmInitData;
      subsampleOffsetUs = format.subsampleOffsetUs;
      channelCount = format.channelCount;
      sampleRate = format.sampleRate;
      pcmEncoding = format.pcmEncoding;
      encoderDelay = format.encoderDelay;
      encoderPadding = format.encoderPadding;
      projectionData = format.projectionData;
      stereoMode = format.stereoMode;
    }

    public Builder setId(@Nullable String id) {
      this.id = id;
      return this;
    }

    /**
     * Stores the number as a decimal string, so id 3 becomes "3"; the extractor passes each
     * track's id through this overload.
     */
    public Builder setId(int id) {
      this.id = Integer.toString(id);
      return this;
    }

    public Builder setLabel(@Nullable String label) {
      this.label = label;
      return this;
    }

    public Builder setLanguage(@Nullable String language) {
      this.language = language;
      return this;
    }

    public Builder setAverageBitrate(int averageBitrate) {
      this.averageBitrate = averageBitrate;
      return this;
    }

    public Builder setPeakBitrate(int peakBitrate) {
      this.peakBitrate = peakBitrate;
      return this;
    }

    public Builder setSampleMimeType(@Nullable String sampleMimeType) {
      this.sampleMimeType = sampleMimeType;
      return this;
    }

    public Builder setMaxInputSize(int maxInputSize) {
      this.maxInputSize = maxInputSize;
      return this;
    }

    public Builder setInitializationData(@Nullable List<byte[]> initializationData) {
      this.initializationData = initializationData;
      return this;
    }

    public Builder setMetadata(@Nullable Metadata metadata) {
      this.metadata = metadata;
      return this;
    }

    public Builder setDrmInitData(@Nullable DrmInitData drmInitData) {
      this.drmInitData = drmInitData;
      return this;
    }

    public Builder setSubsampleOffsetUs(long subsampleOffsetUs) {
      this.subsampleOffsetUs = subsampleOffsetUs;
      return this;
    }

    public Builder setChannelCount(int channelCount) {
      this.channelCount = channelCount;
      return this;
    }

    public Builder setSampleRate(int sampleRate) {
      this.sampleRate = sampleRate;
      return this;
    }

    public Builder setPcmEncoding(int pcmEncoding) {
      this.pcmEncoding = pcmEncoding;
      return this;
    }

    public Builder setEncoderDelay(int encoderDelay) {
      this.encoderDelay = encoderDelay;
      return this;
    }

    public Builder setEncoderPadding(int encoderPadding) {
      this.encoderPadding = encoderPadding;
      return this;
    }

    public Builder setProjectionData(@Nullable byte[] projectionData) {
      this.projectionData = projectionData;
      return this;
    }

    public Builder setStereoMode(int stereoMode) {
      this.stereoMode = stereoMode;
      return this;
    }

    /**
     * Each call makes a new Format3 from the Builder's current values, so one Builder can produce
     * several formats.
     */
    public Format3 build() {
      return new Format3(this);
    }
  }

  @Nullable public final String id;
  @Nullable public final String label;
  @Nullable public final String language;
  public final int averageBitrate;
  public final int peakBitrate;
  @Nullable public final String codecs;
  @Nullable public final Metadata metadata;
  @Nullable public final String containerMimeType;
  @Nullable public final String sampleMimeType;
  public final int maxInputSize;
  public final List<byte[]> initializationData;
  @Nullable public final DrmInitData drmInitData;
  /** Added to sample timestamps; Long.MAX_VALUE when samples carry absolute times. */
  public final long subsampleOffsetUs;
  public final int channelCount;
  public final int sampleRate;
  public final int pcmEncoding;
  public final int encoderDelay;
  public final int encoderPadding;
  /** A spherical video's projection boxes (see {@link MetadataParser}), or null. */
  @Nullable public final byte[] projectionData;
  /** A {@link Projection} stereo mode, or -1 when the container gives none. */
  public final int stereoMode;

  private Format3(Builder builder) {
    id = builder.id;
    label = builder.label;
    language = builder.language;
    averageBitrate = builder.averageBitrate;
    peakBitrate = builder.peakBitrate;
    codecs = builder.codecs;
    metadata = builder.metadata;
    containerMimeType = builder.containerMimeType;
    sampleMimeType = builder.sampleMimeType;
    maxInputSize = builder.maxInputSize;
    // A null list becomes an empty one, so readers such as toBundle can loop over
    // initializationData without a null check.
    initializationData =
        builder.initializationData == null
            ? Collections.<byte[]>emptyList()
            : builder.initializationData;
    drmInitData = builder.drmInitData;
    subsampleOffsetUs = builder.subsampleOffsetUs;
    channelCount = builder.channelCount;
    sampleRate = builder.sampleRate;
    pcmEncoding = builder.pcmEncoding;
    encoderDelay = builder.encoderDelay;
    encoderPadding = builder.encoderPadding;
    projectionData = builder.projectionData;
    stereoMode = builder.stereoMode;
  }

  /**
   * This format (as a sample stream found it) with what the manifest knows besides: the
   * manifest's id and label, its language, bitrates and codecs where this one has none, and
   * metadata and DRM data from the manifest when this one has none.
   */
  public Format3 withManifestFormatInfo(Format3 manifestFormat) {
    // Merging a format with itself would change nothing, so the same instance is returned.
    if (this == manifestFormat) {
      return this;
    }
    Builder builder = buildUpon();
    // The manifest's id always replaces this one, even when it is null. Its label is used only
    // when present. The remaining fields are only filled where this format has no value, so an
    // averageBitrate of -1 here and 128000 in the manifest gives 128000, while 96000 here stays
    // 96000.
    builder.id = manifestFormat.id;
    if (manifestFormat.label != null) {
      builder.label = manifestFormat.label;
    }
    if (language == null) {
      builder.language = manifestFormat.language;
    }
    if (averageBitrate == -1) {
      builder.averageBitrate = manifestFormat.averageBitrate;
    }
    if (peakBitrate == -1) {
      builder.peakBitrate = manifestFormat.peakBitrate;
    }
    if (codecs == null) {
      builder.codecs = manifestFormat.codecs;
    }
    if (metadata == null) {
      builder.metadata = manifestFormat.metadata;
    }
    if (drmInitData == null) {
      builder.drmInitData = manifestFormat.drmInitData;
    }
    return builder.build();
  }

  public Builder buildUpon() {
    return new Builder(this);
  }

  @Override
  public String toString() {
    // Lists the ids, MIME types, codecs, average bitrate, language, channel count and sample rate;
    // the other fields do not appear.
    return "Format("
        + id + ", " + label + ", " + containerMimeType + ", " + sampleMimeType + ", " + codecs
        + ", " + averageBitrate + ", " + language + ", [" + channelCount + ", " + sampleRate
        + "])";
  }

  // Bundleable: the metadata and DRM data are not written, so a round trip drops them.

  public static final Bundleable.BundleCreator<Format3> CREATOR = Format3::fromBundle;

  /**
   * The prefix for the initialization data keys; each entry gets its own key, made by appending
   * "_" and the entry's index in base 36.
   */
  private static final String FIELD_INITIALIZATION_DATA = Util.toKey(9);

  @Override
  public Bundle toBundle() {
    Bundle bundle = new Bundle();
    bundle.putString(Util.toKey(0), id);
    bundle.putString(Util.toKey(1), label);
    bundle.putString(Util.toKey(2), language);
    bundle.putInt(Util.toKey(3), averageBitrate);
    bundle.putInt(Util.toKey(4), peakBitrate);
    bundle.putString(Util.toKey(5), codecs);
    bundle.putString(Util.toKey(6), containerMimeType);
    bundle.putString(Util.toKey(7), sampleMimeType);
    bundle.putInt(Util.toKey(8), maxInputSize);
    for (int i = 0; i < initializationData.size(); i++) {
      // The index is written in base 36, so entry 10 is stored under the prefix followed by "_a".
      bundle.putByteArray(FIELD_INITIALIZATION_DATA + "_" + Integer.toString(i, 36), initializationData.get(i));
    }
    bundle.putLong(Util.toKey(10), subsampleOffsetUs);
    bundle.putInt(Util.toKey(11), channelCount);
    bundle.putInt(Util.toKey(12), sampleRate);
    bundle.putInt(Util.toKey(13), pcmEncoding);
    bundle.putInt(Util.toKey(14), encoderDelay);
    bundle.putInt(Util.toKey(15), encoderPadding);
    // A null projection array is stored as null, and getByteArray later returns null for it, so
    // the round trip keeps it null.
    bundle.putByteArray(Util.toKey(16), projectionData);
    bundle.putInt(Util.toKey(17), stereoMode);
    return bundle;
  }

  public static Format3 fromBundle(Bundle bundle) {
    Builder builder = new Builder();
    builder.id = bundle.getString(Util.toKey(0));
    builder.label = bundle.getString(Util.toKey(1));
    builder.language = bundle.getString(Util.toKey(2));
    // Every default here matches the Builder's own, so a value missing from the Bundle turns into
    // the same unknown value a fresh Builder would hold.
    builder.averageBitrate = bundle.getInt(Util.toKey(3), -1);
    builder.peakBitrate = bundle.getInt(Util.toKey(4), -1);
    builder.codecs = bundle.getString(Util.toKey(5));
    builder.containerMimeType = bundle.getString(Util.toKey(6));
    builder.sampleMimeType = bundle.getString(Util.toKey(7));
    builder.maxInputSize = bundle.getInt(Util.toKey(8), -1);
    List<byte[]> initializationData = new java.util.ArrayList<>();
    // Reads indices 0, 1, 2 and so on until the first one with no array, so only entries stored
    // contiguously from index 0 come back.
    for (int i = 0; ; i++) {
      byte[] data = bundle.getByteArray(FIELD_INITIALIZATION_DATA + "_" + Integer.toString(i, 36));
      if (data == null) {
        break;
      }
      initializationData.add(data);
    }
    // This list is never null; with no entries it is empty, and the constructor keeps it as it is.
    builder.initializationData = initializationData;
    builder.subsampleOffsetUs = bundle.getLong(Util.toKey(10), Long.MAX_VALUE);
    builder.channelCount = bundle.getInt(Util.toKey(11), -1);
    builder.sampleRate = bundle.getInt(Util.toKey(12), -1);
    builder.pcmEncoding = bundle.getInt(Util.toKey(13), -1);
    builder.encoderDelay = bundle.getInt(Util.toKey(14), 0);
    builder.encoderPadding = bundle.getInt(Util.toKey(15), 0);
    builder.projectionData = bundle.getByteArray(Util.toKey(16));
    builder.stereoMode = bundle.getInt(Util.toKey(17), -1);
    return builder.build();
  }
}
