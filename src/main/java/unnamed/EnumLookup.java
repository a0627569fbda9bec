/*
 * Helpers for enum types: a weakly keyed cache of each enum class's constants by name, a
 * null-checked name lookup that delegates to EnumPlatform, a serializable converter between
 * constants and their names, and reflective access to a constant's field. getEnumMap fills the
 * cache lazily through buildEnumMap while holding the cache's lock.
 */
package unnamed;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.EnumSet;
import java.util.Map;
import java.util.WeakHashMap;

import javax.annotation.CheckForNull;

@ClassMarker
@CompatibilityMarker(emulated = true)
public final class EnumLookup {

   /**
    * Values reach the constants only through WeakReference, so an entry's values do not keep its
    * weakly held key class reachable.
    */
   @ClassMarkerFour
   public static final Map<Class<? extends Enum<?>>, Map<String, WeakReference<? extends Enum<?>>>> enumMapCache =
           new WeakHashMap<>();

   @ClassMarkerFour
   public static <T extends Enum<T>> Map<String, WeakReference<? extends Enum<?>>> getEnumMap(Class<T> enumClass) {
      synchronized (enumMapCache) {
         Map<String, WeakReference<? extends Enum<?>>> result = enumMapCache.get(enumClass);
         // buildEnumMap also stores the new map in the cache, so later calls for this class return
         // this same instance.
         if (result == null) {
            result = buildEnumMap(enumClass);
         }
         return result;
      }
   }

   /**
    * Returns an optional enum constant from the specified enum class with the
    * specified name.
    *
    * @param <T>       the enum type
    * @param enumClass the class object of the enum from which to obtain the
    *                  constant
    * @param value     the name of the constant to return
    * @return an optional enum constant
    */
   public static <T extends Enum<T>> ElementCounts<T> getIfPresent(Class<T> enumClass, String value) {
      Preconditions3.checkNotNull(enumClass);
      Preconditions3.checkNotNull(value);
      return EnumPlatform.getEnumIfPresent(enumClass, value);
   }

   /**
    * Returns a {@link StringConverter} which converts an enum constant instance to and from a string
    * representation.
    */

   public static <T extends Enum<T>> StringConverter<String, T> stringConverter(Class<T> enumClass) {
      // A new converter is made on each call, but converters for the same enum class are equal.
      return new EnumStringConverter<T>(enumClass);
   }

   public static final class EnumStringConverter<T extends Enum<T>> extends StringConverter<String, T> implements Serializable {

      public final Class<T> enumClass;

      public EnumStringConverter(Class<T> enumClass) {
         this.enumClass = Preconditions3.checkNotNull(enumClass);
      }

      @Override
      public T doForward(String value) {
         // The name match is exact and case sensitive: for a constant RED, "red" makes
         // Enum.valueOf throw IllegalArgumentException.
         return Enum.valueOf(enumClass, value);
      }

      @Override
      public String doBackward(T enumValue) {
         return enumValue.name();
      }

      @Override
      public boolean equals(@CheckForNull Object object) {
         if (object instanceof EnumStringConverter) {
            EnumStringConverter<?> that = (EnumStringConverter<?>) object;
            return this.enumClass.equals(that.enumClass);
         }
         return false;
      }

      @Override
      public int hashCode() {
         return enumClass.hashCode();
      }

      @Override
      public String toString() {
         return "Enums.stringConverter(" + enumClass.getName() + ".class)";
      }

      public static final long serialVersionUID = 0;
   }

   /**
    * Takes no lock itself; getEnumMap holds the cache's monitor around its call.
    */
   @ClassMarkerFour
   public static <T extends Enum<T>> Map<String, WeakReference<? extends Enum<?>>> buildEnumMap(Class<T> enumClass) {
      Map<String, WeakReference<? extends Enum<?>>> map = new java.util.HashMap<>();
      for (T constant : EnumSet.allOf(enumClass)) {
         map.put(constant.name(), new WeakReference<Enum<?>>(constant));
      }
      enumMapCache.put(enumClass, map);
      return map;
   }

   @ClassMarkerFour
   public static Field getField(Enum<?> enumValue) {
      // getDeclaringClass is used because a constant with its own body has an anonymous subclass
      // as its runtime class, and that subclass does not declare the field.
      Class<?> declaringClass = enumValue.getDeclaringClass();
      try {
         return declaringClass.getDeclaredField(enumValue.name());
      } catch (NoSuchFieldException e) {
         // Each enum constant is a field of the same name in its enum class, so this branch is not
         // expected to run.
         throw new AssertionError(e);
      }
   }
}
