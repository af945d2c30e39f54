/*
 * Marker class with no fields or methods, used only as a distinct type.
 */
package com.calvolia.mscapp.carlife.personal.bean;

public class MyFriendIEmpty {
}
