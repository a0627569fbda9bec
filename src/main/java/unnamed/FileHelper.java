package unnamed;

import java.io.File;

public class FileHelper {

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
