/*
 * Detects turns in a stream of GPS fixes and turns each into a CarTurningBean with directions,
 * angles, speeds and a turn type. Points held by the DataBuffer base are drained in takeResults
 * and split into time-continuous segments. Each segment goes to scanSegment, which slides a fixed
 * window and uses the deviation of its bearing changes to mark where a turn starts and ends. The
 * segment list, the window indices and the inTurn flag are shared state that discardLeading keeps
 * aligned as points leave a segment's head. buildTurn then refines the boundaries with
 * estimateDirection, gathers per-step statistics and classifies the turn, and the filter decides
 * which results are returned.
 */
package com.belretra.drive.calculator;

import com.belretra.drive.constants.DriveConstants.TurnCornerConstants;
import com.belretra.drive.model.CarTurningBean;
import com.belretra.drive.model.GpsLocationBean;
import com.belretra.drive.model.TurnCornerBean;
import com.belretra.drive.utils.AngleUtils;
import com.belretra.drive.utils.StatisticsUtils;
import com.belretra.drive.utils.ZebraCollectionUtil;
import com.belretra.drive.calculator.filter.Filter;
import com.belretra.drive.calculator.filter.TurningFilter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class TurnCornerCalculator extends DataBuffer<CarTurningBean, GpsLocationBean> {

    // 转向结果过滤
    private Filter turnFilter = new TurningFilter();

    /**
     * 转向点集合
     */
    private List<List<TurnCornerBean>> turnSegments = ZebraCollectionUtil.newLinkedList();

    /**
     * 开始
     */
    private int turnStartIndex = -1;
    /**
     * 结束
     */
    private int turnEndIndex = -1;

    /**
     * 扫描点
     */
    private int scanIndex = 0;

    /**
     * 正在转向
     */
    private boolean inTurn = false;

    /**
     * Restarts detection: the base buffer's start2 runs first, then all held segments and scan
     * indices are dropped, so points from an earlier run cannot join the next turn.
     */
    @Override
    public void start2() {
        super.start2();
        turnSegments.clear();
        resetState();
    }

    /**
     * Clears only the scan position and turn markers, while segments keep their points.
     * takeResults calls it before each segment because the indices are relative to one segment's
     * list.
     */
    private void resetState() {
        turnStartIndex = -1;
        turnEndIndex = -1;
        scanIndex = 0;
        inTurn = false;
    }

    /**
     * Returns an empty list when nothing was drained; otherwise the new points extend the held
     * last segment and every segment is scanned in order.
     */
    @Override
    public synchronized List<CarTurningBean> takeResults() {

        List<GpsLocationBean> gpsLocationBeans = drain();
        if (gpsLocationBeans != null && gpsLocationBeans.size() > 0) {

            final long splitTime = TurnCornerConstants.LOCATION_SPLIT_TIME;

            long lastSec = 0;
            List<TurnCornerBean> segment;
            // With no held segment, the first new point sets the reference time, so it cannot
            // split from itself. A held but empty segment leaves lastSec at 0, which cannot cause
            // a split because a split also needs a non-empty segment.
            if (turnSegments.size() == 0) {
                lastSec = gpsLocationBeans.get(0).getG_time();
                segment = ZebraCollectionUtil.newLinkedList();
                turnSegments.add(segment);
            } else {
                segment = turnSegments.get(turnSegments.size() - 1);
                if (segment.size() > 0) {
                    lastSec = segment.get(segment.size() - 1).getGpsLocationBean().getG_time();
                }
            }

            for (GpsLocationBean gpsLocationBean : gpsLocationBeans) {
                // A point arriving more than splitTime after the previous one opens a new segment,
                // so no scan window ever spans that gap.
                if (segment.size() > 0 && gpsLocationBean.getG_time() - lastSec > splitTime) {
                    segment = ZebraCollectionUtil.newLinkedList();
                    turnSegments.add(segment);
                }

                lastSec = gpsLocationBean.getG_time();
                segment.add(new TurnCornerBean(gpsLocationBean));
            }

            ArrayList<CarTurningBean> turningList = ZebraCollectionUtil.newArrayList();
            if (turnSegments.size() == 0) {
                return turningList;
            }
            Iterator<List<TurnCornerBean>> iterator = turnSegments.iterator();
            while (iterator.hasNext()) {
                // Because indices are relative to the current segment, a retained last segment is
                // rescanned from its head on the next call.
                resetState();
                List<TurnCornerBean> turnCBs = iterator.next();
                scanSegment(turningList, turnCBs);
                // 最后一个片段不删，留做临时缓存
                if (iterator.hasNext()) {
                    iterator.remove();
                }
            }

            return turningList;

        }
        return Collections.emptyList();
    }

    /**
     * Repeatedly scans windows of CALCULATE_TURNING_DATA_SIZE points, trims consumed points from
     * the head of turnCBs and appends passing turns to turningList. It stops when fewer than a
     * window remain or when a turn has started without ending.
     */
    public void scanSegment(List<CarTurningBean> turningList, List<TurnCornerBean> turnCBs) {

        while (turnCBs.size() >= TurnCornerConstants.CALCULATE_TURNING_DATA_SIZE) {

            // Resumes at scanIndex, which discardLeading keeps aligned after the head of the list
            // is trimmed.
            for (int i = scanIndex; i <= turnCBs.size() - TurnCornerConstants.CALCULATE_TURNING_DATA_SIZE; i++) {

                LinkedList<TurnCornerBean> calculateTurnCBs = new LinkedList<>(
                        turnCBs.subList(i, i + TurnCornerConstants.CALCULATE_TURNING_DATA_SIZE));
                scanIndex = i;

                List<TurnCornerBean> turningAngles = AngleUtils.calculateAngles(calculateTurnCBs);
                // Windows yielding fewer than half a window of angles are skipped without changing
                // the turn state.
                if (turningAngles.size() < TurnCornerConstants.CALCULATE_TURNING_DATA_SIZE / 2) {
                    continue;
                }
                // The first angle is left out of the deviation, and a deviation above
                // VARIANCE_TRIGGLER marks the window as turning.
                double angleSD = StatisticsUtils.angleStandardDeviation(
                        turningAngles.subList(1, turningAngles.size()));
                // 发现疑似急转弯数据
                if (angleSD > TurnCornerConstants.VARIANCE_TRIGGLER && !inTurn) {
                    inTurn = true;
                    turnStartIndex = i;
                }
                // 急转弯结束数据
                if (inTurn && angleSD < TurnCornerConstants.VARIANCE_TRIGGLER) {
                    inTurn = false;
                    turnEndIndex = i;

                    break;
                }
            }

            // When a start was found, the points before it are dropped so the start sits at index
            // 0. Otherwise all but the last window size minus one points go, which leaves too few
            // points for the while condition and ends the loop.
            if (turnStartIndex >= 0) {
                // 舍弃前段转向之前的所有数据
                discardLeading(turnStartIndex, turnCBs);
            } else if (turnStartIndex < 0) {
                // 未发现转向，只保留不足一个窗口的末尾数据
                discardLeading(turnCBs.size() - TurnCornerConstants.CALCULATE_TURNING_DATA_SIZE + 1, turnCBs);
            }
            // A turn is built only when both ends were found in this pass. Example: a start of 7
            // and an end of 12 become 0 and 5 after the first discard, and buildTurn may raise
            // turnEndIndex before that many points are dropped. A start without an end breaks out
            // and keeps the points from the start onward for the next call.
            if (turnStartIndex == 0 && turnEndIndex > 0) {
                // 生成转向结果，并舍弃到转向结束位置之前的数据
                CarTurningBean turning = buildTurn(turnCBs);
                // A built turn with turnType -1 also reaches the filter, and the turn's points are
                // discarded whether or not it passes.
                if (turnFilter.test(turning)) {
                    turningList.add(turning);
                }
                discardLeading(turnEndIndex, turnCBs);
            } else {
                break;
            }
        }
    }

    /**
     * Shifts all three indices by size so they still name the same points, then removes up to size
     * head points. scanIndex is clamped at 0, but the turn indices may go negative, which
     * scanSegment treats as having no start.
     */
    private void discardLeading(int size, List<TurnCornerBean> turnCBs) {
        turnStartIndex -= size;
        turnEndIndex -= size;
        scanIndex -= size;
        if (scanIndex < 0) {
            scanIndex = 0;
        }
        while (size-- > 0 && turnCBs.size() > 0) {
            turnCBs.remove(0);
        }
    }

    /**
     * Refines the window-level start and end into point indices and fills a CarTurningBean. If the
     * refined start is not before the end, it returns a default bean with turnType -1.
     */
    private CarTurningBean buildTurn(List<TurnCornerBean> turnCBs) {

        // 估计开始的方向
        float startDir =
                estimateDirection(turnStartIndex, turnStartIndex + TurnCornerConstants.CALCULATE_TURNING_DATA_SIZE / 2,
                        turnCBs);

        // startDir is the settled bearing over the first half window. The loop moves start to the
        // latest point still within MAX_LINE_ANGLE of it and stops at the first point at least
        // MIN_CHANGE_ANGLE away once a start exists, so start is the last straight point before
        // the bearing departs.
        int i = turnStartIndex;
        int start = -1;
        // 找到开始转向的位置
        for (; i < turnStartIndex + TurnCornerConstants.CALCULATE_TURNING_DATA_SIZE; i++) {
            float delta = AngleUtils.signedBearingDifference(startDir, turnCBs.get(i).getGpsLocationBean().getG_bearing());
            float angleChanged = Math.abs(delta);
            if (angleChanged < TurnCornerConstants.MAX_LINE_ANGLE) {
                start = i;
            }
            if (angleChanged >= TurnCornerConstants.MIN_CHANGE_ANGLE && start != -1) {
                break;
            }
        }
        int end;
        // turnEndIndex is a field, so raising it to start here also sets how many points
        // scanSegment drops after the turn is built.
        int turnEndIndexMax = turnEndIndex + TurnCornerConstants.CALCULATE_TURNING_DATA_SIZE - 1;
        turnEndIndex = turnEndIndex > start ? turnEndIndex : start;
        float endDir = estimateDirection(turnEndIndex, turnEndIndexMax, turnCBs);
        i = turnEndIndex;
        end = -1;
        // The upper bound is exclusive, so end stays at or below the last index of the segment
        // minus one, which keeps the i + 1 reads in collectTurnStats in range.
        for (; i < turnEndIndexMax; i++) {
            float delta = AngleUtils.signedBearingDifference(endDir, turnCBs.get(i).getGpsLocationBean().getG_bearing());
            float angleChanged = Math.abs(delta);
            if (angleChanged < TurnCornerConstants.MAX_LINE_ANGLE) {
                end = i;
                break;
            }
        }
        if (start < end && start != -1 && end != -1) {
            CarTurningBean carTurningBean = new CarTurningBean(turnCBs.get(start).getGpsLocationBean().getG_time(),
                    turnCBs.get(end).getGpsLocationBean().getG_time());
            carTurningBean.setStartDirection(startDir);
            carTurningBean.setEndDirection(endDir);
            // classifyTurn uses this signed difference between the settled directions. It is
            // replaced by the absolute accumulated trace angle only after classification.
            carTurningBean.setTurnAngle(AngleUtils.signedBearingDifference(carTurningBean.getStartDirection(),
                    carTurningBean.getEndDirection()));

            ArrayList<Integer> traceList = ZebraCollectionUtil.newArrayList();
            ArrayList<Float> speedList = ZebraCollectionUtil.newArrayList();

            GpsLocationBean startGps =
                    collectTurnStats(start, end, traceList, speedList, turnCBs, carTurningBean);

            carTurningBean.setTrace(traceList);// 行驶轨迹

            carTurningBean.setTurnType(classifyTurn(traceList, carTurningBean));

            carTurningBean.setTurnCornerAvgSpeed(StatisticsUtils.averageFloat(speedList).floatValue());
            // speedList holds end - start + 1 entries and start < end here, so it is never empty.
            Float maxSpeed = Collections.max(speedList);
            carTurningBean.setTurnCornerMaxSpeed(maxSpeed);
            carTurningBean.setEndTime(turnCBs.get(end).getGpsLocationBean().getG_time());
            carTurningBean.setStartTime(turnCBs.get(start).getGpsLocationBean().getG_time());
            carTurningBean.setTurnAngle(Math.abs(carTurningBean.getTraceAngle()));
            carTurningBean.setStartGps(startGps);
            // startGps stays null when no step had a bearing change with enough combined speed,
            // and then no position string is set.
            if (startGps != null) {
                carTurningBean.setGps(new StringBuilder().append(startGps.getG_lat()).append(",").append(startGps.getG_lon()).toString());
            }

            return carTurningBean;
        }

        CarTurningBean carTurningBean = new CarTurningBean();
        carTurningBean.setTurnType(-1);
        return carTurningBean;
    }

    /**
     * Walks each pair of neighbouring points from start to end, so it reads up to index end + 1.
     * It records a trace code and the earlier point's speed per step, sums the bearing changes,
     * and keeps the step with the highest angular rate.
     */
    private GpsLocationBean collectTurnStats(int start, int end, List<Integer> traceList, List<Float> speedList,
            List<TurnCornerBean> turnCBs, CarTurningBean carTurningBean) {

        float maxAngleChangeSpeed = 0;
        float speed4MaxAngleChanged = 0;
        GpsLocationBean startGps = null;

        float traceAngle = 0;
        for (int i = start; i <= end; i++) {
            int traceStatus = -1;// 轨迹桩状态
            TurnCornerBean preTurnCornerBean = turnCBs.get(i);
            TurnCornerBean curTurnCornerBean = turnCBs.get(i + 1);

            float delta = AngleUtils.bearingDelta(preTurnCornerBean, curTurnCornerBean);
            // No change leaves the code at -1, which classifyTrace skips.
            if (delta < 0) {
                traceStatus = 1;
            } else if (delta > 0) {
                traceStatus = 2;
            }
            traceList.add(traceStatus);
            speedList.add(turnCBs.get(i).getGpsLocationBean().getG_speed());

            // 最大角速度，及对应速度
            if (delta != 0) {
                // The time gap is divided by 1000 as a float, so a gap of 2500 counts
                // as 2.5.
                float angleChangeSpeed = delta
                        / ((turnCBs.get(i + 1).getGpsLocationBean().getG_time() - turnCBs.get(
                                i).getGpsLocationBean().getG_time()) / 1000f);
                angleChangeSpeed = Math.abs(angleChangeSpeed);
                // Only steps whose two speeds sum above MIN_SPEED_4_MAX_ANGLE_CHANGE compete, and
                // the later point's speed and the earlier point's fix are stored with the winner.
                // Example: a delta of -6 over a gap of 1500 gives a rate of 4.
                if (turnCBs.get(i + 1).getGpsLocationBean().getG_speed() + turnCBs.get(
                        i).getGpsLocationBean().getG_speed() > TurnCornerConstants.MIN_SPEED_4_MAX_ANGLE_CHANGE) {
                    if (angleChangeSpeed > maxAngleChangeSpeed) {
                        maxAngleChangeSpeed = angleChangeSpeed;
                        speed4MaxAngleChanged = turnCBs.get(i + 1).getGpsLocationBean().getG_speed();
                        startGps = turnCBs.get(i).getGpsLocationBean();
                    }
                }
            }
            // 累计转向角度
            traceAngle += (delta);
        }

        carTurningBean.setMaxAngleChangeSpeed(maxAngleChangeSpeed);// 最大角速度
        carTurningBean.setSpeed4MaxAngleChange(speed4MaxAngleChanged);// 最大角速度时车速
        carTurningBean.setTraceAngle(traceAngle); // 转弯角度

        return startGps;
    }

    /**
     * A left or right trace becomes 3 when the angle type is 3, a mixed trace stays mixed, and
     * only an undecided trace lets the angle type decide alone. Both types are stored on the bean
     * as well.
     */
    private int classifyTurn(List<Integer> traceList, CarTurningBean carTurningBean) {
        int traceType = classifyTrace(traceList);
        int angleType = classifyAngle(carTurningBean.getTurnAngle());
        carTurningBean.setTraceType(traceType);
        carTurningBean.setAngleType(angleType);

        if (traceType != -1) {
            switch (traceType) {
                case CarTurningBean.LEFT:
                    if (angleType == 3) {
                        return 3;
                    } else {
                        return CarTurningBean.LEFT;
                    }
                case CarTurningBean.RIGHT:
                    if (angleType == 3) {
                        return 3;
                    } else {
                        return CarTurningBean.RIGHT;
                    }
                case CarTurningBean.MIXED:
                    return CarTurningBean.MIXED;
                default:
                    break;

            }

        } else {
            if (angleType == -1) {
                return -1;
            }

            switch (angleType) {
                case 1:
                    return CarTurningBean.LEFT;
                case 2:
                    return CarTurningBean.RIGHT;
                case 3:
                    return 3;
                default:
                    break;
            }
        }

        return -1;
    }

    /**
     * Anything beyond 150 either way gives 3. Otherwise a negative angle gives 1, a positive one
     * gives 2, and exactly 0 gives -1. Example: -170 gives 3, while -40 gives 1.
     */
    private int classifyAngle(float turnAngle) {

        if (Math.abs(turnAngle) > 150) {
            return 3;
        } else if (turnAngle < 0) {
            return 1;
        } else if (turnAngle > 0) {
            return 2;
        }

        return -1;
    }

    /**
     * Each step adds to its direction's count and cancels one from the opposite count. A count
     * reaching TURNING_TYPE_TRIGGLER is held one below, sets its trip flag and clears the other
     * count. Without a trip, the larger leftover count wins and a tie gives -1. Example: with a
     * trigger above 2, LEFT, LEFT, RIGHT leaves both counts at 1 and gives -1.
     */
    private int classifyTrace(List<Integer> traceList) {

        if (traceList == null || traceList.size() == 0) {
            return -1;
        }
        int left = 0;
        boolean leftTrip = false;
        int right = 0;
        boolean rightTrip = false;
        for (int trace : traceList) {
            switch (trace) {
                case CarTurningBean.LEFT:
                    left++;
                    if (right > 0) {
                        --right;
                    }
                    break;
                case CarTurningBean.RIGHT:
                    right++;
                    if (left > 0) {
                        --left;
                    }
                    break;
                default:
                    break;
            }

            if (left >= TurnCornerConstants.TURNING_TYPE_TRIGGLER) {
                --left;
                leftTrip = true;
                right = 0;
            }
            if (right >= TurnCornerConstants.TURNING_TYPE_TRIGGLER) {
                --right;
                left = 0;
                rightTrip = true;
            }
        }

        if (leftTrip && rightTrip) {// 左右都足够多步数
            return CarTurningBean.MIXED;
        } else if (leftTrip) {
            return CarTurningBean.LEFT;
        } else if (rightTrip) {
            return CarTurningBean.RIGHT;
        } else if (right > left) {
            return CarTurningBean.RIGHT;
        } else if (right < left) {
            return CarTurningBean.LEFT;
        } else {
            return -1;
        }
    }

    /**
     * Returns a mean bearing over the steadiest part of the inclusive range. A range spanning
     * fewer than CALCULATE_DIRECTION_SIZE steps is averaged whole. Otherwise each window of that
     * size is scored by the deviation of its angles after outlier removal, and the first window
     * with the lowest score is averaged.
     */
    private float estimateDirection(int startIndex, int endIndex, List<TurnCornerBean> turnCBs) {
        if (endIndex - startIndex < TurnCornerConstants.CALCULATE_DIRECTION_SIZE) {
            List<TurnCornerBean> subList = turnCBs.subList(startIndex, endIndex + 1);
            return AngleUtils.meanBearing(subList);
        }

        double smallestSD = Double.MAX_VALUE;
        int bestStart = -1;
        for (int i = startIndex; i <= endIndex - TurnCornerConstants.CALCULATE_DIRECTION_SIZE + 1; i++) {
            LinkedList<TurnCornerBean> subList =
                    new LinkedList<>(turnCBs.subList(i, i + TurnCornerConstants.CALCULATE_DIRECTION_SIZE));
            List<TurnCornerBean> angles = AngleUtils.calculateAngles(subList);
            List<TurnCornerBean> xAngles = StatisticsUtils.removeOutlierAngles(angles);
            double angleSD = StatisticsUtils.angleStandardDeviation(xAngles);
            if (angleSD < smallestSD) {
                bestStart = i;
                smallestSD = angleSD;
            }
        }

        List<TurnCornerBean> subList =
                turnCBs.subList(bestStart, bestStart + TurnCornerConstants.CALCULATE_DIRECTION_SIZE);
        return AngleUtils.meanBearing(subList);
    }

    /**
     * Feeds a CSV of fixes into the calculator and runs one detection pass whose results are
     * discarded. Column 11 is the time, columns 3 and 4 are divided by 1000000, and columns 5 and
     * 6 are divided by 100.
     */
    public static void main(String[] args) throws Exception {
        TurnCornerCalculator dc = new TurnCornerCalculator();
        BufferedReader br = new BufferedReader(
                new FileReader(new File("D:\\Workspace\\sample\\sdk-demo\\app_demo\\assets\\test_gps.csv")));
        String line;
        while ((line = br.readLine()) != null) {
            GpsLocationBean i = new GpsLocationBean();
            String[] ds = line.split(",");
            i.setG_time(Long.parseLong(ds[11]));
            i.setG_lat((float) (Double.parseDouble(ds[3]) / 1000000));
            i.setG_lon((float) (Double.parseDouble(ds[4]) / 1000000));
            i.setG_speed(Float.parseFloat(ds[5]) / 100);
            i.setG_bearing(Float.parseFloat(ds[6]) / 100);
            dc.onData(i);
        }
        dc.takeResults();
    }
}
