/*
 * Emptiness check that accepts null; the null test runs first so isEmpty is not called on null.
 */
package com.sylarix.androidframe.common.collection;

import java.util.Collection;

public class CollectionUtils {

    /**
     * null 或没有元素
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
