/*
 * Generic mutable item-click event with the same fields and constructor chain as ItemOnClickEvent,
 * but it is a separate type, so bus subscribers to one never receive the other. Defaults cascade
 * through this(...): the no-argument form gives position -1, target null and content null, and
 * every field stays settable afterwards.
 */
package com.calvolia.mscapp.carlife.newpackage.utils.eventbus;

// 列表item点击事件 临时
public class ItemOnClickEventTmp<T> {
    private int position;
    private Class target;
    private T content;

    public ItemOnClickEventTmp(){
        this(null);
    }

    public ItemOnClickEventTmp(T content){
        this(-1, content);
    }

    public ItemOnClickEventTmp(int position, T content){
        this(position, null, content);
    }

    public ItemOnClickEventTmp(int position, Class target, T content){
        this.position = position;
        this.target = target;
        this.content = content;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public Class getTarget() {
        return target;
    }

    public void setTarget(Class target) {
        this.target = target;
    }

    public T getContent() {
        return content;
    }

    public void setContent(T content) {
        this.content = content;
    }

}
