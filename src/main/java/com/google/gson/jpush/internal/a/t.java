package com.google.gson.jpush.internal.a;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * A field bound by the reflective factory (gson's BoundField): its JSON name g and whether it is
 * written (h) and read (i).
 */
abstract class t {
    final String g;
    final boolean h;
    final boolean i;

    protected t(String name, boolean serialized, boolean deserialized) {
        this.g = name;
        this.h = serialized;
        this.i = deserialized;
    }

    abstract boolean a(Object value) throws IOException, IllegalAccessException;

    abstract void a(JsonWriter writer, Object value) throws IOException, IllegalAccessException;

    abstract void a(JsonReader reader, Object value) throws IOException, IllegalAccessException;
}
