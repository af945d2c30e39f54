package com.google.gson.jpush.internal;

import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;

/**
 * The shaded name of gson's ConstructorConstructor; wraps the served one.
 */
public final class f {
    private final ConstructorConstructor constructorConstructor;

    public f(ConstructorConstructor constructorConstructor) {
        this.constructorConstructor = constructorConstructor;
    }

    public <T> ae<T> a(com.google.gson.jpush.a.a<T> typeToken) {
        final ObjectConstructor<T> constructor = constructorConstructor.get(typeToken.token);
        return new ae<T>() {
            @Override
            public T a() {
                return constructor.construct();
            }
        };
    }
}
