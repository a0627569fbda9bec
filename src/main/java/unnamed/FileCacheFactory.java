/*
 * Builds a FileCache on a directory taken from a FileSupplier: the supplier is asked on every
 * build() call, the directory is created if needed, and it is passed with the byte limit to
 * DirectoryFileCache.create.
 */
package unnamed;

import java.io.File;

public class FileCacheFactory implements FileCache.Factory {

  public final long maxBytes;
  public final FileSupplier fileSupplier;

  public interface FileSupplier {

    File getFile();
  }

  public FileCacheFactory(FileSupplier fileSupplier, long maxBytes) {
    this.maxBytes = maxBytes;
    this.fileSupplier = fileSupplier;
  }

  public FileCacheFactory(String path, String dir, long maxBytes) {
    this(
        new FileSupplier() {
          @Override
          public File getFile() {
            return new File(path, dir);
          }
        },
        maxBytes);
  }

  public FileCacheFactory(String path, long maxBytes) {
    this(
        new FileSupplier() {
          @Override
          public File getFile() {
            return new File(path);
          }
        },
        maxBytes);
  }

  @Override
  public FileCache build() {
    File file = fileSupplier.getFile();
    if (file == null) {
      return null;
    }
    // mkdirs() also returns false when the directory already exists, so the path is rejected only
    // if it is missing or is a plain file; that case and a null supplier result both make build()
    // return null instead of throwing.
    if (!file.mkdirs() && (!file.exists() || !file.isDirectory())) {
      return null;
    }
    return DirectoryFileCache.create(file, maxBytes);
  }
}
