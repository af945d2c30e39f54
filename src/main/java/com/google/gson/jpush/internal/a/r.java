package com.google.gson.jpush.internal.a;

import com.google.gson.jpush.al;
import com.google.gson.jpush.k;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Field;

/**
 * A field of q's adapters: reads and writes the field's value with the field type's adapter.
 */
final class r extends t {
    private final Field field;
    private final al adapter;
    private final boolean primitive;

    r(q factory, String name, boolean serialize, boolean deserialize, k gson, Field field, com.google.gson.jpush.a.a fieldToken, boolean primitive) {
        super(name, serialize, deserialize);
        this.field = field;
        this.adapter = q.access$6400(factory, gson, field, fieldToken);
        this.primitive = primitive;
    }

    @Override
    boolean a(Object value) throws IOException, IllegalAccessException {
        // A field holding the object itself is skipped, which stops endless recursion.
        return h && field.get(value) != value;
    }

    @Override
    void a(JsonWriter writer, Object value) throws IOException, IllegalAccessException {
        adapter.write(writer, field.get(value));
    }

    @Override
    void a(JsonReader reader, Object value) throws IOException, IllegalAccessException {
        Object fieldValue = adapter.read(reader);
        if (fieldValue != null || !primitive) {
            field.set(value, fieldValue);
        }
    }
}
