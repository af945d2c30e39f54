/*
 * Hooks into AbstractBehaviorIdentifier's window processing to log sensor windows that are not
 * recognised as a confirmed walk. Before each judgment, preJudge refreshes two output paths. judge
 * acts only on full windows: it classifies them with BehaviorClassifier.decideLoose and confirms a
 * walk by its step count. Only windows that end up unknown go through driveStatus4Android over the
 * twelve sample lists. For each such window, judge writes the window's motion samples and the
 * resulting values, keyed by the first timestamp. end reports completion through callback.onStop.
 */
package com.belretra.drive.laboratory;

import com.belretra.drive.calculator.behavior.AbstractBehaviorIdentifier;
import com.belretra.drive.calculator.behavior.BehaviorClassifier;
import com.belretra.drive.calculator.behavior.BehaviorType;
import com.belretra.drive.remotedebug.ZebraFileUtil;

import java.util.ArrayList;

import static com.belretra.drive.utils.ZebraCollectionUtil.toDoubleArray;
import static com.belretra.drive.utils.ZebraCollectionUtil.toLongArray;

/**
 * 记录运动窗口识别出的行为
 */
public class SensorBehaviorIdentifier extends AbstractBehaviorIdentifier {
    /**
     * Window length reported by getTimeWindow: 5000 ms.
     */
    public static final int TIME_WINDOW_MS=5000;
    /**
     * Tags that keep the raw-motion file and the behavior-values file apart inside SENSOR_DIR.
     */
    public static final String SENSOR_TAG="SENSOR";
    public static final String BEHAVIOR_TAG="BEHAVIOR";

    public static final String SENSOR_DIR= ZebraFileUtil.ROOT_PATH_SD+"laboratory/sensor/";

    private String motionFilePath;

    private String behaviorFilePath;

    private CollectCallback callback;
    /**
     * timeWindow is passed to the superclass, while getTimeWindow reports TIME_WINDOW_MS. The
     * callback must be non-null because end calls it.
     */
    public SensorBehaviorIdentifier(int timeWindow, CollectCallback callback) {
        super(timeWindow);
        this.callback=callback;
    }

    @Override
    protected void preJudge(Integer v) {
        // Both paths are refreshed before every judgment, each with its previous value passed in.
        motionFilePath= LabUtils.checkFile(motionFilePath,SENSOR_DIR,SENSOR_TAG,0.2f);
        behaviorFilePath=LabUtils.checkFile(behaviorFilePath,SENSOR_DIR,BEHAVIOR_TAG,0.05f);
    }

    @Override
    protected void judge(Integer v) {
        // A window is judged only when the ax list reaches a full window; partial windows write
        // nothing.
        if(!BehaviorClassifier.isFullWindow(ax.size())) return;
        BehaviorType behaviorType = BehaviorClassifier.decideLoose(sensorCalculator.simpleDecision
                (toDoubleArray(ax),toDoubleArray(ay),toDoubleArray(az),ax.size()));
        // An unclassified window stops here without writing anything.
        if(behaviorType==null) return;
        if(BehaviorType.BEHAVIOR_WALK.getValue()==behaviorType.getValue()){
            //判断走路行为
            int ret=sensorCalculator.countWalk(toLongArray(time),toDoubleArray(ax), toDoubleArray(ay), toDoubleArray(az), ax.size());
            // A walk counts only when countWalk returns 2 to 12 inclusive. For example, 1 or 13
            // turns it into unknown, and the window goes on to the drive check.
            if(!(ret>=2&&ret<=12)){
                behaviorType=BehaviorType.BEHAVIOR_UN_KNOW;
            }
        }
        // Every known result, including a confirmed walk, ends here; only unknown windows are
        // written.
        if(BehaviorType.BEHAVIOR_UN_KNOW.getValue()!=behaviorType.getValue()) return;
        //非走、跑、停行为，进行行车识别
        double[] behaviorValues=sensorCalculator.driveStatus4Android(toDoubleArray(x),toDoubleArray(y),toDoubleArray(z),
                toDoubleArray(ax),toDoubleArray(ay),toDoubleArray(az),
                toDoubleArray(ox),toDoubleArray(oy),toDoubleArray(oz),
                toDoubleArray(mx),toDoubleArray(my),toDoubleArray(mz),x.size());

        // A copy of motionList is written, so later changes to the base class's list cannot alter
        // what this call passes in.
        LabUtils.writeMotionToFile(motionFilePath,new ArrayList<>(motionList));
        LabUtils.writeBehaviorData(behaviorFilePath, ZebraFileUtil.getValuesString(String.valueOf(time.get(0)),behaviorValues));
    }

    /**
     * No work is needed after a judgment.
     */
    @Override
    protected void afterJudge(Integer v) {

    }

    @Override
    protected void end() {
        callback.onStop();
    }

    @Override
    public int getTimeWindow() {
        return TIME_WINDOW_MS;
    }
}
