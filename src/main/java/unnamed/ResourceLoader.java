package unnamed;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import java.io.IOException;

/**
 * Calls load content and may throw IOException, so they are meant for a worker thread. loadByKey
 * may return null.
 */
@Deprecated
@WorkerThread
public interface ResourceLoader {

    /**
     * 根据资源id获取内容
     *
     * @return 资源加载结果
     * @throws IOException 加载失败时抛出异常
     */
    BitmapResource loadByIds(int... ids)
            throws IOException;

    /**
     * 根据关键字获取内容
     *
     * @return 资源加载结果
     * @throws IOException 加载失败时抛出异常
     */
    @Nullable
    DownloadJob loadByKey(String key)
            throws IOException;
}
