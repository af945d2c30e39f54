/*
 * Adds up walking steps over full sensor windows and copies window samples into a motion list
 * supplied by the caller. judge does nothing until ax holds exactly SAMPLE_COUNT samples. Sensor
 * type 0 classifies the ax/ay/az lists with decideLoose, type 1 classifies ox/oy/oz with
 * decideSimple, and only a walk label adds countWalk's result to walkSteps. end sets the count
 * back to zero, so getWalkSteps must be read before end to see the total.
 */
package com.belretra.drive.calculator.behavior;

import com.belretra.drive.model.Motion;
import com.belretra.drive.utils.ZebraCollectionUtil;

import java.util.List;

public class WalkStepIdentifier extends AbstractBehaviorIdentifier {

    public static final int WINDOW_MS = 5000;

    private int walkSteps;
    private List<Motion> motions;

    /**
     * The given list is kept by reference, so the samples judge adds and the clearing it does are
     * seen by the caller.
     */
    public WalkStepIdentifier(int type, List<Motion> motions) {
        super(type);
        walkSteps = 0;
        this.motions = motions;
    }

    @Override
    protected void preJudge(Integer sensorType) {}

    @Override
    protected void judge(Integer value) {
        if (!BehaviorClassifier.isFullWindow(ax.size())) {
            return;
        }

        // The 3600 limit is checked before adding, so the list can end up larger than 3600 by one
        // window's motionList.
        if (BehaviorClassifier.isFullWindow(x.size()) && motions.size() < 3600) {
            motions.addAll(motionList);
        }

        BehaviorType type = null;
        switch (sensorType) {
            case 0: {
                double[] decision = sensorCalculator.simpleDecision(
                        ZebraCollectionUtil.toDoubleArray(ax), ZebraCollectionUtil.toDoubleArray(ay),
                        ZebraCollectionUtil.toDoubleArray(az), ax.size());

                type = BehaviorClassifier.decideLoose(decision);
                break;
            }
            case 1: {
                double[] decision = sensorCalculator.simpleDecision(
                        ZebraCollectionUtil.toDoubleArray(ox), ZebraCollectionUtil.toDoubleArray(oy),
                        ZebraCollectionUtil.toDoubleArray(oz), ox.size());

                type = BehaviorClassifier.decideSimple(decision);
                break;
            }
        }
        // Null when sensorType is neither 0 nor 1, or when the decision array does not hold three
        // values.
        if (type == null) {
            return;
        }

        if (type.getValue() != BehaviorType.BEHAVIOR_WALK.getValue()) {
            return;
        }

        walkSteps += sensorCalculator.countWalk(
                ZebraCollectionUtil.toLongArray(time), ZebraCollectionUtil.toDoubleArray(ax),
                ZebraCollectionUtil.toDoubleArray(ay), ZebraCollectionUtil.toDoubleArray(az), ax.size());

        // While no steps have been counted since the last reset, the collected motions are
        // dropped.
        if (walkSteps == 0) {
            motions.clear();
        }
    }

    @Override
    protected void afterJudge(Integer sensorType) {

    }

    @Override
    protected void end() {
        walkSteps = 0;
    }

    public int getWalkSteps() {
        return walkSteps;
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
