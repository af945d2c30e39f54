/*
 * Generic event holding one value of type T, set only by the constructor.
 */
package com.calvolia.mscapp.carlife.newpackage.utils.eventbus;

// 日期控件点击确定事件
public class DatePickerConfirmEvent<T> {

    private T date;

    public DatePickerConfirmEvent(T t){
        date = t;
    }

    public T getDate() {
        return date;
    }
}
