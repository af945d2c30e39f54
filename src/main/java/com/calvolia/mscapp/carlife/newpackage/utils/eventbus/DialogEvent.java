package com.calvolia.mscapp.carlife.newpackage.utils.eventbus;

// 弹窗按钮点击事件，t为弹窗带出的值
public class DialogEvent<T> {
    private T t;

    public DialogEvent(){
        this(null);
    }

    public DialogEvent(T t){
        this.t = t;
    }

    public T getT() {
        return t;
    }
}
