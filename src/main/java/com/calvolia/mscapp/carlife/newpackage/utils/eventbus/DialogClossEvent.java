package com.calvolia.mscapp.carlife.newpackage.utils.eventbus;

// 弹窗关闭事件，content为关闭的弹窗
public class DialogClossEvent<T> {
    private T content;

    public DialogClossEvent(){
        this(null);
    }

    public DialogClossEvent(T content){
        this.content = content;
    }

    public T getContent() {
        return content;
    }
}
