/*
 * Single-method contract that builds a T from a list of stream keys.
 */
package unnamed;

import com.google.android.exoplayer2.offline.StreamKey;

import java.util.List;

@Deprecated
public interface StreamKeyResolver<T> {
  T resolve(List<StreamKey> streamKeys);
}
