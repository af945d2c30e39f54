package com.google.gson.jpush.internal.a;

import com.google.gson.jpush.al;
import com.google.gson.jpush.am;
import com.google.gson.jpush.k;
import com.google.gson.jpush.internal.f;

/**
 * The shaded name of gson's JsonAdapterAnnotationTypeAdapterFactory.
 */
public final class g {

    static al<?> a(f constructorFactory, k gson, com.google.gson.jpush.a.a<?> typeToken, com.google.gson.jpush.annotations.b annotation) {
        Object instance = constructorFactory.a(com.google.gson.jpush.a.a.a(annotation.a())).a();
        if (instance instanceof al) {
            return (al<?>) instance;
        }
        if (instance instanceof am) {
            return ((am) instance).a(gson, typeToken);
        }
        throw new IllegalArgumentException("@JsonAdapter value must be a TypeAdapter or TypeAdapterFactory: " + instance.getClass());
    }
}
