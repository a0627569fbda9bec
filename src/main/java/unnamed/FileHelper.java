package unnamed;

import java.io.File;

public class FileHelper {

    /**
     * True when the path names an existing file or directory.
     */
    public static boolean exists(String path) {
        return new File(path).exists();
    }

    /**
     * True when the directory exists (or could be made) and can be written.
     */
    public static boolean isUsable(File dir) {
        return dir != null && (dir.isDirectory() || dir.mkdirs()) && dir.canWrite();
    }

    public boolean fileExists(File file) {
        return file.exists();
    }

    /**
     * File.length gives 0 for a missing file; use fileExists to tell absence from an empty file.
     */
    public long fileLength(File file) {
        return file.length();
    }

    /**
     * The string is used as a path exactly as given; a bare name resolves against the working
     * directory.
     */
    public File toFile(String md5) {
        return new File(md5);
    }
}
