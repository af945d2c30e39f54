package com.belretra.framework;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.belretra.framework.annotation.sqlite.Id;
import com.belretra.framework.annotation.sqlite.Property;
import com.belretra.framework.annotation.sqlite.Table;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Small ORM over SQLite: an entity class maps to the table named by @Table (else its simple
 * name), each field of a plain type to a column (@Property names it), the @Id field to the
 * integer primary key. Tables are created on first use.
 */
public class FinalDb {
    private static final String DB_NAME = "zebra_final.db";
    private static FinalDb instance;

    private final SQLiteDatabase db;
    private final Set<Class<?>> checkedTables = new HashSet<Class<?>>();

    private FinalDb(Context context) {
        db = new SQLiteOpenHelper(context.getApplicationContext(), DB_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
    }

    public static synchronized FinalDb create(Context context) {
        if (instance == null) {
            instance = new FinalDb(context);
        }
        return instance;
    }

    public synchronized void save(Object entity) {
        checkTable(entity.getClass());
        db.insert(tableOf(entity.getClass()), null, valuesOf(entity));
    }

    /**
     * Saves the entity and sets its @Id field to the generated key.
     */
    public synchronized boolean saveBindId(Object entity) {
        checkTable(entity.getClass());
        long id = db.insert(tableOf(entity.getClass()), null, valuesOf(entity));
        if (id == -1) {
            return false;
        }
        Field idField = idField(entity.getClass());
        if (idField != null) {
            setValue(entity, idField, id);
        }
        return true;
    }

    public synchronized void update(Object entity, String where) {
        checkTable(entity.getClass());
        db.update(tableOf(entity.getClass()), valuesOf(entity), where, null);
    }

    public synchronized void delete(Object entity) {
        Class<?> clazz = entity.getClass();
        checkTable(clazz);
        Field idField = idField(clazz);
        db.delete(tableOf(clazz), columnOf(idField) + " = ?", new String[]{String.valueOf(getValue(entity, idField))});
    }

    public synchronized void deleteByWhere(Class<?> clazz, String where) {
        checkTable(clazz);
        db.delete(tableOf(clazz), where, null);
    }

    public synchronized <T> T findById(Object id, Class<T> clazz) {
        checkTable(clazz);
        List<T> list = query(clazz, columnOf(idField(clazz)) + " = ?", new String[]{String.valueOf(id)});
        return list.isEmpty() ? null : list.get(0);
    }

    public synchronized <T> List<T> findAll(Class<T> clazz) {
        checkTable(clazz);
        return query(clazz, null, null);
    }

    public synchronized <T> List<T> findAllByWhere(Class<T> clazz, String where) {
        checkTable(clazz);
        return query(clazz, where, null);
    }

    private <T> List<T> query(Class<T> clazz, String where, String[] args) {
        List<T> list = new ArrayList<T>();
        Map<String, Field> columns = columnsOf(clazz, true);
        Cursor cursor = db.query(tableOf(clazz), columns.keySet().toArray(new String[0]), where, args, null, null, null);
        try {
            while (cursor.moveToNext()) {
                T entity = clazz.newInstance();
                int i = 0;
                for (Field field : columns.values()) {
                    if (!cursor.isNull(i)) {
                        setValue(entity, field, readColumn(cursor, i, field.getType()));
                    }
                    i++;
                }
                list.add(entity);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            cursor.close();
        }
        return list;
    }

    private void checkTable(Class<?> clazz) {
        if (checkedTables.contains(clazz)) {
            return;
        }
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(tableOf(clazz)).append(" (");
        Field idField = idField(clazz);
        boolean first = true;
        if (idField != null) {
            sql.append(columnOf(idField)).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
            first = false;
        }
        for (Map.Entry<String, Field> column : columnsOf(clazz, false).entrySet()) {
            if (!first) {
                sql.append(", ");
            }
            sql.append(column.getKey()).append(' ').append(sqlType(column.getValue().getType()));
            first = false;
        }
        db.execSQL(sql.append(')').toString());
        checkedTables.add(clazz);
    }

    private static String tableOf(Class<?> clazz) {
        Table table = clazz.getAnnotation(Table.class);
        return table != null ? table.name() : clazz.getSimpleName();
    }

    private static Field idField(Class<?> clazz) {
        for (Field field : clazz.getDeclaredFields()) {
            if (field.isAnnotationPresent(Id.class)) {
                return field;
            }
        }
        return null;
    }

    private static String columnOf(Field field) {
        Property property = field.getAnnotation(Property.class);
        if (property != null && property.column().length() > 0) {
            return property.column();
        }
        Id id = field.getAnnotation(Id.class);
        if (id != null && id.column().length() > 0) {
            return id.column();
        }
        return field.getName();
    }

    /**
     * Columns of the persisted fields in declaration order; the id column only when asked.
     */
    private static Map<String, Field> columnsOf(Class<?> clazz, boolean withId) {
        Map<String, Field> columns = new LinkedHashMap<String, Field>();
        for (Field field : clazz.getDeclaredFields()) {
            int modifiers = field.getModifiers();
            if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || sqlType(field.getType()) == null) {
                continue;
            }
            if (field.isAnnotationPresent(Id.class) && !withId) {
                continue;
            }
            columns.put(columnOf(field), field);
        }
        return columns;
    }

    private static String sqlType(Class<?> type) {
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == boolean.class || type == Boolean.class || type == short.class || type == Short.class) {
            return "INTEGER";
        }
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        }
        if (type == String.class) {
            return "TEXT";
        }
        return null;
    }

    private static ContentValues valuesOf(Object entity) {
        ContentValues values = new ContentValues();
        for (Map.Entry<String, Field> column : columnsOf(entity.getClass(), false).entrySet()) {
            Object value = getValue(entity, column.getValue());
            if (value == null) {
                values.putNull(column.getKey());
            } else if (value instanceof Boolean) {
                values.put(column.getKey(), ((Boolean) value) ? 1 : 0);
            } else if (value instanceof Number && !(value instanceof Float || value instanceof Double)) {
                values.put(column.getKey(), ((Number) value).longValue());
            } else if (value instanceof Number) {
                values.put(column.getKey(), ((Number) value).doubleValue());
            } else {
                values.put(column.getKey(), value.toString());
            }
        }
        return values;
    }

    private static Object readColumn(Cursor cursor, int i, Class<?> type) {
        if (type == int.class || type == Integer.class) return cursor.getInt(i);
        if (type == long.class || type == Long.class) return cursor.getLong(i);
        if (type == short.class || type == Short.class) return cursor.getShort(i);
        if (type == boolean.class || type == Boolean.class) return cursor.getInt(i) != 0;
        if (type == float.class || type == Float.class) return cursor.getFloat(i);
        if (type == double.class || type == Double.class) return cursor.getDouble(i);
        return cursor.getString(i);
    }

    private static Object getValue(Object entity, Field field) {
        try {
            field.setAccessible(true);
            return field.get(entity);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void setValue(Object entity, Field field, Object value) {
        try {
            field.setAccessible(true);
            Class<?> type = field.getType();
            if (value instanceof Number) {
                Number n = (Number) value;
                if (type == int.class || type == Integer.class) value = n.intValue();
                else if (type == long.class || type == Long.class) value = n.longValue();
            }
            field.set(entity, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
