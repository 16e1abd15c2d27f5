package lanleren.common;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

/**
 * Null and empty logic shared by the whole library.
 */
public class CCLogic {

    public static boolean isNull(Object object) {
        return object == null;
    }

    public static boolean isNotNull(Object object) {
        return object != null;
    }

    /**
     * A String is judged by its text, an array, collection or map by its size; null is empty, and
     * anything else counts as not empty.
     */
    public static boolean isNotEmpty(Object object) {
        if (isNull(object)) {
            return false;
        } else if (object instanceof String) {
            return !((String) object).isEmpty();
        } else if (object instanceof Collection) {
            return !((Collection) object).isEmpty();
        } else if (object instanceof Map) {
            return !((Map) object).isEmpty();
        } else if (object.getClass().isArray()) {
            return Array.getLength(object) > 0;
        }
        return true;
    }

    public static boolean isNotNullAndNotEmpty(Object object) {
        return isNotEmpty(object);
    }

    public static boolean isNullOrEmpty(String string) {
        return !isNotNullAndNotEmpty(string);
    }

    /**
     * Returns the first argument that is not null, or null when all are.
     */
    @SafeVarargs
    public static <T> T coalesce(T... objects) {
        for (T object : objects) {
            if (isNotNull(object)) {
                return object;
            }
        }
        return null;
    }

    public static boolean isInfiniteOrNaN(Number number) {
        return (number instanceof Double || number instanceof Float)
                && (Double.isInfinite(number.doubleValue()) || Double.isNaN(number.doubleValue()));
    }

    public static boolean isInfiniteOrNaN(String string) {
        return "NaN".equals(string) || "Infinity".equals(string) || "-Infinity".equals(string);
    }
}
