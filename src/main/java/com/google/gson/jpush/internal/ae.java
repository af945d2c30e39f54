package com.google.gson.jpush.internal;

/**
 * The shaded name of gson's ObjectConstructor.
 */
public interface ae<T> {
    T a();
}
