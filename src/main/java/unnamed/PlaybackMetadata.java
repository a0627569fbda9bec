/*
 * Public fields pairing player and decoder names with the ijk media metadata object.
 */
package unnamed;

import tv.danmaku.ijk.media.player.IjkMediaMeta;

public class PlaybackMetadata {
    public String videoDecoder;
    public String videoDecoderImpl;
    public IjkMediaMeta meta;
    public String playerName;
    public String audioDecoderImpl;
    public String audioDecoder;
}
