/*
 * Builds a field-by-field adapter for a requested type. For a non-primitive type it gets a
 * constructor from a_4, then walks the raw class and each superclass up to Object. Along the way
 * it keeps each declared field that c allows for writing or reading, and stores a new r under
 * every name of that field in a LinkedHashMap; the map and the constructor go into a new s. A name
 * claimed twice throws IllegalArgumentException. access$6400 uses the adapter from g.a when the
 * field carries annotation b and that call returns non-null, else gson.a.
 */
package com.google.gson.jpush.internal.a;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public final class q implements com.google.gson.jpush.am {
  /**
   * Text placed between the declared type and previous.g in the duplicate-name exception message.
   */
  private static final String z;

  static
  {
    // decodes the obfuscated message text
    char[] chars = "".toCharArray();
    int length = chars.length;
    int i = 0;
    if (length <= 1 || length > i)
    {
      do
      {
        int k = i;
        while (true)
        {
          char ch = chars[i];
          int key;
          switch (k % 5)
          {
          case 0:
            key = 23;
            break;
          case 1:
            key = 10;
            break;
          case 2:
            key = 127;
            break;
          case 3:
            key = 40;
            break;
          default:
            key = 86;
            break;
          }
          chars[i] = (char)(ch ^ key);
          k++;
          if (length != 0)
            break;
          i = length;
        }
        i = k;
      }
      while (length > i);
    }
    z = new String(chars).intern();
  }

  final com.google.gson.jpush.internal.f a_4;
  private final com.google.gson.jpush.j b_3;
  private final com.google.gson.jpush.internal.s c;

  public q(com.google.gson.jpush.internal.f constructorFactory, com.google.gson.jpush.j fieldNaming, com.google.gson.jpush.internal.s excluder)
  {
    this.a_4 = constructorFactory;
    this.b_3 = fieldNaming;
    this.c = excluder;
  }

  static com.google.gson.jpush.al access$6400(q factory, com.google.gson.jpush.k gson, Field field, com.google.gson.jpush.a.a typeToken)
  {
    com.google.gson.jpush.annotations.b annotation = field.getAnnotation(com.google.gson.jpush.annotations.b.class);
    if (annotation != null)
    {
      com.google.gson.jpush.al adapter = g.a(factory.a_4, gson, typeToken, annotation);
      if (adapter != null)
        return adapter;
    }
    return gson.a(typeToken);
  }

  /**
   * Returns the b_3-derived name alone when annotation c is absent, otherwise c's a() first and
   * then every entry of b() in order, so index 0 is always the primary name the caller relies on.
   */
  private List<String> a(Field field)
  {
    com.google.gson.jpush.j naming = this.b_3;
    com.google.gson.jpush.annotations.c annotation = field.getAnnotation(com.google.gson.jpush.annotations.c.class);
    List<String> names = new LinkedList<>();
    if (annotation == null)
    {
      names.add(naming.a(field));
    }
    else
    {
      names.add(annotation.a());
      String[] alternates = annotation.b();
      for (String alternate : alternates)
        names.add(alternate);
    }
    return names;
  }

  private Map<String, t> a(com.google.gson.jpush.k gson, com.google.gson.jpush.a.a<?> typeToken, Class<?> rawType)
  {
    Map<String, t> result = new LinkedHashMap<>();
    // An interface has no instance fields to bind, so it gets an empty map.
    if (rawType.isInterface())
      return result;
    Type declaredType = typeToken.b();
    com.google.gson.jpush.a.a currentToken = typeToken;
    // currentToken.a() is the raw class of the token built at the end of each pass, so the loop
    // climbs one superclass per pass and stops at Object, whose fields are never read.
    for (Class currentClass = rawType; currentClass != Object.class; currentClass = currentToken.a())
    {
      for (Field field : currentClass.getDeclaredFields())
      {
        boolean serialize = a(field, true);
        boolean deserialize = a(field, false);
        if (serialize || deserialize)
        {
          field.setAccessible(true);
          Type fieldType = com.google.gson.jpush.internal.b.a(currentToken.b(), currentClass, field.getGenericType());
          List<String> names = a(field);
          t previous = null;
          for (int i = 0; i < names.size(); i++)
          {
            String name = names.get(i);
            // only the primary name is used for serialization
            if (i != 0)
              serialize = false;
            com.google.gson.jpush.a.a fieldToken = com.google.gson.jpush.a.a.a(fieldType);
            boolean primitive = com.google.gson.jpush.internal.af.a((Type) fieldToken.a());
            // Map.put returns the entry this name replaces, and previous keeps the first one so
            // the error can name it. Example: names ["name", "alias"] store "name" with serialize
            // true and "alias" with serialize false, both keeping deserialize.
            t replaced = result.put(name, new r(this, name, serialize, deserialize, gson, field, fieldToken, primitive));
            if (previous == null)
              previous = replaced;
          }
          // The map is already altered, so the whole build fails here; e.g. a subclass and its
          // superclass both declaring a field named id, or an alternate that repeats another
          // field's name.
          if (previous != null)
            throw new IllegalArgumentException(declaredType + z + previous.g);
        }
      }
      // The next level's token is made from the generic superclass passed through b.a with the
      // current token and class, the same way each field type is handled above.
      currentToken = com.google.gson.jpush.a.a.a(com.google.gson.jpush.internal.b.a(currentToken.b(), currentClass, currentClass.getGenericSuperclass()));
    }
    return result;
  }

  private boolean a(Field field, boolean serialize)
  {
    com.google.gson.jpush.internal.s excluder = this.c;
    // A field is kept for a direction only when c rejects neither its declared type nor the field
    // itself for that direction.
    return (!excluder.a(field.getType(), serialize)) && (!excluder.a(field, serialize));
  }

  @Override
  public final <T> com.google.gson.jpush.al<T> a(com.google.gson.jpush.k gson, com.google.gson.jpush.a.a<T> typeToken)
  {
    Class<? super T> rawType = typeToken.a();
    // Object.class.isAssignableFrom is false for primitive classes such as int.class, so
    // primitives yield null.
    if (!Object.class.isAssignableFrom(rawType))
      return null;
    com.google.gson.jpush.internal.ae constructor = this.a_4.a(typeToken);
    return new s<>(constructor, a(gson, typeToken, rawType), (byte) 0);
  }
}
