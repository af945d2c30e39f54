/*
 * Declares a class with no fields or methods, so its instances carry no data.
 */
package com.calvolia.mscapp.carlife.basebean;

public class HealthConsultingBean  {
}
