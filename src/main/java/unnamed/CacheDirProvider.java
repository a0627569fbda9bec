package unnamed;

import androidx.annotation.NonNull;

import java.io.File;

/**
 * Supplies the directory used for cached files.
 */
public interface CacheDirProvider {
    /**
     * Callers may rely on a non-null result, as the annotation states.
     */
    @NonNull
    public File getCacheDir();
}
