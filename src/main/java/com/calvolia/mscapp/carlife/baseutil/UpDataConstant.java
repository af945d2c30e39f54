/*
 * Holds one app-wide version code, public, static and mutable, starting at 2.
 */
package com.calvolia.mscapp.carlife.baseutil;

public class UpDataConstant {

    public static  int APKVERSIONCODE = 2;
}
