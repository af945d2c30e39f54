package com.google.gson.jpush;

import java.lang.reflect.Field;

/**
 * The shaded name of gson's FieldNamingStrategy.
 */
public interface j {
    String a(Field field);
}
