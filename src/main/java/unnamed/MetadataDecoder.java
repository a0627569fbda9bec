package unnamed;

import androidx.annotation.Nullable;

import com.vivo.google.android.exoplayer3.metadata.Metadata;

/** Decodes the metadata in a {@link MetadataInputBuffer}. */
public interface MetadataDecoder {

  /** The metadata, or null when the buffer holds none this decoder understands. */
  @Nullable
  Metadata decode(MetadataInputBuffer inputBuffer);
}
