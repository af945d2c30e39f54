/*
 * Buffers Motion samples pushed through onEvent(Motion) and, on each flag event, either finishes a
 * run or analyses one time window. For the end flag it calls the subclass end() hook and then
 * empties every buffer and the queue. For any other flag, collect() drains samples lying within
 * getTimeWindow() of the first queued one and asks BehaviorClassifier whether the window is ready,
 * recording the frequency decision on the data source. It then splits each sample into per-sensor
 * axis lists, and preJudge, judge and afterJudge run in that order. Subclasses read these lists in
 * judge, so setDatasource should come first to set sensorType and openSensors.
 */
package com.belretra.drive.calculator.behavior;

import android.hardware.Sensor;

import com.belretra.drive.calculator.SensorCalculator;
import com.belretra.drive.location.MotionSensorCollector;
import com.belretra.drive.model.Motion;
import com.belretra.drive.utils.ZebraCollectionUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;

/**
 *
 * 行为识别器基类
 */
public abstract class AbstractBehaviorIdentifier {


    /**
     * 单次计算
     */
    public static final int CAL_ONCE = 1;

    /**
     * 结束计算
     */
    public static final int CAL_END = 2;

    public static final TimeUnit TIME_UNIT = TimeUnit.MILLISECONDS;

    /**
     * 响应事件类型
     */
    protected int postEvent;


    /**
     * Supplies the sensor level, the enabled sensor set and the once-only frequency flag; it stays
     * null until setDatasource, and every use of it inside collect checks for null first.
     */
    private MotionSensorCollector datasource;

    /**
     * Subclasses switch on this level; it stays 0 until setDatasource copies the collector's
     * sensor level.
     */
    protected int sensorType = 0;

    protected SensorCalculator sensorCalculator;

    /**
     * 开启的传感器
     */
    private Set<Integer> openSensors;

    /**
     * openSensors starts empty, so without a data source no axis list is ever filled and only time
     * values are collected.
     */
    public AbstractBehaviorIdentifier(int postEvent) {
        this.postEvent = postEvent;
        sensorCalculator = new SensorCalculator();
        openSensors = ZebraCollectionUtil.newHashSet();
    }

    /**
     * A null argument throws NullPointerException on the getSensorLevel call; the enabled-sensor
     * set replaces the empty one made by the constructor.
     */
    public void setDatasource(MotionSensorCollector motionDataSource) {
        this.datasource = motionDataSource;
        this.sensorType = this.datasource.getSensorLevel();
        this.openSensors = datasource.getEnabledSensors();
    }

    /**
     * 行为判断的时间窗口
     *
     * @return 时间窗口
     */
    protected abstract int getTimeWindow();

    /**
     * Written by onEvent(Motion) and drained only by collect(); samples newer than the current
     * window stay queued for the next pass.
     */
    protected Queue<Motion> motions = new ConcurrentLinkedQueue<>();

    protected List<Motion> motionList = new ArrayList<>();


    /**
     * Index i of each filled list matches motionList entry i after downsampling; time gets an
     * entry for every sample, while each axis group is filled only when its sensors are enabled.
     */
    protected List<Long> time = new LinkedList<>();
    protected List<Double> ax = new LinkedList<>();
    protected List<Double> ay = new LinkedList<>();
    protected List<Double> az = new LinkedList<>();

    /**
     * Filled only when linear acceleration, magnetic field and gravity sensors are all enabled.
     */
    protected List<Double> x = new LinkedList<>();
    protected List<Double> y = new LinkedList<>();
    protected List<Double> z = new LinkedList<>();

    /**
     * Linear acceleration axes, read from getLax/getLay/getLaz.
     */
    protected List<Double> ox = new LinkedList<>();
    protected List<Double> oy = new LinkedList<>();
    protected List<Double> oz = new LinkedList<>();

    /**
     * Filled only when both linear acceleration and magnetic field sensors are enabled.
     */
    protected List<Double> mx = new LinkedList<>();
    protected List<Double> my = new LinkedList<>();
    protected List<Double> mz = new LinkedList<>();


    /**
     * Both onEvent overloads lock this object, so a sample arriving during a pass waits until that
     * pass finishes.
     */
    public synchronized void onEvent(Motion motion) {
        motions.add(motion);
    }


    /**
     * Any flag other than CAL_END, not only CAL_ONCE, runs a full pass; a null flag throws
     * NullPointerException when it is unboxed for the comparison.
     */
    public synchronized void onEvent(Integer flag) {

        if (CAL_END == flag) {
            this.end();
        } else {
            this.collect();
            this.preJudge(flag);
            this.judge(flag);
            this.afterJudge(flag);
        }
        this.clear(flag);
    }

    /**
     * 结果处理时调用，清理上次处理的数据
     *
     * @param flag
     */
    private void clear(Integer flag) {
        // Only the end flag clears here; after a normal pass the lists keep their data until the
        // next collect() clears them at its start.
        if (CAL_END == flag) {
            this.clearDataArray();
            motions.clear();
        }
    }

    /**
     * 判断结束后调用
     *
     * @param flag
     */
    protected abstract void afterJudge(Integer flag);

    protected abstract void judge(Integer flag);

    /**
     * 进行正式判断前调用
     *
     * @param flag
     */
    protected abstract void preJudge(Integer flag);


    //传感器数据采集
    private void collect() {
        // Clearing first means a pass that returns early leaves the judge with empty axis lists
        // rather than the previous window's data.
        clearDataArray();
        if (ZebraCollectionUtil.isEmpty(motions)) {
            return;
        }

        // The first queued sample anchors the window; with a 5000 window and samples at 1000, 6000
        // and 6500, the one at 6000 (delta 5000) is kept, while the one at 6500 (delta 5500) is
        // polled and dropped and the loop stops.
        Motion firstMotion = motions.peek();
        long firstTime = firstMotion.getTime();

        Motion m;
        while ((m = motions.poll()) != null) {
            long delta = m.getTime() - firstTime;
            if (delta > getTimeWindow()) {
                break;
            }
            motionList.add(m);
        }

        // When the window is not ready, the segment classification decides the frequency flag only
        // if it has not been saved yet: a positive state saves true, a negative state saves false,
        // and zero saves nothing. The method then returns, leaving every axis list empty.
        if (!BehaviorClassifier.isWindowReady(motionList.size())) {
            if (datasource != null && !datasource.isFrequencySaved()) {
                //没有达到时间窗口
                int state = BehaviorClassifier.classifySegments(motionList);
                if (state != 0) {
                    this.datasource.saveFrequency(state > 0);
                }
            }
            return;
        }
        // A ready window always records true if nothing has been saved yet.
        if (datasource != null && !datasource.isFrequencySaved()) {
            this.datasource.saveFrequency(true);
        }

        // The list returned by downsample with argument 150 replaces motionList, and the axis
        // lists below are built from that result.
        motionList = BehaviorClassifier.downsample(motionList, 150);

        if (ZebraCollectionUtil.isEmpty(motionList)) {
            return;
        }
        for (Motion motion : motionList) {
            if (openSensors.contains(Sensor.TYPE_ACCELEROMETER)) {
                ax.add(motion.getAx());
                ay.add(motion.getAy());
                az.add(motion.getAz());
            }

            if (openSensors.contains(Sensor.TYPE_LINEAR_ACCELERATION)) {
                ox.add(motion.getLax());
                oy.add(motion.getLay());
                oz.add(motion.getLaz());
                if (openSensors.contains(Sensor.TYPE_MAGNETIC_FIELD)) {
                    mx.add(motion.getMx());
                    my.add(motion.getMy());
                    mz.add(motion.getMz());

                    // Gravity-derived axes are read only inside both outer checks, so enabling
                    // gravity alone fills nothing.
                    if (openSensors.contains(Sensor.TYPE_GRAVITY)) {
                        x.add(motion.getAccelerationX());
                        y.add(motion.getAccelerationY());
                        z.add(motion.getAccelerationZ());
                    }
                }
            }
            // Recorded for every sample, whatever sensors are enabled.
            time.add(motion.getCollectTime());
        }
    }


    /**
     * Empties all axis lists, the timestamps and motionList, but not the motions queue.
     */
    private void clearDataArray() {
        ax.clear();
        ay.clear();
        az.clear();
        x.clear();
        y.clear();
        z.clear();
        ox.clear();
        oy.clear();
        oz.clear();
        mx.clear();
        my.clear();
        mz.clear();
        time.clear();
        motionList.clear();
    }

    protected abstract void end();

    /**
     * 传感器是否支持判断识别器
     *
     * @return true 支持，false 不支持
     */
    public boolean isSupported() {
        // The base class reports no support; subclasses override this.
        return false;
    }

}
