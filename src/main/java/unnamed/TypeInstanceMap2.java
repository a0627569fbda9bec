package unnamed;

import java.util.Map;

import javax.annotation.CheckForNull;

/**
 * Maps a type key to an instance of that type.
 *
 * @param <B> The common base type.
 */
@UseInstead("Use ImmutableTypeToInstanceMap or MutableTypeToInstanceMap")
@HandlerMarker
public interface TypeInstanceMap2<B> extends Map<TypeKey<? extends B>, B> {

  /**
   * Stores a value under a key whose type parameter must match the value; the result may be null.
   */
  @ChainMarker
  @CheckForNull
  public <T extends B> T putInstance(TypeKey<T> key, T value);


  @CheckForNull
  <TX extends B> TX getInstance(TypeKey<TX> key);


  @CheckForNull
  <T extends B> T getClassInstance(Class<T> key);


  @ChainMarker
  @CheckForNull
  <T extends B> T putClassInstance(Class<T> key, T value);

}
