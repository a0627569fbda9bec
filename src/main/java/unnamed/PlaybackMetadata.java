package unnamed;

import tv.danmaku.ijk.media.player.IjkMediaMeta;

/**
 * Plain data holder with public fields, all of them starting null.
 */
public class PlaybackMetadata {
    public String author;
    public String path;
    public IjkMediaMeta player;
    public String title;
    public String token;
    public String url;
}
