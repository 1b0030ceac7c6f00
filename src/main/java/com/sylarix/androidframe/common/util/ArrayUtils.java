package com.sylarix.androidframe.common.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Null-tolerant array helpers.
 */
public class ArrayUtils {

    /**
     * null 或长度为0
     */
    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    /**
     * 数组转成可修改的列表，null 为空列表
     */
    public static <T> List<T> toList(T[] array) {
        // Copied into an ArrayList because Arrays.asList alone is fixed-size; null elements are
        // kept.
        return array == null ? new ArrayList<T>() : new ArrayList<T>(Arrays.asList(array));
    }
}
