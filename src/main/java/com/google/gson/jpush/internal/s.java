package com.google.gson.jpush.internal;

import com.google.gson.internal.Excluder;

import java.lang.reflect.Field;

/**
 * The shaded name of gson's Excluder; wraps the served one.
 */
public final class s {
    private final Excluder excluder;

    public s(Excluder excluder) {
        this.excluder = excluder;
    }

    public boolean a(Class<?> clazz, boolean serialize) {
        return excluder.excludeClass(clazz, serialize);
    }

    public boolean a(Field field, boolean serialize) {
        return excluder.excludeField(field, serialize);
    }
}
