/*
 * Labels each full window of accelerometer samples and reports the most frequent label when a
 * batch ends. judge does nothing until ax holds exactly SAMPLE_COUNT samples. For sensor types 0
 * and 1 it scores the window with simpleDecision and decideLoose, and appends the label's value to
 * behaviorHistory. end takes the majority label, posts it in a BehaviorEvent through EventBus2,
 * and clears the history for the next batch.
 */
package com.belretra.drive.calculator.behavior;

import com.belretra.drive.executor.BehaviorEvent;
import com.belretra.drive.executor.EventBus2;
import com.belretra.drive.utils.ZebraCollectionUtil;

import java.util.LinkedList;
import java.util.List;

public class BatchBehaviorIdentifier extends AbstractBehaviorIdentifier {

    public static final int WINDOW_MS = 5000;

    protected List<Integer> behaviorHistory;

    public BatchBehaviorIdentifier(int type) {
        super(type);
        behaviorHistory = new LinkedList<>();
    }

    @Override
    protected void preJudge(Integer sensorType) {}

    @Override
    protected void afterJudge(Integer sensorType) {}

    @Override
    protected void judge(Integer value) {
        // Equality, not "at least": a window with more than SAMPLE_COUNT samples is skipped as
        // well as a shorter one.
        if (!BehaviorClassifier.isFullWindow(ax.size())) {
            return;
        }

        BehaviorType type;
        switch (sensorType) {
            case 0:
            case 1: {
                double[] decision = sensorCalculator.simpleDecision(
                        ZebraCollectionUtil.toDoubleArray(ax), ZebraCollectionUtil.toDoubleArray(ay),
                        ZebraCollectionUtil.toDoubleArray(az), ax.size());

                type = BehaviorClassifier.decideLoose(decision);
                if (type == null) {
                    return;
                }

                if (BehaviorType.BEHAVIOR_WALK.getValue() == type.getValue()) {
                    int s = sensorCalculator.countWalk(
                            ZebraCollectionUtil.toLongArray(time), ZebraCollectionUtil.toDoubleArray(ax),
                            ZebraCollectionUtil.toDoubleArray(ay), ZebraCollectionUtil.toDoubleArray(az), ax.size());
                    // A walk label is kept only for 2 to 12 counted steps in the window; for
                    // example 1 or 13 steps makes the window unknown.
                    if (s < 2 || s > 12) {
                        type = BehaviorType.BEHAVIOR_UN_KNOW;
                    }
                }
                behaviorHistory.add(type.getValue());
                break;
            }
        }
    }

    @Override
    protected void end() {
        BehaviorType type = BehaviorClassifier.majorityBehavior(behaviorHistory);
        reportBehavior(type);
        // The history is cleared after reporting, so each batch's vote covers only the windows
        // judged since the previous end.
        behaviorHistory.clear();
    }

    /**
     * 通知驾驶行为检测结果
     * Notify driving behavior detection result
     */
    private void reportBehavior(BehaviorType type) {
        BehaviorEvent behaviorEvent = new BehaviorEvent(postEvent);
        // majorityBehavior gives null for an empty history; the event is still posted, just
        // without the "behavior" extra.
        if (type != null) {
            behaviorEvent.putExtra("behavior", type.getValue());
        }
        EventBus2.getInstance().onEvent(behaviorEvent);
    }

    @Override
    public boolean isSupported() {
        return sensorType != -1;
    }

    @Override
    public int getTimeWindow() {
        return WINDOW_MS;
    }
}
