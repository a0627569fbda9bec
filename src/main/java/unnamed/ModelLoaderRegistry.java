/*
 * Holds loader factories registered per model and data class, passing storage and loader building
 * to MultiModelLoaderFactory, and caches the built loader list for each model class in
 * LoaderCache. append, prepend, remove and replace each clear the whole cache, and remove and
 * replace first tear down the factories they displaced. getLoaders builds and caches a list on a
 * miss; getModelLoaders then keeps only the loaders whose handles accepts the model. The
 * synchronized methods guard the cache's HashMap with this object's monitor.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModelLoaderRegistry {
  public final LoaderCache cache = new LoaderCache();
  public final MultiModelLoaderFactory multiModelLoaderFactory;

  public ModelLoaderRegistry(@NonNull Pools.Pool<List<Throwable>> throwableListPool) {
    this(new MultiModelLoaderFactory(throwableListPool));
  }

  public ModelLoaderRegistry(@NonNull MultiModelLoaderFactory multiModelLoaderFactory) {
    this.multiModelLoaderFactory =  multiModelLoaderFactory;
  }

  @NonNull
  public static <A> Class<A> classOf(@NonNull A model) {
    // Uses the runtime class, so a subclass instance is looked up under its subclass and not its
    // declared type; the cast is unchecked.
    return (Class<A>) model.getClass();
  }

  public synchronized <Model, Data> void append(
      @NonNull Class<Model> modelClass,
      @NonNull Class<Data> dataClass,
      @NonNull ModelLoaderFactory<? extends Model, ? extends Data> factory) {
    multiModelLoaderFactory.add(modelClass, dataClass, factory);
    // Clearing after the change makes the next getLoaders rebuild lists that include the new
    // factory.
    cache.clear();
  }

  @NonNull
  public final synchronized <A> List<ModelLoader<A, ?>> getLoaders(@NonNull Class<A> modelClass) {
    List<ModelLoader<A, ?>> loaders = cache.get(modelClass);
    if (loaders == null) {
      // Wrapped as unmodifiable because every caller gets the same cached list until the next
      // clear.
      loaders = Collections.unmodifiableList(multiModelLoaderFactory.build(modelClass));
      cache.put(modelClass, loaders);
    }
    return loaders;
  }

  public synchronized  <Model, Data> void prepend(
      @NonNull Class<Model> modelClass,
      @NonNull Class<Data> dataClass,
      @NonNull ModelLoaderFactory<? extends Model, ? extends Data> factory) {
    multiModelLoaderFactory.prepend(modelClass, dataClass, factory);
    cache.clear();
  }

  public synchronized <Model, Data> ModelLoader<Model, Data> getBuilder(@NonNull Class<Model> modelClass,
      @NonNull Class<Data> dataClass) {
    return multiModelLoaderFactory.getBuilder(modelClass, dataClass);
  }

  @NonNull
  public synchronized List<Class<?>> getDataClasses(@NonNull Class<?> modelClass) {
    return multiModelLoaderFactory.getDataClasses(modelClass);
  }

  @NonNull
  public <A> List<ModelLoader<A, ?>> getModelLoaders(@NonNull A model) {
    // Throws in two cases: no loader is registered for the class, or none of them handles this
    // particular model.
    List<ModelLoader<A, ?>> modelLoaders = getLoaders(classOf(model));
    if (modelLoaders.isEmpty()) {
      throw new ComponentRegistry.ModelLoadException(model);
    }
    final int size = modelLoaders.size();
    List<ModelLoader<A, ?>> filteredLoaders = Collections.emptyList();
    boolean isEmpty = true;
    for (int i = 0; i < size; i++) {
      ModelLoader<A, ?> loader = modelLoaders.get(i);
      if (loader.handles(model)) {
        if (isEmpty) {
          // The list is created only on the first match, and size minus i bounds the matches left;
          // for example, 4 loaders with the first match at i = 1 give capacity 3.
          filteredLoaders = new ArrayList<>(size - i);
          isEmpty = false;
        }
        filteredLoaders.add(loader);
      }
    }
    if (filteredLoaders.isEmpty()) {
      throw new ComponentRegistry.ModelLoadException(model, modelLoaders);
    }

    return filteredLoaders;
  }

  public synchronized <Model, Data> void remove(@NonNull Class<Model> modelClass, @NonNull Class<Data> dataClass) {
    List<ModelLoaderFactory<? extends Model, ? extends Data>> removed =
        multiModelLoaderFactory.remove(modelClass, dataClass);
    // Factories are taken out of the registry before teardown runs, and the cache is cleared last.
    teardownFactories(removed);
    cache.clear();
  }

  public final <Model, Data> void teardownFactories(
      @NonNull List<ModelLoaderFactory<? extends Model, ? extends Data>> factories) {
    for (ModelLoaderFactory<? extends Model, ? extends Data> factory : factories) {
      // Runs teardown in list order; inside this class it is called only from the synchronized
      // remove and replace.
      factory.teardown();
    }
  }

  public synchronized <Model, Data> void replace(
      @NonNull Class<Model> modelClass,
      @NonNull Class<Data> dataClass,
      @NonNull ModelLoaderFactory<? extends Model, ? extends Data> factory) {
    List<ModelLoaderFactory<? extends Model, ? extends Data>> removed =
        multiModelLoaderFactory.replace(modelClass, dataClass, factory);
    teardownFactories(removed);
    cache.clear();
  }

  public static class LoaderCache {
    public final Map<Class<?>, CacheEntry<?>> entries = new HashMap<>();

    public void clear() {
      entries.clear();
    }

    public <Model> void put(Class<Model> modelClass, List<ModelLoader<Model, ?>> loaders) {

      // Throws if the class already has an entry; getLoaders puts only after a miss while holding
      // the same lock.
      final CacheEntry<?> previous = entries.put(modelClass, new CacheEntry<>(loaders));
      if (previous != null) {
        throw new IllegalStateException(
            "Already cached loaders for model: " + modelClass);
      }
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public <Model> List<ModelLoader<Model, ?>> get(Class<Model> modelClass) {
      CacheEntry<?> entry = entries.get(modelClass);
      // Cast through List<?> because entries holds wildcard-typed entries; put stored this list
      // under the same class.
      return entry == null ? null : (List<ModelLoader<Model, ?>>) (List<?>) entry.loaders;
    }

    public static class CacheEntry<Model> {
      public final List<ModelLoader<Model, ?>> loaders;

      public CacheEntry(List<ModelLoader<Model, ?>> loaders) {
        this.loaders = loaders;
      }
    }
  }
}
