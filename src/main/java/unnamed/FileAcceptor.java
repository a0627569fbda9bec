package unnamed;

import androidx.annotation.NonNull;

import java.io.File;

/**
 * Decides whether a file is accepted for the given item and options.
 */
public interface FileAcceptor<T> {
  /**
   * Every argument is annotated non-null, including the parsed options.
   */
  boolean accept(@NonNull T contentType, @NonNull File file, @NonNull OptionMap parsed);
}
