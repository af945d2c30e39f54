/*
 * Collects motion sensor samples into one list and, given the GPS track of a drive, classifies how
 * the user left the vehicle as a StopResult. start registers the sensors, clears the list and
 * schedules a repeating post of the EVENT_START code to eventBus once per time window of the
 * WalkStepIdentifier. That identifier is registered on the same bus and holds the same list. stop
 * cancels the schedule and posts EVENT_CODE_2. detectStop passes the gathered samples to the
 * static identify, which finds the step onset, the nearest GPS fix, the last driving bearing and
 * the walking bearing, then compares them.
 */
package com.belretra.drive.executor;

import android.content.Context;

import com.belretra.drive.calculator.SensorCalculator;
import com.belretra.drive.calculator.behavior.AbstractBehaviorIdentifier;
import com.belretra.drive.calculator.behavior.WalkStepIdentifier;
import com.belretra.drive.constants.GlobalSwitch;
import com.belretra.drive.location.MotionSensorCollector;
import com.belretra.drive.model.GpsLocationBean;
import com.belretra.drive.model.Motion;
import com.belretra.drive.utils.ZebraCollectionUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ScheduledFuture;

import static com.belretra.drive.remotedebug.ZebraFileUtil.ROOT_PATH_SD;
import static com.belretra.drive.remotedebug.ZebraFileUtil.writeData2File;
import static com.belretra.drive.remotedebug.ZebraFileUtil.writeDebugFileToSD;

/**
 * 基于步数窗口的停车行为识别器
 */
public class BehaviorStopDetector extends MotionSensorCollector {
    // 日志标示
    private static final String TAG = "BehaviorGuard4Drive";
    // 单例
    public static BehaviorStopDetector instance;
    // 运行状态
    private volatile boolean running = false;
    // 计算器
    private SensorCalculator calculator = new SensorCalculator();
    // 窗口
    private WalkStepIdentifier behaviorWindow;
    // 窗口数据源
    private List<Motion> motions = ZebraCollectionUtil.newLinkedList();
    // 定时器
    private ScheduledFuture scheduledTask;

    /**
     * Hands the very same motions list object to the WalkStepIdentifier and makes this collector
     * its data source. It then registers the identifier on eventBus, the bus that start and stop
     * post their codes to.
     */
    private BehaviorStopDetector(Context context, List<Integer> sensorTypeList, int closeTimeWindow) {
        super(context, sensorTypeList);
        behaviorWindow = new WalkStepIdentifier(closeTimeWindow, motions);
        behaviorWindow.setDatasource(this);

        eventBus.register(behaviorWindow);
    }

    /**
     * 获取当前类实例
     */
    public synchronized static BehaviorStopDetector getInstance(Context context, List<Integer> sensorTypeList, int closeTimeWindow) {
        // Synchronized so that two first callers cannot build two detectors; the arguments matter
        // only on the first call, and later calls return the existing instance unchanged.
        if (instance == null) {
            instance = new BehaviorStopDetector(context, sensorTypeList, closeTimeWindow);
        }
        return instance;
    }

    /**
     * 重写回调方法
     */
    @Override
    protected void onCollectionEnd() {

    }

    /**
     * 开始收集数据并启动定时器
     */
    public void start() {
        // A second start while running returns here, so the sensors are not registered twice and
        // no second timer is scheduled.
        if (isRunning()) {
            return;
        }
        // 开始收集
        super.registerSensors();
        // 清列表
        motions.clear();

        // 启动定时器
        scheduledTask = ExecutorManager.getScheduledExecutor().scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                // Exceptions are swallowed because a ScheduledExecutorService suppresses every
                // later run of a fixed-delay task once one run throws. The first post comes one
                // full window after start, and each later post comes one window after the previous
                // run ends.
                try {
                    eventBus.post(BehaviorEvent.EVENT_START);
                } catch (Exception e) {
                }
            }
        }, behaviorWindow.getTimeWindow(), behaviorWindow.getTimeWindow(), AbstractBehaviorIdentifier.TIME_UNIT);
        // Set only after the timer is scheduled; the field is volatile so isRunning sees the
        // change from other threads.
        running = true;
    }

    /**
     * 停止收集数据
     */
    public void stop(boolean isClearData) {
        // Calls the inherited no-argument stop first, then tears down the timer.
        stop();
        // 结束定时器
        if (scheduledTask != null) {
            // cancel(true) may interrupt a post that is in progress; the field keeps the cancelled
            // future until the next start replaces it.
            scheduledTask.cancel(true);
        }
        // 发送结束事件
        eventBus.post(BehaviorEvent.EVENT_CODE_2);
        // 如果需要，则清空数据
        if (!isClearData) {
            // The list is emptied only when isClearData is false; with true the samples stay for a
            // later detectStop.
            motions.clear();
        }

        running = false;
    }

    /**
     * 获取窗口的步数
     */
    public int getWalkSteps() {
        return behaviorWindow.getWalkSteps();
    }

    /**
     * Returns EXCEPTION without touching the samples when either list is empty. Otherwise it logs
     * both lists, optionally snapshots them, classifies them and then empties motions. Each call
     * therefore consumes the samples gathered since the previous call or start.
     */
    public StopResult detectStop(List<GpsLocationBean> gpsList) {
        // 保存调试信息
        writeDebugFileToSD("GPS : " + gpsList.size() + " SENSOR : " + motions.size());
        if (ZebraCollectionUtil.isEmpty(motions) || ZebraCollectionUtil.isEmpty(gpsList)) {
            return StopResult.EXCEPTION;
        }

        // The file name is identity/ plus the current time formatted as yyyyMMddHHmmss, so two
        // calls within the same second get the same name.
        writeData2File("identity/" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()), gpsList, motions);

        if (GlobalSwitch.isDebug) {
            saveDebugData(gpsList, motions);
        }

        StopResult result = identify(calculator, gpsList, motions);
        //用过清空
        motions.clear();
        return result;
    }

    /**
     * 该方法用于测试模型用的。实际使用中，无需考虑
     */
    public static void replayDebugData() {
        // Does nothing unless the debug switch is on. It reads the two lists written by
        // saveDebugData from fixed paths, runs identify with a fresh calculator and prints the
        // result, so a captured stop can be run again. Any failure, such as a missing file or an
        // unexpected class, is printed and swallowed.
        if (!GlobalSwitch.isDebug) {
            return;
        }
        // 解析收集到的数据
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
            String date = simpleDateFormat.format(new Date());
            //获取gps数据
            File gpsFile = new File(ROOT_PATH_SD + "identity/test/_gps");
            ObjectInputStream inputStream = new ObjectInputStream(new FileInputStream(gpsFile));
            // The cast matches saveDebugData, which always serializes an ArrayList.
            List<GpsLocationBean> mList = (ArrayList<GpsLocationBean>) (inputStream.readObject());
            //获取sensor数据
            File sensorFile = new File(ROOT_PATH_SD + "identity/test/_motions");
            inputStream = new ObjectInputStream(new FileInputStream(sensorFile));
            List<Motion> motionList = (ArrayList<Motion>) (inputStream.readObject());
            //开始计算
            StopResult result = identify(new SensorCalculator(), mList, motionList);
            System.out.println(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void saveDebugData(List<GpsLocationBean> gpsList, List<Motion> motions) {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
            String date = simpleDateFormat.format(new Date());

            // Copies into ArrayLists so the serialized object has the type replayDebugData casts
            // to. Each call overwrites the same two files, so only the latest stop is kept.
            // writeObject needs every element to be Serializable, and a failure is caught below
            // and printed.
            List<GpsLocationBean> mList = new ArrayList<>(gpsList);
            File file = new File(ROOT_PATH_SD + "identity/test/_gps");
            createFileIfNotExists(file);

            ObjectOutputStream outputStream = new ObjectOutputStream(new FileOutputStream(file));
            outputStream.writeObject(mList);
            outputStream.close();

            //获取sensor数据
            List<Motion> motionList = new ArrayList<>(motions);
            File sensorFile = new File(ROOT_PATH_SD + "identity/test/_motions");
            createFileIfNotExists(sensorFile);
            outputStream = new ObjectOutputStream(new FileOutputStream(sensorFile));
            outputStream.writeObject(motionList);
            outputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 文件不存在时创建文件及其父目录
     */
    private static void createFileIfNotExists(File file) {
        // Missing parent directories are made first because createNewFile cannot create a file in
        // a directory that does not exist; an IOException is printed, not thrown.
        if (!file.exists()) {
            File fileMkdir = file.getParentFile();
            if (!fileMkdir.exists()) {
                fileMkdir.mkdirs();
            }
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 计算用户在行车后停车方式
     *
     * @param calculator 算法
     * @param gpsList    行车过程中的gps数据
     * @param motions    行车后的传感器数据
     */
    public static StopResult identify(SensorCalculator calculator, List<GpsLocationBean> gpsList, List<Motion> motions) {
        // Classifies the stop in stages: steps from sensors, the sample where walking starts, a
        // phone-use value playSD from the samples before it, the GPS fix nearest that moment, the
        // last driving bearing, and a walking bearing from sensors and GPS. A stage without enough
        // data either returns early or sets a marker (-1 or 1000) that later branches test. This
        // loop splits the samples into parallel ax, ay, az and collect-time arrays sharing one
        // index.
        int sensorMsgCount = motions.size();
        double[] alistx = new double[sensorMsgCount];
        double[] alisty = new double[sensorMsgCount];
        double[] alistz = new double[sensorMsgCount];
        long[] timeList = new long[sensorMsgCount];
        Motion msg;
        for (int sensorIndex = 0; sensorIndex < sensorMsgCount; sensorIndex++) {
            msg = motions.get(sensorIndex);
            alistx[sensorIndex] = msg.getAx();
            alisty[sensorIndex] = msg.getAy();
            alistz[sensorIndex] = msg.getAz();
            timeList[sensorIndex] = msg.getCollectTime();
        }

        //根据sensor判断是否有走路
        long[] walkResult = calculator.countStepsV2(timeList, alistx, alisty, alistz, sensorMsgCount);
        writeDebugFileToSD("identify", "sensor计步计算结果：走了" + walkResult[0] + "步, 开始走路时间" + walkResult[1]);

        // 如果非走路,则返回
        if (walkResult.length != 2 || walkResult[0] <= 0) {
            writeDebugFileToSD("identify", "判断失败，未找到走路起始点");
            return StopResult.EXCEPTION;
        }
        //如果走路，则找到开始走路的时刻
        long walkTime = walkResult[1];
        int walkIndex = -1;
        // Needs an exact timestamp match, and the first sample with that collect time wins; if the
        // calculator returns a time no sample has, walkIndex stays -1.
        for (int index = 0; index < timeList.length; index++) {
            //找到走路发生的时刻
            if (walkTime == timeList[index]) {
                walkIndex = index;
                break;
            }
        }
        // 找不到走路的开始时间,异常,直接返回
        if (walkIndex == -1 || walkIndex >= timeList.length) {
            writeDebugFileToSD("identify", "判断失败，未匹配到走路起始sensor");
            return StopResult.EXCEPTION;
        }
        writeDebugFileToSD("identify", "匹配到走路起始sensor：匹配下标：" + walkIndex + "， 匹配时间：" + timeList[walkIndex]);

        // 计算走路前的玩手机系数
        double playSD;
        // playSD needs more than 240 samples before the walk start and uses at most the 300 just
        // before it. For example, walkIndex 500 gives samples 200 to 499 and walkIndex 260 gives 0
        // to 259. arrayIndex therefore ends between 241 and 300 and fits the 300-slot arrays.
        if (walkIndex > 240) {
            double[] ax = new double[300];
            double[] ay = new double[300];
            int arrayIndex = 0;
            int startIndex = walkIndex - 300;
            if (startIndex < 0) {
                startIndex = 0;
            }
            // If those samples span more than 15000 time units (15 seconds by the log text),
            // playSD becomes -1, the marker for unknown.
            if (timeList[walkIndex] - timeList[startIndex] > 15000) {
                playSD = -1;
                writeDebugFileToSD("identify", "走路前，玩手机判断失败，数据时间间隔超过15秒:" + (timeList[walkIndex] - timeList[startIndex]));
            } else {

                for (int i = startIndex; i < walkIndex; i++) {
                    ax[arrayIndex] = alistx[i];
                    ay[arrayIndex] = alisty[i];
                    arrayIndex++;
                }

                // Only ax and ay feed calMinSD, and only the first arrayIndex slots hold data.
                playSD = calculator.calMinSD(ax, ay, arrayIndex);
                writeDebugFileToSD("identify", "计算玩手机系数playSD成功 = " + playSD);
            }
        } else {//走路前数据太少，不计算玩手机系数
            playSD = -1;
            writeDebugFileToSD("identify", "走路前，玩手机的数据数据较少:playSD系数计算失败" + walkIndex);
        }


        // 找到与走路起始时间最接近的gps点
        writeDebugFileToSD("identify", "走路起始时间: " + walkTime);
        // mGpsList is a copy read by the later loops, while the nearest-fix search below reads the
        // caller's list directly.
        List<GpsLocationBean> mGpsList = new ArrayList<>(gpsList);
        int size = gpsList.size(), index;
        GpsLocationBean gpsMsg = null;
        long gpsDurationBelowLimit = Long.MAX_VALUE;
        // Scans from the newest GPS point backwards while the distance to the walk start keeps
        // shrinking; ties continue. It stops at the first point farther than the one after it, and
        // index and gpsMsg then refer to the one after it, the closest. If the distance never grows, index ends at -1
        // and the result is DRIVER_CARPORT.
        for (index = size - 1; index >= 0; index--) {
            gpsMsg = gpsList.get(index);
            long duration = Math.abs(gpsMsg.getTime() - walkTime);
            if (duration > gpsDurationBelowLimit) {
                index++;
                gpsMsg = gpsList.get(index);
                writeDebugFileToSD("identify", "找到与走路起始时间最接近的gps点：" + gpsMsg.toFileString());
                break;
            }
            gpsDurationBelowLimit = duration;
        }

        if (index == -1) {
            writeDebugFileToSD("identify", "未找到和走路起始点接近的gps点");
            return StopResult.DRIVER_CARPORT;
        }

        boolean outsideStop = false;
        // 最接近的gps点与走路起始时间相差10秒以内，认为在室外停车
        if (gpsMsg != null && Math.abs(gpsMsg.getTime() - walkTime) < 10000) {
            outsideStop = true;
            writeDebugFileToSD("identify", "用户在室外 outsideStop = " + outsideStop + " ");
        } else {
            writeDebugFileToSD("identify", "用户不在室外 outsideStop = " + outsideStop + " ");
        }

        //----------------------------
        // 计算走路前的行车方向
        writeDebugFileToSD("identify", "开始从走路开始的gps点前置搜寻行车gps点，计算行车方向");
        GpsLocationBean driveGps = null;//存储走路前的速度大概是8km/h的gps
        // Walks back from the nearest fix and keeps the newest fix that is at least 3000 before
        // the walk start and whose speed, converted from km/h to m/s, is at least 2.222 (about 8
        // km/h).
        for (int i = index; i >= 0; i--) {
            GpsLocationBean gpsTmp = mGpsList.get(i);
            if (walkTime - gpsTmp.getTime() >= 3000) {
                float speedMs = gpsTmp.getG_speed() / 3.6f;
                if (speedMs >= 2.222) {
                    driveGps = gpsTmp;
                    writeDebugFileToSD("identify", "找到走路前行车gps最终点： driveGps = " + driveGps.toFileString());
                    break;
                }
            }
        }

        //行车gps点与走路开始相差40秒以内才计算行车方向，否则不计算
        writeDebugFileToSD("identify", "开始计算走路前的行车方向，若走路开始时间相差40s以上，放弃计算");
        // With no such fix, or one more than 40000 older than the walk start, no driving bearing
        // is used. Indoor stops give DRIVER_CARPORT, and outdoor stops split on playSD, where -1
        // (unknown) falls to the driver result.
        if (driveGps == null || walkTime - driveGps.getTime() > 40000) {
            if (driveGps == null) {
                writeDebugFileToSD("identify", "未找到走路开始前的有效gps");
            }
            if (driveGps != null && walkTime - driveGps.getTime() > 40000) {
                writeDebugFileToSD("identify", "行车点 要 走路开始点 时间差 超过 40秒");
            }
            writeDebugFileToSD("identify", "判断所涉及的各参数值 ： outsideStop = " + outsideStop + ", playSD = " + playSD);
            if (!outsideStop) {
                // 如果用户不在室外停车，且不能判断是否在汽车，则认为是基本上是停在车库
                writeDebugFileToSD("identify", "判断结果：" + StopResult.DRIVER_CARPORT.getDescription());
                return StopResult.DRIVER_CARPORT;
            } else {
                if (playSD > 0.4) {
                    writeDebugFileToSD("identify", "判断结果：" + StopResult.PASSENGER_COMPLEX_STOP.getDescription());
                    return StopResult.PASSENGER_COMPLEX_STOP;
                } else {
                    writeDebugFileToSD("identify", "判断结果：" + StopResult.DRIVER_COMPLEX_STOP.getDescription());
                    return StopResult.DRIVER_COMPLEX_STOP;
                }
            }
        }

        writeDebugFileToSD("identify", "找到走路前的有效的行车gps：driveGps = " + driveGps.toFileString());
        writeDebugFileToSD("identify", "行车方向：" + driveGps.getG_bearing());
        // The bearing of that driving fix, compared below with the walking bearing to pick a side.
        double directionCar = driveGps.getG_bearing();
        // 计算走路方向，找走路开始后的5个有效点，依次计算，公式为result_n = a * result_n-1 + (1 - a) * new_data
        double gpsDirectionWalk;
        List<GpsLocationBean> validGpsList = new ArrayList<>();
        writeDebugFileToSD("identify", "寻找走路开始后，5个有效的行走gps点，即gps_speed >= 0.555的gps点");
        // Continues forward from the nearest fix and keeps the first five fixes faster than 0.555
        // m/s (about 2 km/h); fewer than five leaves gpsDirectionWalk at -1.
        for (; index < size; index++) {
            GpsLocationBean gpsTmp = mGpsList.get(index);
            float speedMs = gpsTmp.getG_speed() / 3.6f;
            if (speedMs >= 0.555) {
                writeDebugFileToSD("identify", "走路开始后的gps:" + gpsTmp.toFileString());
                validGpsList.add(gpsTmp);
            }
            if (validGpsList.size() >= 5) {
                break;
            }

        }

        if (validGpsList.size() < 5) {
            gpsDirectionWalk = -1;
            writeDebugFileToSD("identify", "判断失败，走路开始后的有效gps数不够: " + validGpsList.size());
        } else {
            // The factors 1/2, 2/3, 3/4 and 4/5 make a running mean, so when the bearings lie
            // within 180 of each other each of the five gets weight 1/5; interpolateAngle handles
            // the wrap past 0/360.
            gpsDirectionWalk = interpolateAngle(validGpsList.get(0).getG_bearing(), validGpsList.get(1).getG_bearing(), 0.5);
            gpsDirectionWalk = interpolateAngle(gpsDirectionWalk, validGpsList.get(2).getG_bearing(), 2.0 / 3.0);
            gpsDirectionWalk = interpolateAngle(gpsDirectionWalk, validGpsList.get(3).getG_bearing(), 0.75);
            gpsDirectionWalk = interpolateAngle(gpsDirectionWalk, validGpsList.get(4).getG_bearing(), 0.8);
        }
        double[] ax = new double[150];
        double[] ay = new double[150];
        double[] az = new double[150];
        int i = 0;
        //直接在找到的sensor开始的地方往后取150组数据，如果不够150组，则取实际数量
        while (i < 150 && walkIndex < sensorMsgCount) {
            ax[i] = alistx[walkIndex];
            ay[i] = alisty[walkIndex];
            az[i] = alistz[walkIndex];
            walkIndex++;
            i++;
        }
        int directionWalkComp;
        // 1000 marks an unusable walking direction, and calWalkDirection is skipped for 100
        // samples or fewer or for a span above 8000. For example, walk start 1000 of 1080 samples
        // gives i = 80, so the marker is set.
        if (i <= 100) {//数据过少，判断走路方向异常
            directionWalkComp = 1000;
            writeDebugFileToSD("identify", "判断失败，走路sensor太少: " + i);
        } else {//如果有数据，按数据计算走路方向
            if (timeList[walkIndex - 1] - timeList[walkIndex - i] > 8000) {//sensor的数据时间不连续，判断走路方向异常
                directionWalkComp = 1000;
                writeDebugFileToSD("identify", "判断失败，走路sensor数据时间间隔过长:" + timeList[walkIndex - i] + ", " + timeList[walkIndex - 1]);
            } else {
                directionWalkComp = calculator.calWalkDirection(ax, ay, az, i);
                writeDebugFileToSD("identify", "走路角度计算结果，值为 direction_walk_comp = : " + directionWalkComp);
            }
        }

        // 走路是方向异常的情况
        if (directionWalkComp >= 1000) {
            writeDebugFileToSD("identify", "判断失败，走路角度值异常: " + directionWalkComp);
            // gps没有采集到的情况，认为是走路方向异常的情况
            if (gpsDirectionWalk < 0) {
                // 按玩手机系数返回结果
                if (playSD < 0) {
                    return StopResult.DRIVER_PLAY_SD_UNKNOWN;
                } else if (playSD > 0.4) {
                    return StopResult.PASSENGER_PLAY_SD;
                } else {
                    return StopResult.DRIVER_PLAY_SD;

                }

                // gps采集到数据,走路方向无效的情况
            } else {
                return StopResult.DRIVER_NO_WALLK;
            }
        }

        // 计算走路角度的两个候选值
        int theta1;
        // Maps the sensor angle c to 90 - c, or to 450 - c above 90: 30 gives 60 and 120 gives
        // 330. theta2 is theta1 turned by 180, so 60 gives 240 and 330 gives 150.
        if (directionWalkComp <= 90) {
            theta1 = 90 - directionWalkComp;
        } else {
            theta1 = 360 + 90 - directionWalkComp;
        }
        int theta2;
        if (theta1 > 180) {
            theta2 = theta1 - 180;
        } else {
            theta2 = theta1 + 180;
        }
        double directionWalk = theta1;
        // 看gps计算的方向跟哪个角度近一点，theta1更近则用theta1，否则用theta2
        if (gpsDirectionWalk < 0 || Math.abs(angleDifference(gpsDirectionWalk, theta1)) < Math.abs(angleDifference(gpsDirectionWalk, theta2))) {
            directionWalk = theta1;
        } else {
            directionWalk = theta2;
        }

        writeDebugFileToSD("identify", "计算结果 gps_direction_walk: " + gpsDirectionWalk + ", direction_walk_1: " + theta1 + ", direction_walk_2: " + theta2 + ", direction_walk: " + directionWalk + ", direction_car: " + directionCar);

        // True when the walking bearing lies clockwise of the car bearing by more than 0 and less
        // than 180 degrees, tested in two ranges because of the wrap. Car 90 with walk 150 matches
        // (60), and car 270 with walk 60 matches since 270 - 60 = 210 > 180. Car 90 with walk 300
        // does not match.
        if ((directionCar < 180 && (directionWalk - directionCar) > 0 && (directionWalk - directionCar) < 180) ||
                (directionCar >= 180 && ((directionWalk - directionCar) > 0 || (directionCar - directionWalk) > 180))) {
            // 走路和车在同一侧
            writeDebugFileToSD("identify", "判断结果：" + StopResult.PASSENGER_NORMAL_STOP.getDescription());
            return StopResult.PASSENGER_NORMAL_STOP;
        } else {
            // 走路和车在相反的一侧
            if (playSD > 0.4) {
                writeDebugFileToSD("identify", "判断结果：" + StopResult.PASSENGER_NORMAL_STOP_PLAY_SD.getDescription());
                return StopResult.PASSENGER_NORMAL_STOP_PLAY_SD;
            } else {
                writeDebugFileToSD("identify", "判断结果：" + StopResult.DRIVER_NORMAL_STOP.getDescription());
                return StopResult.DRIVER_NORMAL_STOP;
            }
        }
    }

    /**
     * 按权重插值两个方向角
     */
    public static double interpolateAngle(double angle1, double angle2, double factor) {
        // Weights angle1 by factor and angle2 by 1 - factor along the shorter arc; within 180
        // apart it is a plain weighted mean. Otherwise it steps from angle1 across 0/360: 350 and
        // 20 with 0.5 gives 350 + 30 * 0.5 = 365, wrapped to 5, and 10 and 350 with 0.5 gives 10 -
        // 20 * 0.5 = 0. One wrap corrects results from inputs in 0 to 360, and exactly 360 is left
        // as is.
        if (Math.abs(angle1 - angle2) <= 180d) {
            angle1 = angle1 * factor + angle2 * (1 - factor);
        } else if (angle1 - angle2 > 180d) {
            angle1 = angle1 + (360 - (angle1 - angle2)) * (1 - factor);
        } else {
            angle1 = angle1 - (angle1 - angle2 + 360) * (1 - factor);
        }

        if (angle1 > 360) {
            angle1 = angle1 - 360;
        } else if (angle1 < 0) {
            angle1 = angle1 + 360;
        }

        return angle1;
    }

    /**
     * 计算角度的差值
     */
    public static double angleDifference(double angle1, double angle2) {
        // Returns the unsigned smaller arc, 0 to 180 for inputs in 0 to 360; for example 350 and
        // 10 give 340, then 360 - 340 = 20.
        double diff = angle1 > angle2 ? angle1 - angle2 : angle2 - angle1;
        return diff > 180 ? 360 - diff : diff;
    }

    /**
     * 返回运行状态
     */
    public boolean isRunning() {
        return running;
    }

    /**
     * @see BehaviorStopDetector#identify
     */
    public enum StopResult {

        /**
         * Codes 100 to 105 are driver results, 200 to 203 passenger results, and 0 marks unusable
         * data; identify writes the descriptions to the debug log.
         */
        DRIVER_NORMAL_STOP(100, "司机：路面常规停车，玩手机系数<=0.4"),
        DRIVER_CARPORT(101, "司机：车库"),
        DRIVER_COMPLEX_STOP(102, "司机：路面复杂停车"),
        DRIVER_NO_WALLK(103, "司机：未检测到走路"),
        DRIVER_PLAY_SD_UNKNOWN(104, "司机：玩手机系数unknown，未检测到走路"),
        DRIVER_PLAY_SD(105, "司机：玩手机系数<0.5, GPS异常"),

        PASSENGER_NORMAL_STOP(200, "乘客：行走方向-右向"),
        PASSENGER_NORMAL_STOP_PLAY_SD(201, "乘客：行走方向-左向，玩手机系数>0.4"),
        PASSENGER_COMPLEX_STOP(202, "乘客：路面复杂停车"),
        PASSENGER_PLAY_SD(203, "乘客：GPS异常，玩手机系数>=0.4"),
        EXCEPTION(0, "数据异常");

        private int code;
        private String description;

        StopResult(int code, String description) {
            this.code = code;
            this.description = description;
        }

        public int getCode() {
            return code;
        }

        public String getDescription() {
            return description;
        }

    }

}
