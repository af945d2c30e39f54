/*
 * Immutable event carrying a single message-type name string for subscribers.
 */
package com.calvolia.mscapp.carlife.newpackage.utils.eventbus;

// 消息界面点击事件
public class MessageEvent {
    // 消息类型
    public final String name;

    public MessageEvent(String name) {
        this.name = name;
    }
}
