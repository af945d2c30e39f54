/*
 * Immutable event pairing a message-type name with a rescue number, both public final strings set
 * once.
 */
package com.calvolia.mscapp.carlife.newpackage.utils.eventbus;

// 救援推送消息点击事件
public class RescueMessageEvent {
    // 消息类型
    public final String name;
    // 救援号
    public final String rescueNo;

    public RescueMessageEvent(String name, String rescueNo) {
        this.name = name;
        this.rescueNo = rescueNo;
    }
}
