package com.calvolia.mscapp.carlife.newpackage.bean;

/**
 * Provinces, cities and counties read from the saved common-address reply (the same JSON as
 * NewProvinceAndCityBean).
 */
public class ShengShiQu extends NewProvinceAndCityBean {
}
