/*
 * Detects turn and lane-change manoeuvres from batches of GPS fixes. takeResults drains the buffer
 * and, from each fix whose next fix changes bearing, builds a window of later fixes within 25 s,
 * each measured against the window's first fix. isConsistentTurn screens the window, and
 * computeTurnState finds the fix where the heading settles or swings back. computeTurnAngle then
 * estimates the sideways offset that decides whether buildEvent yields a ManeuverEvent. A window
 * that reaches the end of the batch without settling is passed to prependAll, and scanning stops.
 */
package com.belretra.drive.calculator;

import com.alibaba.fastjson.JSON;
import com.belretra.drive.model.GpsLocationBean;
import com.belretra.drive.utils.ZebraCollectionUtil;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public class TurnDetector extends DataBuffer<ManeuverEvent, GpsLocationBean> {

    //大约25秒
    public static final int MAX_TIME_GAP_MS = 25 * 1000;
    //角度的上限
    public static final int MAX_ANGLE = 60;
    //转弯判断的最大角度
    public static final float TURN_ANGLE_LIMIT = 15;
    //转弯判断的最小角度
    public static final float MIN_ANGLE = 2;
    //方向右小角度偏离起始角度
    public static final float SMALL_ANGLE = 5;
    //最小漂移角度
    public static final float MIN_DRIFT = 2;
    //转弯总和限值，最大角度不超过TURN_SUM_LIMIT
    public static final float TURN_SUM_LIMIT = 15;


    @Override
    public List<ManeuverEvent> takeResults() {
        List<GpsLocationBean> addLocations = drain();
        if (addLocations == null || addLocations.isEmpty()) {
            return null;
        }
        //事件结果
        List<ManeuverEvent> results = ZebraCollectionUtil.newArrayList();
        //按照顺序遍历数据，发现可能的转弯
        for (int i = 0; i < addLocations.size() - 3; i++) {
            // i stops at size - 4, so unless a 25 s gap cuts it short, each window holds at least
            // four fixes.
            GpsLocationBean lastLocation = addLocations.get(i);
            GpsLocationBean curLocation = addLocations.get(i + 1);
            //前两个BEARING，用于计算转弯
            float turns = bearingDelta(lastLocation, curLocation);
            if (turns == 0) {
                //说明转弯方向无改变，不需要计算
                continue;
            }
            // tempTurns[k] is the change from fix i to tempList[k + 1], so tempTurns is one
            // shorter than tempList.
            List<GpsLocationBean> tempList = ZebraCollectionUtil.newArrayList(lastLocation, curLocation);
            //下列方向角变化
            List<Float> tempTurns = ZebraCollectionUtil.newArrayList(turns);
            // Stays true when the window runs to the batch end; a gap over 25 s from fix i clears
            // it.
            boolean lastTurn = true;
            for (int j = i + 2; j < addLocations.size(); j++) {
                GpsLocationBean curLoc = addLocations.get(j);
                //当前点距离很远不需要计算转弯
                if (curLoc.getG_time() - lastLocation.getG_time() > MAX_TIME_GAP_MS) {
                    lastTurn = false;
                    break;
                }
                // Measured against the window's first fix, not the previous one, so each entry is
                // the accumulated heading change.
                float turn = bearingDelta(lastLocation, curLoc);
                tempList.add(curLoc);
                tempTurns.add(turn);
            }

            if (isConsistentTurn(tempTurns, tempList)) {
                //首先判断方向角的变化趋势
                HeadingSample headingSample = computeTurnState(tempTurns, tempList);
                // A window that reached the batch end with state 0 goes to prependAll, and the
                // outer loop stops, so later windows are not scanned in this call.
                if (lastTurn && headingSample.getState() == 0) {
                    //重返数据
                    prependAll(tempList);
                    break;
                }
                if (!isSignificant(headingSample)) {
                    //如果转弯不重要，继续
                    continue;
                }
                ManeuverEvent event = createEvent(tempList, tempTurns, headingSample);
                if (event != null) {
                    results.add(event);
                    // The outer loop carries on from the window start plus getState() + 1.
                    i = i + headingSample.getState();
                }
            }
        }
        return results;
    }


    /**
     * Keeps a turn that has a settle index or a largest change above 2 degrees, and whose rate,
     * the top speed from computeTurnState, exceeds 15. For example, state 0 with angle 1.5 fails,
     * and state 4 with rate 40 passes.
     */
    private boolean isSignificant(HeadingSample headingSample) {
        return (headingSample.getState() != 0 || !(headingSample.getAngle() <= MIN_ANGLE))
                && !(headingSample.getRate() <= TURN_ANGLE_LIMIT);
    }


    /**
     * Tracks the largest absolute change as angle and the highest speed seen as rate. For example,
     * with 1 s fixes and changes 10, 20, 25, -6, the window end is index 1, and -6 at index 4 sets
     * consistentTime to 1 and state to 4.
     */
    private HeadingSample computeTurnState(List<Float> turns, List<GpsLocationBean> tempList) {
        //initialTurnDirection
        float lastTurn = turns.get(0);
        HeadingSample headingSample = new HeadingSample();
        headingSample.setState(0);
        boolean hasDrift = false;
        //计算前1S的位置
        int sencond = findWindowEnd(tempList);
        int indexOfMax = 0;
        //最大的转率
        float turnRate = 0;
        int consistentTime = 0;
        for (Float tu : turns) {
            GpsLocationBean curLoc = tempList.get(indexOfMax);
            if (curLoc.getG_speed() > turnRate) {
                turnRate = curLoc.getG_speed();
            }
            //更新下标到下一个动作
            indexOfMax++;
            //turnMagnitude
            float absTu = Math.abs(tu);
            if (absTu > headingSample.getAngle()) {
                headingSample.setAngle(absTu);
            }
            // A change beyond 60 degrees returns at once with state 0 and rate unset, leaving
            // computeTurnAngle no steps to sum.
            if (headingSample.getAngle() > MAX_ANGLE) {
                return headingSample;
            }
            //计算时间
            BigDecimal timeInterval = new BigDecimal(tempList.get(indexOfMax).getG_time() - curLoc.getG_time());
            //timeOfTurnSegment
            int timeSecond = timeInterval.divide(new BigDecimal(1000), BigDecimal.ROUND_UP).intValue();
            // Changes up to findWindowEnd's index never add to consistentTime.
            if (indexOfMax > sencond) {
                //考虑形状
                if ((lastTurn > 0 && tu < 0) || (lastTurn < 0 && tu > 0)) {
                    // A reversal of 5 degrees or more counts as settled for the whole gap; smaller
                    // ones add one.
                    if (absTu >= SMALL_ANGLE) {
                        consistentTime = timeSecond;
                    } else {
                        //否则，+1
                        consistentTime++;
                    }
                    hasDrift = true;
                } else if (absTu <= 1) {
                    consistentTime++;
                    hasDrift = true;
                } else {
                    if (hasDrift) {
                        consistentTime = 0;
                        hasDrift = false;
                    }
                }
            }
            //时间超过了，表示当前的点就是转弯的状态点,后期的点可以参考此点
            if (consistentTime >= timeSecond) {
                headingSample.setState(indexOfMax);
                break;
            }
        }
        headingSample.setRate(turnRate);
        return headingSample;
    }


    /**
     * Change type is 2 when the first change is positive (the clockwise case in bearingDelta),
     * otherwise 1. Returns null when the sample is not reversed after computeTurnAngle.
     */
    private ManeuverEvent createEvent(List<GpsLocationBean> tempList, List<Float> tempTurns, HeadingSample headingSample) {
        float average = tempTurns.get(0);
        //最后一个方向角的变化
        HeadingSample computeTurnState = computeTurnAngle(tempTurns, tempList, headingSample);
        if (!computeTurnState.isReversed()) {
            return null;
        }
        return buildEvent(tempList,
                average > 0 ? 2 : 1, computeTurnState.getAngle(),
                computeTurnState.getOffset(), computeTurnState.getState());

    }


    /**
     * Rejects the window when a change before the one-second mark has the opposite sign to the
     * first. Otherwise, at least endIndex / 2 of those changes must exceed the first in size. With
     * fixes 1000 ms apart, endIndex is 1, the loop stops at once and 0 >= 0 passes.
     */
    private boolean isConsistentTurn(List<Float> turns, List<GpsLocationBean> tempList) {
        //找到的1S区间的结尾
        int endIndex = findWindowEnd(tempList);
        float lastTurn = turns.get(0);
        //找到该区间角度最大的，和该区间的角度进行比较
        float maxAbsTurn = Math.abs(lastTurn);
        float absTurn = Math.abs(lastTurn);
        //表示增加的次数大于减少的次数
        int upTime = 0;
        //排除首尾的情况，下标从1开始
        for (int i = 1; i < turns.size(); i++) {
            if (i >= endIndex - 1) {
                break;
            }
            float turn = turns.get(i);
            float curAbsTrun = Math.abs(turn);
            if (curAbsTrun > absTurn) {
                upTime++;
            }
            if (curAbsTrun > maxAbsTurn) {
                maxAbsTurn = Math.abs(curAbsTrun);
            }
            if ((lastTurn > 0 && turn < 0) || (lastTurn < 0 && turn > 0)) {
                return false;
            }
        }
        return upTime >= endIndex / 2;
    }


    /**
     * Index of the first fix at least 1000 ms after the window's first one, or 0 if none; times 0,
     * 400, 900, 1300 give 3.
     */
    private int findWindowEnd(List<GpsLocationBean> tempList) {
        GpsLocationBean cur = tempList.get(0);
        for (int i = 1; i < tempList.size(); i++) {
            if ((tempList.get(i).getG_time() - cur.getG_time()) >= 1 * 1000) {
                return i;
            }
        }
        return 0;
    }

    /**
     * 计算角度（BigDecimal）
     */
    private HeadingSample computeTurnAngle(List<Float> turns, List<GpsLocationBean> tempList,
                                           HeadingSample bestState) {
        int i = 0;
        BigDecimal angle = new BigDecimal(0);
        // For each step up to the fix before state, this adds average speed in m/s times step
        // seconds times the sine of the step-end change, signed by turn direction. For example, 36
        // and 36 km/h over 1 s at 30 degrees adds 10 × 1 × 0.5 = 5.0. A state below 2 leaves the
        // sum at 0.
        while (i < bestState.getState() - 1) {
            //方向角
            float bearing = turns.get(i);
            GpsLocationBean loc = tempList.get(i);
            i = i + 1;
            GpsLocationBean nextLocation = tempList.get(i);
            //计算夹角
            BigDecimal thetaInRadians = new BigDecimal(Math.sin(Math.toRadians(Math.abs(bearing))));
            BigDecimal time1 = new BigDecimal(nextLocation.getG_time() - loc.getG_time())
                    .divide(new BigDecimal(1000), 4, BigDecimal.ROUND_HALF_UP);
            //千米/小时转成米/秒
            BigDecimal velocity = new BigDecimal(nextLocation.getG_speed() + loc.getG_speed())
                    .divide(new BigDecimal(3.6 * 2), 4, BigDecimal.ROUND_HALF_UP);
            thetaInRadians = velocity.multiply(time1).multiply(thetaInRadians);
            //左转，后加，右转负
            if (bearing < 0) {
                angle = angle.subtract(thetaInRadians);
            } else {
                angle = angle.add(thetaInRadians);
            }
        }
        float amount = angle.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
        //转弯小于最大角度的时候是可以的,等于2度的时候的车道宽
        ZebraCollectionUtil.newHashMap();
        // Only a net offset from 2 to 15, rounded to one decimal, sets reversed and is stored as
        // offset.
        if (Math.abs(amount) >= MIN_ANGLE && Math.abs(amount) <= TURN_SUM_LIMIT) {
            bestState.setReversed(true);
            bestState.setOffset(Math.abs(amount));
        }
        return bestState;
    }

    /**
     * The event spans fixes 0..index, but max and average speed cover the whole window. time is
     * rounded to one decimal and then truncated, so 4560 ms becomes 4.6 and then 4. setMaxAcc
     * receives the largest change, and setLaneWidth receives the offset.
     */
    private ManeuverEvent buildEvent(List<GpsLocationBean> locations, int i, float angle, float laneWidth, int index) {
        BigDecimal speeds = new BigDecimal(0);
        ManeuverEvent event = new ManeuverEvent();
        event.setChangeType(i);
        //开始时间就是第一个
        event.setStartTime(new Date(locations.get(0).getG_time()));
        event.setEndTime(new Date(locations.get(index).getG_time()));
        BigDecimal bigDecimal = new BigDecimal(locations.get(index).getG_time() - locations.get(0).getG_time());
        bigDecimal = bigDecimal.divide(new BigDecimal(1000), 1, BigDecimal.ROUND_HALF_UP);
        event.setTime(bigDecimal.intValue());
        float maxSpeed = 0;
        for (GpsLocationBean loc : locations) {
            if (loc.getG_speed() > maxSpeed) {
                maxSpeed = loc.getG_speed();
            }
            speeds = speeds.add(new BigDecimal(loc.getG_speed()));
        }
        event.setMaxSpeed(maxSpeed);
        event.setAvgSpeed(speeds.divide(new BigDecimal(locations.size()), 1, BigDecimal.ROUND_HALF_UP).floatValue());
        event.setMaxAcc(angle);
        event.setLaneWidth(laneWidth);
        return event;
    }

    /**
     * Signed change across north: last 10 and cur 350 give -20, and last 350 and cur 10 give 20.
     * Other pairs use the plain difference, and changes of 0.1 or less count as 0.
     */
    private float bearingDelta(GpsLocationBean last, GpsLocationBean cur) {
        float temp;
        if (cur.getG_bearing() >= 270 && cur.getG_bearing() <= 360 && last.getG_bearing() >= 0 && last.getG_bearing() <= 90) {//逆时针
            temp = -(last.getG_bearing() + (360 - cur.getG_bearing()));
        } else if (cur.getG_bearing() >= 0 && cur.getG_bearing() <= 90 && last.getG_bearing() >= 270 && last.getG_bearing() <= 360) {//顺时针
            temp = cur.getG_bearing() + (360 - last.getG_bearing());
        } else {
            temp = cur.getG_bearing() - last.getG_bearing();
        }
        if (Math.abs(temp) <= 0.1) {
            return 0;
        }
        return temp;
    }

    /**
     * Demo feeding nine fixes through onData and printing each event as JSON.
     */
    public static void main(String[] s) {
        TurnDetector t = new TurnDetector();
        t.onData(new GpsLocationBean(30.35f, 1.9f, 0));
        t.onData(new GpsLocationBean(30.75f, 0.5f, 1000));
        t.onData(new GpsLocationBean(23.47f, 8.3f, 2000));
        t.onData(new GpsLocationBean(22.93f, 251.1f, 3000));
        t.onData(new GpsLocationBean(20.39f, 251.0f, 4000));
        t.onData(new GpsLocationBean(30.35f, 1.9f, 4000));
        t.onData(new GpsLocationBean(31.97f, 3.8f, 4000));
        t.onData(new GpsLocationBean(30.75f, 0.5f, 4000));
        t.onData(new GpsLocationBean(29.53f, 8.3f, 4000));
        List<ManeuverEvent> events = t.takeResults();
        for (ManeuverEvent event : events) {
            System.out.println(JSON.toJSONString(event));
        }

    }
}
