/*
 * Finds braking episodes in a stream of motion samples. Each takeResults call drains newly
 * received samples into the retained motions list. It scans that list for runs of steady
 * acceleration direction. Each run of at least MIN_BRAKE_DURATION becomes a BrakingBean, which the
 * filter must accept. The list is then trimmed from the front, keeping an open run or the last two
 * samples so the next call can continue across the boundary.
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

public class BrakingDetector extends DataBuffer<BrakingBean, Motion> {

    /**
     * 刹车的最短时间，小于滤掉
     */
    public static final int MIN_BRAKE_DURATION = 200;

    /**
     * 窗口的最大范围
     */
    public static final int MAX_WINDOW = 500;

    /**
     * 角度的最大变化范围
     */
    public static final int MAX_ANGLE_DIFF = 50;

    private BrakingFilter filter = new BrakingFilter();

    /**
     * 处理数据的缓冲区
     */
    private List<Motion> motions = ZebraCollectionUtil.newLinkedList();

    @Override
    public void start2() {
        super.start2();
        // Drops samples kept from the previous session so new runs never join old data.
        motions.clear();
    }

    /**
     * Synchronized so two takeResults calls cannot interleave draining, scanning and trimming the
     * shared motions list.
     */
    @Override
    public synchronized List<BrakingBean> takeResults() {
        //取出新接收的数据
        List<Motion> addData = drain();
        //放入历史数据
        motions.addAll(addData);
        //查找数据
        List<BrakingBean> motionList = ZebraCollectionUtil.newArrayList();
        //进行计算刹车时间点
        collectBrakes(motionList);
        return motionList;
    }

    private void collectBrakes(List<BrakingBean> brakingBeans) {
        if (ZebraCollectionUtil.isEmpty(motions)) {
            //数据为空，直接退出
            return;
        }
        // size is the last index; the loop pairs each sample i with i + 1, so it stops at size -
        // 1.
        int size = motions.size() - 1;
        if ((motions.get(size).getCollectTime() - motions.get(0).getCollectTime()) < MIN_BRAKE_DURATION) {
            //汇聚的数据小于该参数的时候，直接退出
            return;
        }

        //考虑角度变化，上次的、这次的
        double lastDir = -720;
        //只需要方向上的变化，幅值并不关系
        int start = -1;
        //是否处于方向一致的区间中
        int sequenceOfBrakingInNorth = 0;
        int i = 0;
        for (i = 0; i < size; i++) {
            //记录遇到的第一个角度
            if (lastDir == -720) {
                // -720 is a sentinel no heading takes; the first pass seeds lastDir from sample 0.
                lastDir = motions.get(i).getAccelerationDirection();
            }
            //curDir
            double curDir = motions.get(i + 1).getAccelerationDirection();
            boolean consistentDir = false;
            //角度判断符合，但是需要时间判断，
            consistentDir = Math.abs(AngleUtils.signedAngleDifference(lastDir, curDir)) < MAX_ANGLE_DIFF;
            if (consistentDir) {
                //判断时间和数据角度的一致性
                consistentDir = (motions.get(i + 1).getCollectTime() - motions.get(i).getCollectTime() < MAX_WINDOW);
                if (start >= 0) {
                    // Once a run is open, AngleUtils.isConsistentDirection must also accept
                    // samples start..i, in addition to the step and gap checks.
                    consistentDir = consistentDir && AngleUtils.isConsistentDirection(motions.subList(start, i + 1));
                }
            }
            if (consistentDir) {
                if (start == -1) {
                    start = i;
                }
                //宽度变宽了，继续计算
                sequenceOfBrakingInNorth = 1;
            } else {
                //判断是否超过最小宽度，过小的是滤掉
                if (sequenceOfBrakingInNorth == 1
                        && motions.get(i).getCollectTime() - motions.get(start).getCollectTime() >= MIN_BRAKE_DURATION) {
                    // A run ending at the last pair is not emitted: break skips the reset below,
                    // so start stays set and removeOldest(start) keeps the run for the next call.
                    // For example, a run opened at index 0 (t=0) that breaks at i=3 (t=300) spans
                    // 300 ≥ 200 and is built from samples 0..3, unless 3 is size - 1.
                    if (i == size - 1) {
                        break;
                    } else {
                        // The brake covers samples start..i inclusive; sample i + 1, which broke
                        // the run, is left out.
                        BrakingBean brakingBean = buildBrake(start, i);
                        if (filter.test(brakingBean)) {
                            brakingBeans.add(brakingBean);
                        }
                    }
                }
                sequenceOfBrakingInNorth = 0;
                start = -1;
            }
            lastDir = curDir;
        }
        // With a run still open, only the samples before start are removed. Otherwise the loop
        // ended with i == size, and removeOldest(size - 1) keeps the last two samples.
        if (start != -1) {
            //最后一个点，在没判断就直接加入的情况，不在过滤
            removeOldest(start);
        } else {
            removeOldest(i - 1);
        }

    }

    /**
     * Duration is end time minus start time. Average and maximum are taken over the acceleration
     * values start..end inclusive, and the direction is AngleUtils.meanDoubleAngle of their
     * headings.
     */
    private BrakingBean buildBrake(int start, int end) {
        BrakingBean brakingBean = new BrakingBean();
        //加速时间
        brakingBean.setAccDuration((int) (motions.get(end).getCollectTime() - motions.get(start).getCollectTime()));
        List<Double> avgAccelerations = ZebraCollectionUtil.newArrayList();
        List<Double> accelarateDirections = ZebraCollectionUtil.newArrayList();
        for (int i = start; i <= end; i++) {
            avgAccelerations.add(motions.get(i).getAcceleration());
            accelarateDirections.add(motions.get(i).getAccelerationDirection());
        }
        //平均加速度
        brakingBean.setAvgAcceleration(StatisticsUtils.averageDouble(avgAccelerations).floatValue());
        //平均方向
        brakingBean.setAccelarateDirection(AngleUtils.meanDoubleAngle(accelarateDirections).floatValue());
        //最大加速度
        brakingBean.setMaxAcceleration(Collections.max(avgAccelerations).floatValue());
        brakingBean.setBeginTime(motions.get(start).getCollectTime());
        return brakingBean;
    }


    /**
     * Removes the first start samples, e.g. removeOldest(3) deletes indexes 0..2; zero or less
     * removes nothing.
     */
    private void removeOldest(int start) {
        for (int i = start; i > 0; i--) {
            motions.remove(0);
        }
    }

    /**
     * Offline runner: splits each line on two spaces into time, acceleration and direction, and
     * skips lines without exactly three fields. It feeds the rest to onData and prints every brake
     * from one takeResults call as JSON.
     */
    public static void main(String[] args) throws Exception {
        BrakingDetector detector = new BrakingDetector();
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss SSS");
        BufferedReader br = new BufferedReader(new FileReader(new File("/Users/developer/Desktop/sensor1.txt")));
        String line = null;
        while ((line = br.readLine()) != null) {
            String[] lines = line.split("  ");
            if (lines.length != 3) {
                continue;
            }
            String time = lines[0];
            String acc = lines[1];
            String dir = lines[2];
            Motion motion = new Motion();
            motion.setAcceleration(Double.valueOf(acc));
            motion.setAccelerationDirection(Double.valueOf(dir));
            motion.setCollectTime(sdf.parse(time).getTime());
            detector.onData(motion);
        }
        List<BrakingBean> brakingBeans = detector.takeResults();
        for (BrakingBean loc : brakingBeans) {
            System.out.println(JSONObject.toJSONString(loc));
        }

    }
}
