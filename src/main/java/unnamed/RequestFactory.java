package unnamed;

import androidx.annotation.Nullable;

public interface RequestFactory {

   /**
    * previousPlaylist may be null when no earlier segment playlist exists.
    */
   ParsedLoadable.Parser<Playlist> createRequest(MainPlaylist mainPlaylist, @Nullable SegmentPlaylist previousPlaylist);

   ParsedLoadable.Parser<Playlist> createDefaultRequest();
}
