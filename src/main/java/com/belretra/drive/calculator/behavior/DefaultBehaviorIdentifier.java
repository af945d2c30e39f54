/*
 * Classifies each collected window with SensorCalculator and BehaviorClassifier and adds the
 * resulting behavior code to results. The end flag turns those codes into one majority behavior,
 * posts it as a BehaviorEvent and clears results. Sensor level 0 uses only the raw accelerometer
 * axes. Level 1 first tries the linear acceleration axes and falls back to a decision built from
 * the gravity axes together with the accelerometer axes. preJudge and afterJudge are empty.
 */
package com.belretra.drive.calculator.behavior;

import com.belretra.drive.executor.BehaviorEvent;
import com.belretra.drive.executor.EventBus2;
import com.belretra.drive.remotedebug.ZebraFileUtil;
import com.belretra.drive.utils.ZebraCollectionUtil;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * <p>
 * 根据传入的motion数据进行行为判断
 *
 */
public class DefaultBehaviorIdentifier extends AbstractBehaviorIdentifier {

    public static final int DEFAULT_TIME_WINDOW = 5000;

    /**
     * Codes from every pass since the last end flag; they are read and cleared only in end().
     */
    protected List<Integer> results = new CopyOnWriteArrayList<>();

    public DefaultBehaviorIdentifier(int postEvent) {
        super(postEvent);
    }

    @Override
    protected void preJudge(Integer flag) {

    }

    @Override
    protected void judge(Integer flag) {
        // The full-window check always uses the accelerometer count, even at level 1, so a window
        // without accelerometer data is only logged and adds no result.
        if (!BehaviorClassifier.isFullWindow(ax.size())) {
            ZebraFileUtil.writeDebugFileToSD("sensor data size : " + ax.size());
            return;
        }
        switch (this.sensorType) {
            case 0:
                //简单判断 加窗
                double[] simpleResult = sensorCalculator.simpleDecision(ZebraCollectionUtil.toDoubleArray(ax),
                        ZebraCollectionUtil.toDoubleArray(ay),
                        ZebraCollectionUtil.toDoubleArray(az),
                        ax.size());

                BehaviorType simpleBeha = BehaviorClassifier.decideLoose(simpleResult);
                if (simpleBeha == null) {
                    break;
                }

                // Step counting validates a walk: fewer than 2 or more than 12 steps, for example
                // 1 or 13, turns it into unknown. At level 0, unknown is still recorded.
                if (BehaviorType.BEHAVIOR_WALK.getValue() == simpleBeha.getValue()) {
                    int stepCount = sensorCalculator.countWalk(ZebraCollectionUtil.toLongArray(time),
                            ZebraCollectionUtil.toDoubleArray(ax),
                            ZebraCollectionUtil.toDoubleArray(ay),
                            ZebraCollectionUtil.toDoubleArray(az),
                            ax.size());
                    if (stepCount < 2 || stepCount > 12) {
                        simpleBeha = BehaviorType.BEHAVIOR_UN_KNOW;
                    }
                }
                results.add(simpleBeha.getValue());
                break;
            case 1:
                //线性加速度、重力判断
                double[] semiResult = sensorCalculator.simpleDecision(ZebraCollectionUtil.toDoubleArray(ox),
                        ZebraCollectionUtil.toDoubleArray(oy),
                        ZebraCollectionUtil.toDoubleArray(oz),
                        ox.size());
                BehaviorType semiBeha = BehaviorClassifier.decideSimple(semiResult);
                if (semiBeha == null) {
                    break;
                }

                if (BehaviorType.BEHAVIOR_WALK.getValue() == semiBeha.getValue()) {
                    int stepCount = sensorCalculator.countWalk(ZebraCollectionUtil.toLongArray(time),
                            ZebraCollectionUtil.toDoubleArray(ax),
                            ZebraCollectionUtil.toDoubleArray(ay),
                            ZebraCollectionUtil.toDoubleArray(az),
                            ax.size());
                    if (stepCount < 2 || stepCount > 12) {
                        semiBeha = BehaviorType.BEHAVIOR_UN_KNOW;
                    }
                }

                // At level 1, unknown is not recorded here; it falls through to the combined
                // decision below.
                if (BehaviorType.BEHAVIOR_UN_KNOW.getValue() != semiBeha.getValue()) {
                    results.add(semiBeha.getValue());
                    break;
                }

                // The x/y/z lists are filled only when linear acceleration, magnetic field and
                // gravity are all enabled, and x.size() gives the length passed in.
                double[] result = sensorCalculator.decision(ZebraCollectionUtil.toDoubleArray(x),
                        ZebraCollectionUtil.toDoubleArray(y),
                        ZebraCollectionUtil.toDoubleArray(z),
                        ZebraCollectionUtil.toDoubleArray(ax),
                        ZebraCollectionUtil.toDoubleArray(ay),
                        ZebraCollectionUtil.toDoubleArray(az),
                        x.size());
                BehaviorType beha = BehaviorClassifier.decideWithCorrection(result);
                if (beha == null) {
                    break;
                }
                results.add(beha.getValue());
                break;
            // Any other level, including -1, records nothing.
            default:
                break;
        }
    }

    @Override
    protected void afterJudge(Integer flag) {

    }

    @Override
    protected void end() {
        // The majority behavior is taken from a copy of results; if it is null, the event is
        // posted without a "behavior" extra.
        BehaviorType result = BehaviorClassifier.majorityBehavior(new LinkedList<>(results));
        postResult(result);
        results.clear();
    }

    private void postResult(BehaviorType result) {
        BehaviorEvent event = new BehaviorEvent(postEvent);
        if (result != null) {
            event.putExtra("behavior", result.getValue());
        }
        EventBus2.getInstance().onEvent(event);
    }


    @Override
    public boolean isSupported() {
        // Every sensor level counts as supported except -1.
        return this.sensorType != -1;
    }

    @Override
    public int getTimeWindow() {
        return DEFAULT_TIME_WINDOW;
    }

}
