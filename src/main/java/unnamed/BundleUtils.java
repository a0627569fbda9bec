package unnamed;

import android.os.Bundle;
import android.util.SparseArray;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Utility methods for {@link Bundle Bundles}.
 */
@Deprecated
public final class BundleUtils {

    /**
     * Gets the value of an entry in the bundle. If there is no value associated with the key, or the
     * entry is not a {@link Bundle}, then {@code defaultValue} is returned.
     *
     * @param bundle The bundle.
     * @param key The key for the entry.
     * @param defaultValue The default value to be returned if the value is not a {@link Bundle} or
     *     does not exist.
     * @return The {@link Bundle} value.
     */
    public static Bundle getBundleOrDefault(Bundle bundle, String key, Bundle defaultValue) {
        // Bundle.getBundle returns null both for a missing key and for a value of another type, so
        // either case gives defaultValue.
        Bundle value = bundle.getBundle(key);
        return value != null ? value : defaultValue;
    }

    /**
     * Gets the value of an entry in the bundle. If there is no value associated with the key, or the
     * entry is not an {@link ArrayList}, then {@code defaultValue} is returned.
     *
     * @param bundle The bundle.
     * @param key The key for the entry.
     * @param defaultValue The default value to be returned if the value is not an {@link ArrayList} or
     *     does not exist.
     * @return The {@link ArrayList} of {@link Integer} values.
     */
    public static ArrayList<Integer> getIntegerListOrDefault(
            Bundle bundle, String key, ArrayList<Integer> defaultValue) {
        // getIntegerArrayList returns null for a missing key or a value of another type.
        ArrayList<Integer> value = bundle.getIntegerArrayList(key);
        return value != null ? value : defaultValue;
    }

    /**
     * Converts a {@link SparseArray} of {@link Bundleable} objects to an array of bundles.
     *
     * @param sparseArray The {@link SparseArray} to be converted.
     * @param <T> The subtype of {@link Bundleable}.
     * @return Array of bundled objects.
     */
    public static <T extends Bundleable> SparseArray<Bundle> toBundleArray(
            SparseArray<T> sparseArray) {
        // Keys are kept as they are. A null value in sparseArray throws NullPointerException at
        // toBundle().
        SparseArray<Bundle> bundleArray = new SparseArray<>(sparseArray.size());
        for (int i = 0; i < sparseArray.size(); i++) {
            bundleArray.put(sparseArray.keyAt(i), sparseArray.valueAt(i).toBundle());
        }
        return bundleArray;
    }

    /**
     * Converts a {@link SparseArray} of bundles into an array of {@link Bundleable} objects.
     *
     * @param creator The object creator.
     * @param bundleArray The {@link SparseArray} of bundles to be converted.
     * @param <T> The subtype of {@link Bundleable}.
     * @return Array of unbundled objects.
     */
    public static <T extends Bundleable> SparseArray<T> fromBundleArray(
            Bundleable.BundleCreator<T> creator, SparseArray<Bundle> bundleArray) {
        SparseArray<T> sparseArray = new SparseArray<>(bundleArray.size());
        for (int i = 0; i < bundleArray.size(); i++) {
            // Keys are kept as they are, and each bundle is turned back into an object by creator.
            sparseArray.put(bundleArray.keyAt(i), creator.fromBundle(bundleArray.valueAt(i)));
        }
        return sparseArray;
    }

    /**
     * Converts a list of {@link Bundleable} to an {@link ImmutableList} of bundles.
     *
     * @param bundleableImplList The list of {@link Bundleable} objects.
     * @param <T> The subtype of {@link Bundleable}.
     * @return The {@link ImmutableList} of bundles.
     */
    public static <T extends Bundleable> ImmutableList<Bundle> toBundleList(
            List<T> bundleableImplList) {
        return mapToBundles(bundleableImplList, t -> t.toBundle());
    }

    /**
     * Converts a {@link Collection} of {@link Bundleable} into an {@link ArrayList} of bundles.
     *
     * @param bundleableImplList The {@link Collection} of {@link Bundleable} objects.
     * @param <T> The subtype of {@link Bundleable}.
     * @return The {@link ArrayList} of bundles.
     */
    public static <T extends Bundleable> ArrayList<Bundle> toBundles(
            Collection<T> bundleableImplList) {
        ArrayList<Bundle> arrayList = new ArrayList<>(bundleableImplList.size());
        for (T t : bundleableImplList) {
            arrayList.add(t.toBundle());
        }
        return arrayList;
    }

    /**
     * Converts a list of bundles into an {@link ImmutableList} of {@link Bundleable} objects.
     *
     * @param creator Helper for object creation.
     * @param bundleList The list of bundles to be converted.
     * @param <T> The subtype of {@link Bundleable}.
     * @return The {@link ImmutableList} of unbundled objects.
     */
    public static <T extends Bundleable> ImmutableList<T> fromBundleList(
            Bundleable.BundleCreator<T> creator, List<Bundle> bundleList) {
        ImmutableList.AtomChildListBuilder<T> builder =
                ImmutableList.builder();
        for (int i = 0; i < bundleList.size(); i++) {
            builder.add(creator.fromBundle(Assertions.checkNotNull(bundleList.get(i))));
        }
        return builder.build();
    }

    /**
     * Converts a {@link Bundle} to a type of {@code <String, String>} {@link Map}.
     *
     * @param bundle The {@link Bundle} to be converted.
     * @return The {@link HashMap} of type {@code <String, String>}.
     */
    public static HashMap<String, String> toStringMap(Bundle bundle) {
        HashMap<String, String> map = new HashMap<>();
        // This is an identity check against the shared EMPTY instance. Other empty bundles still
        // reach the loop and also produce an empty map.
        if (bundle == Bundle.EMPTY) {
            return map;
        }
        for (String key : bundle.keySet()) {
            // getString returns null for entries that are not Strings, so such entries are dropped
            // rather than converted.
            String value = bundle.getString(key);
            if (value != null) {
                map.put(key, value);
            }
        }
        return map;
    }

    /**
     * Converts a {@code Bundle} into an {@link ImmutableMap} of type {@code <String, String>}. If the
     * bundle is {@link Bundle#EMPTY}, this method returns an empty map.
     *
     * @param bundle The {@link Bundle} to be converted.
     * @return The {@link ImmutableMap} of type {@code <String, String>}.
     */
    public static ImmutableMap<String, String> toImmutableMap(Bundle bundle) {
        // EMPTY is matched by identity; any other bundle goes through toStringMap, so entries that
        // are not Strings are dropped.
        return bundle == Bundle.EMPTY
                ? ImmutableMap.of()
                : ImmutableMap.copyOf(toStringMap(bundle));
    }

    /** Converts a {@code Map} of type {@code <String, String>} into a {@link Bundle}. */
    public static Bundle fromStringMap(Map<String, String> map) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            // Null map values are stored as null entries, and toStringMap drops them again when
            // converting back.
            bundle.putString(entry.getKey(), entry.getValue());
        }
        return bundle;
    }

    /** Returns an {@code ImmutableList<Bundle>} from a list of {@code E} objects. */
    public static <E extends Bundleable> ImmutableList<Bundle> mapToBundles(
            List<E> list, EdgeSpec<E, Bundle> edgeSpec) {
        ImmutableList.AtomChildListBuilder<Bundle> builder =
                ImmutableList.builder();
        for (int i = 0; i < list.size(); i++) {
            builder.add(edgeSpec.apply(list.get(i)));
        }
        return builder.build();
    }

    /**
     * Sets the classloader of {@code bundle} to {@link BundleUtils}'s classloader, if the bundle is
     * not null.
     */
    public static void setDefaultClassLoader(@Nullable Bundle bundle) {
        if (bundle != null) {
            // Bundles holding custom Parcelable classes need a class loader that can see those
            // classes before they are unparcelled.
            bundle.setClassLoader(Util.castNonNull(BundleUtils.class.getClassLoader()));
        }
    }
}
