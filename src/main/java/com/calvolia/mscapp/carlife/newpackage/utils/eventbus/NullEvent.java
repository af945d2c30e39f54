/*
 * Empty event class; a posted instance conveys nothing beyond its type.
 */
package com.calvolia.mscapp.carlife.newpackage.utils.eventbus;

public class NullEvent {
}
