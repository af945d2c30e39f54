/*
 * Declares an empty public class with no fields or methods.
 */
package com.calvolia.mscapp.carlife.newpackage.listener;

public class BaseLifecycle{
}
