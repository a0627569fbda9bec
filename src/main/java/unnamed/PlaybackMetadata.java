package unnamed;

import tv.danmaku.ijk.media.player.O8u3007oO8u300788;

/**
 * Plain data holder with public fields, all of them starting null.
 */
public class PlaybackMetadata {
    public String author;
    public String path;
    public O8u3007oO8u300788 player;
    public String title;
    public String token;
    public String url;
}
