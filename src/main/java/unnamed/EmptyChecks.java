/*
 * Static tests that return true for null or for an empty character sequence, map, collection or
 * object array, checking null first so length and size are never read on null.
 */
package unnamed;

import java.util.Collection;
import java.util.Map;

public class EmptyChecks {


    public static boolean isNullOrEmpty(CharSequence cs) {
        return isNull(cs) || cs.length()==0;
    }

    public static boolean isNullOrEmptyMap(Map<?,?> map){
        return isNull(map) || map.isEmpty();
    }

    public static boolean isNullOrEmptyCollection(Collection<?> coll){
        return isNull(coll) || coll.isEmpty();
    }

    public static boolean isNullOrEmptyArray(Object[] array){
        return isNull(array) || array.length == 0;
    }

    public static boolean isNull(Object obj) {
        return obj == null;
    }
}
