/*
 * Callback contract through which ListenerManager passes on behaviors, activity queries and
 * resets.
 */
package com.belretra.drive.calculator.listener;

import com.belretra.drive.calculator.behavior.BehaviorType;

public interface BehaviorListener {

    void onBehavior(BehaviorType behaviorType);

    boolean isActive();

    void reset();
}
