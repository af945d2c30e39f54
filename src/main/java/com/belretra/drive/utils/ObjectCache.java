package com.belretra.drive.utils;

import java.io.Serializable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * In-memory objects backed by ObjectStore: serializable values are also written there, and a
 * key missing here is read from it.
 */
public class ObjectCache {
    private static final ObjectCache INSTANCE = new ObjectCache();
    private final Map<String, Object> cache = new ConcurrentHashMap<String, Object>();

    public static ObjectCache getInstance() {
        return INSTANCE;
    }

    public Object get(String key) {
        Object value = cache.get(key);
        if (value == null) {
            value = ObjectStore.getInstance().getObject(key);
            if (value != null) {
                cache.put(key, value);
            }
        }
        return value;
    }

    public void put(String key, Object value) {
        if (value == null) {
            cache.remove(key);
        } else {
            cache.put(key, value);
        }
        if (value == null || value instanceof Serializable) {
            ObjectStore.getInstance().putObject(key, (Serializable) value);
        }
    }
}
