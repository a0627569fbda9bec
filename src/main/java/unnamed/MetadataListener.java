/*
 * Deprecated callback that receives ExoPlayer Metadata through onMetadata.
 */
package unnamed;

import com.google.android.exoplayer2.metadata.Metadata;

@Deprecated
public interface MetadataListener {

  void onMetadata(Metadata metadata);
}
