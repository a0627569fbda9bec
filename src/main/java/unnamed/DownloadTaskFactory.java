package unnamed;

import com.google.android.exoplayer2.offline.DownloadRequest;

/**
 * Implementations return a Downloader for each DownloadRequest they are given.
 */
@Deprecated
public interface DownloadTaskFactory {

    /**
     * Creates a new download task for given download request.
     *
     * @param downloadRequest The content to be downloaded.
     */
    Downloader createTask(DownloadRequest downloadRequest);
}
