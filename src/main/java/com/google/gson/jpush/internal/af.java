package com.google.gson.jpush.internal;

import com.google.gson.internal.Primitives;

import java.lang.reflect.Type;

/**
 * The shaded name of gson's Primitives.
 */
public final class af {

    public static boolean a(Type type) {
        return Primitives.isPrimitive(type);
    }
}
