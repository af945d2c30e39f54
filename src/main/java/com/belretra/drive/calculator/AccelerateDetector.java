/*
 * Splits a stream of GPS fixes into runs of steadily rising or falling speed and turns each run
 * into a CarAccelerateBean. Callers push fixes through onData onto a queue, and a worker thread
 * started by start2 runs processQueue. The worker polls each fix into updateWindow, and when a
 * window closes it computes the accelerations between neighbouring points. It keeps the run only
 * if its peak passes DriveConstants.MIN_ACC_THRESHOLD, and the result waits in accResults until
 * takeResults hands it over. The queue, the results and the running flag are guarded by monitor,
 * while gpsWindow is built by the worker and cleared under monitor.
 */
package com.belretra.drive.calculator;

import com.alibaba.fastjson.JSONObject;
import com.belretra.drive.constants.DriveConstants;
import com.belretra.drive.model.CarAccelerateBean;
import com.belretra.drive.model.GpsLocationBean;
import com.belretra.drive.utils.ZebraCollectionUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 加减速检测。根据GPS速度的变化识别加速、减速事件。
 */

public class AccelerateDetector extends DataBuffer<CarAccelerateBean, GpsLocationBean> {
    /**
     * Loop condition of processQueue; start2 sets it and clear resets it, both while holding
     * monitor.
     */
    private boolean running = false;
    private LinkedList<GpsLocationBean> gpsQueue = new LinkedList<>();
    /**
     * Lock and wait/notify object: onData notifies it after each add, and the worker waits on it
     * while the queue is empty.
     */
    private Object monitor = new Object();
    /**
     * Current run of fixes; its first two points give the direction of the speed change, and its
     * last two are compared with each new fix.
     */
    private List<GpsLocationBean> gpsWindow = new ArrayList<>();
    private List<CarAccelerateBean> accResults = new ArrayList<>();

    @Override
    public void start2() {
        // Resets all state before the worker starts, so events and fixes from an earlier run are
        // dropped.
        synchronized (this.monitor) {
            this.gpsWindow.clear();
            this.gpsQueue.clear();
            this.accResults.clear();
            this.running = true;
        }
        // Each call starts a new thread, but processQueue is synchronized on this, so a second
        // worker blocks until the first leaves its loop.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                processQueue();
            }
        });
        thread.start();
    }

    @Override
    public void clear() {
        // Does not notify monitor, so a worker blocked in processQueue only sees running as false
        // after the next onData wakes it.
        synchronized (this.monitor) {
            gpsQueue.clear();
            running = false;
            this.gpsWindow.clear();
            this.accResults.clear();
        }
    }

    @Override
    public void onData(GpsLocationBean e) {
        synchronized (this.monitor) {
            // Unlike DataBuffer.onData, this adds nothing to items and also queues a null; the
            // worker polls that null back as an empty queue and waits.
            gpsQueue.add(e);
            this.monitor.notifyAll();
        }
    }

    public GpsLocationBean poll() {
        synchronized (this.monitor) {
            if (gpsQueue.isEmpty()) {
                return null;
            } else {
                return gpsQueue.poll();
            }
        }
    }

    @Override
    public List<CarAccelerateBean> takeResults() {
        synchronized (this.monitor) {
            // Copies and empties the results under one lock, so each event is returned by exactly
            // one call.
            ArrayList<CarAccelerateBean> list = ZebraCollectionUtil.<CarAccelerateBean>newArrayList(accResults.iterator());
            accResults.clear();
            return list;
        }
    }

    // 将新的GPS点加入窗口；窗口结束时返回窗口内的全部点，否则返回null
    private List<GpsLocationBean> updateWindow(GpsLocationBean gpsLocationBean) {
        if (gpsLocationBean == null) {
            return null;
        }

        // The first fix only opens the window.
        if (gpsWindow.isEmpty()) {
            gpsWindow.add(gpsLocationBean);
            return null;
        }

        // With one point held, a second fix extends the window only if its speed differs, the
        // change is not a jump between 0 and 15, and it comes within MAX_ACC_WAIT_TIME. Otherwise
        // the new fix replaces the old point as the sole start.
        if (gpsWindow.size() == 1) {
            if (isSpeedChange(gpsWindow.get(0), gpsLocationBean)) {
                //do nothing
            } else {
                synchronized (this.monitor) {
                    gpsWindow.remove(0);
                }
            }
            gpsWindow.add(gpsLocationBean);
            return null;
        }

        GpsLocationBean g01 = gpsWindow.get(0);
        GpsLocationBean g02 = gpsWindow.get(1);
        GpsLocationBean g11 = gpsWindow.get(gpsWindow.size() - 1);
        GpsLocationBean g12 = gpsWindow.get(gpsWindow.size() - 2);

        // The first two points fix the run's direction; for example, speeds 20 then 25 give change
        // 5 and dir 1, and a fall gives -1.
        float change = g02.getG_speed() - g01.getG_speed();
        int dir = change == 0f ? 0: (change > 0f ? 1 : -1);
        // A flat start gives no direction, so the window restarts from its second point and the
        // new fix, and nothing is returned.
        if (dir == 0) {
            synchronized (this.monitor) {
                gpsWindow.clear();
            }
            gpsWindow.add(g02);
            gpsWindow.add(gpsLocationBean);
            return null;
        }

        // Passes the last window point (g11) as classifyPoint's first argument and the one before
        // it (g12) as its second.
        int c = classifyPoint(g11, g12, gpsLocationBean, dir);
        if (c == 1 || c == 2) {
            // Copies the window before clearing it, because the returned run must survive the
            // reset.
            List<GpsLocationBean> list = new ArrayList<>();
            list.addAll(gpsWindow);
            synchronized (this.monitor) {
                gpsWindow.clear();
            }
            // 保留窗口的最后一个点作为新窗口的起点
            if (c == 1) {
                gpsWindow.add(g11);
            }
            gpsWindow.add(gpsLocationBean);
            return list;
        } else {
            gpsWindow.add(gpsLocationBean);
            return null;
        }
    }

    // 返回 0：继续当前窗口，1：结束窗口并保留最后一个点，2：结束窗口
    private int classifyPoint(GpsLocationBean g12, GpsLocationBean g11, GpsLocationBean gpsLocationBean, int dir) {
        // A gap of at least MAX_ACC_WAIT_TIME from the last window point ends the run, and the
        // last point is not kept.
        if (gpsLocationBean.getG_time() - g12.getG_time() >= DriveConstants.MAX_ACC_WAIT_TIME) {
            return 2;
        }
        if (isZeroToFast(g12, gpsLocationBean)) {
            return 2;
        }
        // change0 is the new fix minus the first argument, and change1 is the first argument minus
        // the second, that is, the window's last step.
        float change0 = gpsLocationBean.getG_speed() - g12.getG_speed();
        float change1 = g12.getG_speed() - g11.getG_speed();
        // Speed still moving with the run continues it; for example, with dir 1, a last point of
        // 30 and a new fix of 32 give change0 = 2.
        if (((change0 > 0f) && (dir > 0)) || ((change0 < 0f) && (dir < 0))) {
            return 0;
        }

        // The last step followed the trend but the new fix turns against it. For example, a last
        // speed of 50 and a new fix of 48 one second later give sdRate 0.96 and acc = -2/3.6 ≈
        // -0.56, inside (-2, 0), so the fix merges. A drop to 40 gives sdRate 0.8 and returns 1.
        // When the last speed is 0, the ratio is infinite or NaN, so b0 fails.
        if (((change1 < 0f) && (dir < 0)) || ((change1 > 0f) && (dir > 0))) {
            float acc = calcAcceleration(gpsLocationBean, g12);
            float sdRate = gpsLocationBean.getG_speed() / g12.getG_speed();

            boolean b0 = sdRate >= 0.9 && sdRate <= 1.1;
            if (!b0) {
                return 1;
            }
            boolean b1 = acc > 0f && acc < 1f;
            boolean b2 = acc < 0f && acc > -2f;
            // 两个点合并
            if (b1 || b2 || acc == 0f) {
                return 0;
            }
        } else if ((dir > 0 && change0 > 0) || (dir < 0 && change0 < 0)) {
            // 两个点合并
            return 0;
        }
        // Any other turn against the trend ends the window and keeps its last point for the next
        // run.
        return 1;
    }

    /**
     * Converts the speed difference as km/h to m/s and divides it by the time gap, taking g_time
     * in milliseconds.
     */
    private float calcAcceleration(GpsLocationBean gpsLocationBean, GpsLocationBean g12) {
        float sA = (gpsLocationBean.getG_speed() - g12.getG_speed()) / 3.6f;
        float sT = (gpsLocationBean.getG_time() - g12.getG_time()) / 1000f;
        return sA / sT;
    }

    /**
     * True for a jump between standstill and 15 or more in either direction; the window treats
     * such a jump as a break, not as acceleration.
     */
    private boolean isZeroToFast(GpsLocationBean de0, GpsLocationBean de1) {
        return (de0.getG_speed() == 0 && de1.getG_speed() >= 15f)
                || (de0.getG_speed() >= 15f && de1.getG_speed() == 0f);
    }

    private boolean isSpeedChange(GpsLocationBean de0, GpsLocationBean de1) {
        return de0.getG_speed() != de1.getG_speed() && !isZeroToFast(de0, de1)
                && (de1.getG_time() - de0.getG_time() < DriveConstants.MAX_ACC_WAIT_TIME);
    }

    /**
     * Runs until running is false; producers lock only monitor, not this, so they are never
     * blocked by the loop itself.
     */
    public synchronized void processQueue() {
        while (running) {
            GpsLocationBean gpsLocationBean = poll();
            if (gpsLocationBean == null) {
                // An interrupt falls through to the next pass, which rechecks running and the
                // queue.
                synchronized (this.monitor) {
                    try {
                        monitor.wait();
                    } catch (InterruptedException e) {
                    }
                }
                continue;
            }

            List<GpsLocationBean> list = updateWindow(gpsLocationBean);
            if (ZebraCollectionUtil.isEmpty(list)) {
                continue;
            }

            List<Float> accList = new ArrayList<>(list.size() - 1);
            float maxAcc = 0, maxSpeed = 0;
            // 绝对值最大的加速度，保留符号
            float peakAcc = 0;
            GpsLocationBean m = null;
            GpsLocationBean prev = null;
            // Keeps the step with the largest absolute acceleration, together with its signed
            // value, the speed it reached and its ending fix. For example, 10, 14 and 22 km/h one
            // second apart give steps of 1.1 and 2.2, so peakAcc is 2.2 and m is the 22 km/h fix.
            for (GpsLocationBean de : list) {
                if (prev != null) {
                    float acc = safeAcceleration(prev, de);
                    if (Math.abs(acc) > maxAcc) {
                        maxAcc = Math.abs(acc);
                        maxSpeed = de.getG_speed();
                        peakAcc = acc;
                        m = de;
                    }
                    accList.add(acc);
                }
                prev = de;
            }

            // The event spans from the first to the last fix of the run; a null result means the
            // peak was too small.
            CarAccelerateBean result = buildResult(list.get(0), list.get(list.size() - 1), peakAcc, maxSpeed, m);
            if (result != null) {
                synchronized (this.monitor) {
                    this.accResults.add(result);
                }
            }
        }
    }

    /**
     * The average acceleration runs straight from the first fix to the last, and the event counts
     * as a speed-up when the signed peak is positive.
     */
    private CarAccelerateBean buildResult(GpsLocationBean begin, GpsLocationBean end, float maxAcc, float maxSpeed, GpsLocationBean m) {
        if (begin == null || end == null) {
            return null;
        }
        float avgAcc = safeAcceleration(begin, end);
        if (Math.abs(maxAcc) <= DriveConstants.MIN_ACC_THRESHOLD) {
            return null;
        }
        CarAccelerateBean b = new CarAccelerateBean();
        b.setAccelerate(maxAcc > 0f);
        b.setMaxAcceleration(maxAcc);
        b.setAvgAcceleration(avgAcc);
        b.setStartTime(begin.getG_time());
        b.setEndTime(end.getG_time());

        b.setMaxAccSpeed(maxSpeed);
        // Both the start GPS and the lat,lon string come from the peak fix, not from the run's
        // first fix.
        b.setStartGps(m);
        b.setGps(m.getG_lat() + "," + m.getG_lon());
        return b;
    }

    /**
     * Returns 0 for equal timestamps or for a jump between 0 and more than 15; exactly 15 is not
     * caught here, although isZeroToFast counts it. Otherwise it computes (Δspeed/3.6)/(Δt/1000),
     * with BigDecimal division at 4 places and the result rounded half-up to 1 place. For example,
     * 36 to 54 over 2000 ms gives 5.0000/2.0000 = 2.5.
     */
    private float safeAcceleration(GpsLocationBean pre, GpsLocationBean next) {
        if (next.getG_time() == pre.getG_time()) {
            return 0f;
        }
        if (pre.getG_speed() == 0f && next.getG_speed() > 15f) {
            return 0f;
        }
        if (pre.getG_speed() > 15f && next.getG_speed() == 0f) {
            return 0f;
        }

        BigDecimal sT = new BigDecimal(next.getG_time() - pre.getG_time()).divide(new BigDecimal(1000), 4, BigDecimal.ROUND_HALF_UP);
        BigDecimal sA = new BigDecimal(next.getG_speed() - pre.getG_speed()).divide(new BigDecimal(3.6d), 4, BigDecimal.ROUND_HALF_UP);
        BigDecimal divide = sA.divide(sT, 1, BigDecimal.ROUND_HALF_UP);
        return divide.floatValue();
    }

    /**
     * Replays a CSV of lat, lon, speed, bearing and yyyyMMddHHmmss time through the detector. It
     * then prints decelerations with a peak ≤ -3 and, after a separator, accelerations with a peak
     * ≥ 2, as JSON.
     */
    public static void main(String[] args) {
        File file = new File("/Users/sample/Downloads/data1.csv");
        DateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
        AccelerateDetector detector = new AccelerateDetector();
        detector.start2();

        try {
            BufferedReader reader = new BufferedReader(new FileReader(file));
            String line;
            while ((line = reader.readLine()) != null) {
                String[] arr = line.split(",");
                GpsLocationBean location = new GpsLocationBean();
                location.setG_lat(Float.parseFloat(arr[0]));
                location.setG_lon(Float.parseFloat(arr[1]));
                location.setG_speed(Float.parseFloat(arr[2]));
                location.setG_bearing(Float.parseFloat(arr[3]));
                location.setG_time(df.parse(arr[4]).getTime());
                detector.onData(location);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Returns only the events the worker has finished by this point; it does not wait for
        // fixes still queued.
        List<CarAccelerateBean> accelerationBeans = detector.takeResults();
        for (CarAccelerateBean bean: accelerationBeans) {
            if (!bean.isAccelerate() && bean.getMaxAcceleration() <= -3.0f) {
                System.out.println(JSONObject.toJSONString(bean));
            }
        }

        System.out.println("--------------------------------------");

        for (CarAccelerateBean bean: accelerationBeans) {
            if (bean.isAccelerate() && bean.getMaxAcceleration() >= 2.0f) {
                System.out.println(JSONObject.toJSONString(bean));
            }
        }
    }
}
