package unnamed;

import com.google.android.exoplayer2.offline.StreamKey;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * <code>Playable</code>类的拓展类
 */
@Deprecated
public interface StreamPeriod extends Playable
{
    /**
     * 回调接口，准备完成时调用<code>onPrepared</code>方法
     */
    interface PeriodCallback extends Playable.Listener<StreamPeriod>
    {
        /**
         * Invoked when preparation completes.
         *
         * @param mediaPeriod The prepared media period.
         */
        void onPrepared(StreamPeriod mediaPeriod);
    }

    /**
     * 若准备时出错，抛出相关异常
     *
     * @throws IOException 准备出错时抛出
     */
    void maybeThrowPrepareError() throws IOException;

    /**
     * 请求准备source，准备结束后会调用<code>callback</code>回调方法
     *
     * @param callback 提供的回调
     * @param positionUs 定位的点
     */
    void prepare(PeriodCallback callback, long positionUs);

    /**
     * @return 预估的长度
     */
    @Override
    long getDuration();

    /**
     * @return 当前的资源
     */
    Metadata2 getTrackGroups();

    /**
     * @return 返回当前的播放位置
     */
    @Override
    long getPosition();

    /**
     * 尝试 seek 到指定位置。
     *
     * @param positionUs The expected seek position in microseconds.
     * @return 若 seek 成功，则返回 true
     */
    @Override
    boolean trySeek(long positionUs);

    /**
     * 定位到指定的位置
     *
     * @param positionUs The expected seek position in microseconds.
     */
    @Override
    void seekTo(long positionUs);

    /**
     * @return 已缓冲到的位置
     */
    long getBufferedPosition();

    /**
     * Positions in this interface are in microseconds, as for seekTo.
     */
    long adjustSeekPosition(long positionUs);

    long seekTo(long positionUs, SeekTolerance seekTolerance);

    void discardBuffer(long positionUs, boolean toKeyframe);

    /**
     * By default this returns an empty list whatever selections are passed.
     */
    default List<StreamKey> getStreamKeys(List<TrackSelection> trackSelections) {
        return Collections.emptyList();
    }

    long selectTracks(TrackSelection[] selections, boolean[] mayRetainStreamFlags, SampleDecoder[] streams, boolean[] streamResetFlags, long positionUs);

    @Override
    boolean isPlaying();

}
