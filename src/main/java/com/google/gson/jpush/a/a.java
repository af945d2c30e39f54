package com.google.gson.jpush.a;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * The shaded name of gson's TypeToken; wraps the served one.
 */
public class a<T> {
    public final TypeToken<T> token;

    private a(TypeToken<T> token) {
        this.token = token;
    }

    public static a<?> a(Type type) {
        return new a<Object>((TypeToken<Object>) TypeToken.get(type));
    }

    /** raw type */
    public final Class<? super T> a() {
        return token.getRawType();
    }

    /** type */
    public final Type b() {
        return token.getType();
    }
}
