/*
 * Declares the app's own permission name as a string constant.
 */
package com.calvolia.mscapp.carlife;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.calvolia.mscapp.carlife.permission.JPUSH_MESSAGE";
  }
}
