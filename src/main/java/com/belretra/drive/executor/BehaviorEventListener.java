/*
 * Single callback that handles one BehaviorEvent per onEvent call.
 */
package com.belretra.drive.executor;

/**
 * 行为事件监听器：处理行为事件
 */
public interface BehaviorEventListener {

    void onEvent(BehaviorEvent behaviorEvent);

}
