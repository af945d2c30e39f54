package com.google.gson.jpush;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * The shaded name of gson's TypeAdapter; a served adapter is wrapped by a(TypeAdapter).
 */
public abstract class al<T> extends TypeAdapter<T> {

    public static <T> al<T> a(final TypeAdapter<T> adapter) {
        if (adapter instanceof al) {
            return (al<T>) adapter;
        }
        return new al<T>() {
            @Override
            public void write(JsonWriter out, T value) throws IOException {
                adapter.write(out, value);
            }

            @Override
            public T read(JsonReader in) throws IOException {
                return adapter.read(in);
            }
        };
    }
}
