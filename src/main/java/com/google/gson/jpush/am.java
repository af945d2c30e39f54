package com.google.gson.jpush;

/**
 * The shaded name of gson's TypeAdapterFactory.
 */
public interface am {
    <T> al<T> a(k gson, com.google.gson.jpush.a.a<T> typeToken);
}
