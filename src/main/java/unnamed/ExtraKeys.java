/*
 * Groups the string keys used to pass player parameters; each is a compile-time constant that
 * callers match by exact text.
 */
package unnamed;

/**
 * 播放器播放需要传入的参数key
 */
public class ExtraKeys {
    //播放视频需传入的url
    public static final String KEY_URL = "url";
    //播放视频需传入的title
    public static final String KEY_TITLE = "title";
    //是否seamless播放
    public static final String KEY_SEAMLESS_PLAY = "seamless_play";
    //是否是直播
    public static final String KEY_IS_LIVE = "isLive";
    public static final String KEY_CUSTOM_RENDER = "custom_render";
}
