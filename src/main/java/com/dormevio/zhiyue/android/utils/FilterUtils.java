/*
 * A one-method test that accepts or rejects a value of type T.
 */
package com.dormevio.zhiyue.android.utils;

/** Filters of values. */
public class FilterUtils {
    public interface Filter<T> {
        boolean accept(T value);
    }
}
