/*
 * Serializable type with no fields or methods, serving only as the element type of NotCarGroup's
 * list.
 */
package com.calvolia.mscapp.carlife.personal.bean;

import java.io.Serializable;

public class NotCarBean implements Serializable{
}
