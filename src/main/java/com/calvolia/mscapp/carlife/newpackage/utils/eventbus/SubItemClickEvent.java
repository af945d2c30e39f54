package com.calvolia.mscapp.carlife.newpackage.utils.eventbus;

// 列表子项点击事件
public class SubItemClickEvent<T> {
    private T content;

    public SubItemClickEvent(T content){
        this.content = content;
    }

    public T getContent() {
        return content;
    }
}
