/*
 * Detects braking-like episodes in a stream of motion samples. Each takeResults call moves the
 * buffered samples into a local list, and findBrakes walks consecutive pairs of samples. It tracks
 * separate runs in which the X or the Y acceleration keeps one sign, with short gaps and small
 * values. A run that is long enough and far enough from the last reported brake is summarised by
 * buildBrake and kept if the filter accepts it. The oldest samples are then discarded, but samples
 * from a still-open run are kept so the next call can rescan them.
 */
package com.belretra.drive.calculator;

import com.alibaba.fastjson.JSONObject;
import com.belretra.drive.calculator.filter.BrakingFilter;
import com.belretra.drive.model.BrakingBean;
import com.belretra.drive.model.Motion;
import com.belretra.drive.utils.AngleUtils;
import com.belretra.drive.utils.StatisticsUtils;
import com.belretra.drive.utils.ZebraCollectionUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.List;

public class BrakingCalculator extends DataBuffer<BrakingBean, Motion> {
    /**
     * Minimum time span, applied both to the whole buffered list before scanning and to a run
     * before it can be reported.
     */
    public static final int MIN_BRAKING_MS  = 500;
    /**
     * Largest gap between two consecutive samples that still lets a run continue.
     */
    public static final int STEP_WINDOW_MS  = 200;
    public static final int BRAKE_TIMEOUT_MS = 2000;
    /**
     * Collect time of the last reported brake, shared by the X and Y scans; it starts at 0 and
     * start2 does not reset it.
     */
    private long lastBrakeTime;
    private BrakingFilter filter = new BrakingFilter();
    private SimpleDateFormat df;
    /**
     * Samples carried over between calls; findBrakes indexes into this list and dropOldest trims
     * its head.
     */
    private List<Motion> motions;


    public BrakingCalculator() {
        this.df = new SimpleDateFormat("HH:mm:ss SSS");
        this.motions = ZebraCollectionUtil.newLinkedList();
    }

    @Override
    public void start2() {
        super.start2();
        motions.clear();
    }

    @Override
    public synchronized List<BrakingBean> takeResults() {
        List<Motion> tempMotions = drain();
        motions.addAll(tempMotions);
        List<BrakingBean> brakingBeans = ZebraCollectionUtil.newArrayList();
        findBrakes(brakingBeans);
        return brakingBeans;
    }

    // 查找 x、y 方向上持续同向加速的片段,处理完后丢弃已用过的数据
    private void findBrakes(List<BrakingBean> brakingBeans) {
        if (ZebraCollectionUtil.isEmpty(this.motions)) {
            return;
        }
        int max = this.motions.size() - 1;
        // The span is too short to hold a qualifying run, so return without dropping anything and
        // let samples build up until a later call.
        if (this.motions.get(max).getCollectTime() - this.motions.get(0).getCollectTime() < MIN_BRAKING_MS) {
            return;
        }

        int i = 0;
        double pre_x = 0;
        double pre_y = 0;
        int begin_index_x = -1;
        int begin_index_y = -1;
        long lastTime;
        boolean findA_x = false;
        boolean findA_y = false;
        // Each step compares sample i with sample i + 1, so the loop stops one short of the end.
        for (; i < max; i++) {
            // A zero acceleration never passes isSameSign, so it always ends a run on that axis.
            if (pre_x == 0) {
                pre_x = this.motions.get(i).getAccelerationX();
            }

            if (pre_y == 0) {
                pre_y = this.motions.get(i).getAccelerationY();
            }

            double current_x = this.motions.get(i + 1).getAccelerationX();
            double current_y = this.motions.get(i + 1).getAccelerationY();

            lastTime = this.motions.get(i + 1).getCollectTime() - this.motions.get(i).getCollectTime();
            // A step qualifies only if the gap is under STEP_WINDOW_MS and both axes are below 5.0
            // in absolute value; a failing step ends the runs on both axes.
            boolean valid = lastTime < STEP_WINDOW_MS && Math.abs(current_x) < 5.0 && Math.abs(current_y) < 5.0;

            if (valid && isSameSign(pre_x, current_x)) {
                // 满足条件并且方向没有变化
                if (!findA_x) {
                    findA_x = true;
                    begin_index_x = i;
                }
            } else {
                // 加速或者方向变化或者数据不够
                if (findA_x) {
                    lastTime = this.motions.get(i).getCollectTime() - this.motions.get(begin_index_x).getCollectTime();
                    // A run that ends on the final step (i == max - 1) is not settled here.
                    if (lastTime >= MIN_BRAKING_MS && i < max - 1) {
                        if(isTimedOut(i)) {
                            lastBrakeTime = this.motions.get(i).getCollectTime();
                            BrakingBean braking = buildBrake(begin_index_x, i);
                            if (filter.test(braking)) {
                                brakingBeans.add(braking);
                            }
                        }
                    }
                }
                // On the final step the start index is kept, so dropOldest retains the run's
                // samples and the next call rescans them with more data.
                if(i != max - 1) {
                    begin_index_x = -1;
                }
                findA_x = false;
            }

            // 纵方向的处理和横方向的处理相同
            if (valid && isSameSign(pre_y, current_y)) {
                // 满足条件并且方向没有变化
                if (!findA_y) {
                    findA_y = true;
                    begin_index_y = i;
                }
            } else {
                // 加速或者方向变化或者数据不够
                if (findA_y) {
                    lastTime = this.motions.get(i).getCollectTime() - this.motions.get(begin_index_y).getCollectTime();
                    if (lastTime >= MIN_BRAKING_MS && i < max - 1) {
                        // The X branch may have just set lastBrakeTime at this same i, which gives
                        // a difference of 0, so at most one brake is reported per step.
                        if(isTimedOut(i)) {
                            lastBrakeTime = this.motions.get(i).getCollectTime();
                            BrakingBean braking = buildBrake(begin_index_y, i);
                            if (filter.test(braking)) {
                                brakingBeans.add(braking);
                            }
                        }
                    }
                }
                if(i != max - 1) {
                    begin_index_y = -1;
                }
                findA_y = false;
            }
            pre_x = current_x;
            pre_y = current_y;

        }

        // The trim point is the earlier open run start, or max - 1 when no run is open. With 11
        // samples (max 10), begin_index_x -1 and begin_index_y 4, four samples are removed; with
        // no open run, nine go and the last two remain.
        int begin = begin_index_x == -1 && begin_index_y == -1 ? max - 1 : (begin_index_x != -1 ? (begin_index_y == -1 ? begin_index_x : (begin_index_x < begin_index_y ? begin_index_x : begin_index_y)) : begin_index_y);
        dropOldest(begin);
    }

    private BrakingBean buildBrake(int begin, int end) {
        BrakingBean braking = new BrakingBean();
        braking.setAccDuration((int) (this.motions.get(end).getCollectTime() - this.motions.get(begin).getCollectTime()));
        List<Double> accelerations = ZebraCollectionUtil.newArrayList();
        List<Double> directions = ZebraCollectionUtil.newArrayList();
        // The range is inclusive and begin <= end, so the lists are never empty when
        // Collections.max runs.
        for (int i = begin; i <= end; i++) {
            accelerations.add(motions.get(i).getAcceleration());
            directions.add(motions.get(i).getAccelerationDirection());
        }
        braking.setAvgAcceleration(StatisticsUtils.averageDouble(accelerations).floatValue());
        braking.setAccelarateDirection(AngleUtils.meanDoubleAngle(directions).floatValue());
        braking.setMaxAcceleration(Collections.max(accelerations).floatValue());
        braking.setBeginTime(this.motions.get(begin).getCollectTime());
        return braking;
    }

    private boolean isTimedOut(int i) {
        // The check is strictly greater; while lastBrakeTime is still 0, it compares against the
        // raw collect time.
        return motions.get(i).getCollectTime() - lastBrakeTime > BRAKE_TIMEOUT_MS;
    }

    private boolean isSameSign(double pre, double current) {
        return isBothPositive(pre, current) || isBothNegative(pre, current);
    }

    private boolean isBothPositive(double pre, double current) {
        return pre > 0 && current > 0;
    }

    private boolean isBothNegative(double pre, double current) {
        return pre < 0 && current < 0;
    }

    private void dropOldest(int accData) {
        // Removes accData elements from the head; zero or a negative count removes nothing.
        while (accData-- > 0) {
            this.motions.remove(0);
        }
    }

    /**
     * Offline driver: reads lines of time, X and Y separated by two spaces, and skips any line
     * that does not split into exactly three fields. It feeds each Motion to onData, then prints
     * every brake found by one takeResults call as JSON.
     */
    public static void main(String[] args) throws Exception {
        BrakingCalculator calculator = new BrakingCalculator();
        List<BrakingBean> brakingBeans = ZebraCollectionUtil.newArrayList();
        SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss SSS");
        BufferedReader reader = new BufferedReader(new FileReader(new File("/Users/developer/Desktop/sensor-d.txt")));
        String line;
        while ((line = reader.readLine()) != null) {
            String[] split = line.split("  ");
            if (split.length != 3) {
                continue;
            }
            String time = split[0];
            String x = split[1];
            String y = split[2];
            Motion motion = new Motion();
            motion.setAccelerationX(Double.valueOf(x));
            motion.setAccelerationY(Double.valueOf(y));
            motion.setCollectTime(df.parse(time).getTime());
            calculator.onData(motion);
        }
        for(BrakingBean braking : calculator.takeResults()) {
            System.out.println(JSONObject.toJSONString(braking));
        }
    }

}
