/*
 * Generic event class declaring one private field of its type parameter.
 */
package com.calvolia.mscapp.carlife.newpackage.utils.eventbus;

// 其他保险item点击事件
public class OtherInsuranceItemEvent<T> {
    private T content;

}
