package ralmevel.model.util;

import java.util.Collection;

/**
 * Null-safe checks on collections: a null collection counts as empty and has size 0.
 */
public class ListUtil {

    public static boolean isEmpty(Collection collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection collection) {
        return !isEmpty(collection);
    }

    public static int size(Collection collection) {
        return collection == null ? 0 : collection.size();
    }
}
