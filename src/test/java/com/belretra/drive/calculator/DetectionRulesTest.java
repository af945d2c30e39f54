package com.belretra.drive.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.belretra.drive.model.BrakingBean;
import com.belretra.drive.model.CarAccelerateBean;
import com.belretra.drive.model.CarSpeedBean;
import com.belretra.drive.model.CarTurningBean;
import com.belretra.drive.model.GpsLocationBean;
import com.belretra.drive.model.Motion;
import com.belretra.drive.service.DriveDataManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The GPS rules a trip's behaviours come from, on input that crosses and misses each threshold. */
@RunWith(RobolectricTestRunner.class)
public class DetectionRulesTest {

    private static GpsLocationBean fix(float speed, float bearing, long seconds) {
        return new GpsLocationBean(speed, bearing, 1_000_000L + seconds * 1000);
    }

    @Test
    public void accelerationAndBrakingCountOnlyBeyondTwoMetresPerSecondSquared() throws Exception {
        AccelerateDetector detector = new AccelerateDetector();
        detector.start2();
        // 5 km/h per second (1.4 m/s²): too gentle; 10 km/h per second (2.8): harsh acceleration;
        // -12 km/h per second (-3.3): harsh braking.
        float[] speeds = {20, 25, 30, 35, 35, 35, 45, 55, 65, 65, 65, 53, 41, 29, 29, 29, 35};
        for (int i = 0; i < speeds.length; i++) {
            detector.onData(fix(speeds[i], 0, i));
        }
        List<CarAccelerateBean> results = new ArrayList<>();
        for (int i = 0; i < 50 && results.size() < 2; i++) {
            Thread.sleep(20);
            results.addAll(detector.takeResults());
        }
        detector.clear();
        assertEquals(2, results.size());
        assertTrue(results.get(0).isAccelerate());
        assertEquals(2.8f, results.get(0).getMaxAcceleration(), 0.001f);
        assertFalse(results.get(1).isAccelerate());
        assertEquals(-3.3f, results.get(1).getMaxAcceleration(), 0.001f);
    }

    @Test
    public void sharpTurnIsFoundWhereTheBearingSwingsButNotOnAStraightOrAGentleCurve() {
        TurnCornerCalculator turns = new TurnCornerCalculator();
        turns.start2();
        long t = 0;
        for (int i = 0; i < 20; i++) turns.onData(fix(30, 0, t++));
        for (int i = 1; i <= 6; i++) turns.onData(fix(25, i * 15, t++));
        for (int i = 0; i < 20; i++) turns.onData(fix(30, 90, t++));
        List<CarTurningBean> found = turns.takeResults();
        assertEquals(1, found.size());
        assertEquals(90f, found.get(0).getTurnAngle(), 15f);

        TurnCornerCalculator gentle = new TurnCornerCalculator();
        gentle.start2();
        for (int i = 0; i < 46; i++) gentle.onData(fix(30, i, i));
        assertTrue(gentle.takeResults().isEmpty());
    }

    @Test
    public void speedingIsAStretchAtOrAbove130WhenTheRoadIsUnknown() {
        RunningSpeedCalculator speed = new RunningSpeedCalculator();
        float[] speeds = {100, 120, 129, 130, 140, 125, 110};
        for (int i = 0; i < speeds.length; i++) speed.onData(fix(speeds[i], 0, i * 10));
        List<CarSpeedBean> stretches = speed.takeResults();
        assertEquals(1, stretches.size());
        assertEquals(Long.valueOf(1_030_000L), stretches.get(0).getStarTime());
        assertEquals(140f, stretches.get(0).getSpeed(), 0f);
        assertEquals(Long.valueOf(20), stretches.get(0).getTime());

        RunningSpeedCalculator below = new RunningSpeedCalculator();
        for (int i = 0; i < speeds.length; i++) below.onData(fix(Math.min(speeds[i], 129.9f), 0, i * 10));
        assertTrue(below.takeResults().isEmpty());
    }

    @Test
    public void jamTimeIsTheSlowStretchBetweenStopsAveragingUnder15() {
        StopTimeCalculator jam = new StopTimeCalculator();
        float[] slow = {0, 5, 8, 10, 0};
        for (int i = 0; i < slow.length; i++) jam.onData(fix(slow[i], 0, i * 10));
        assertEquals(Long.valueOf(30_000), jam.takeResults().get(0));

        StopTimeCalculator moving = new StopTimeCalculator();
        float[] fast = {0, 30, 40, 35, 0};
        for (int i = 0; i < fast.length; i++) moving.onData(fix(fast[i], 0, i * 10));
        assertEquals(Long.valueOf(0), moving.takeResults().get(0));
    }

    @Test
    public void twoSlowStretchesInOneBatchAreEachCountedOnce() {
        StopTimeCalculator jam = new StopTimeCalculator();
        float[] slow = {0, 5, 8, 10, 0, 5, 8, 10, 0};
        for (int i = 0; i < slow.length; i++) jam.onData(fix(slow[i], 0, i * 10));
        assertEquals(Long.valueOf(60_000), jam.takeResults().get(0));
    }

    @Test
    public void brakeFoundInTheSensorSamplesCarriesTheTimeItBegan() {
        Application app = RuntimeEnvironment.getApplication();
        DriveDataManager manager = DriveDataManager.getInstance(app, null);
        manager.start();
        try {
            // the last fix: 60 km/h, just now
            app.sendBroadcast(new Intent("update_view_broadcast_receiver")
                    .putExtra("data_time", System.currentTimeMillis()).putExtra("data_speed", 60f));
            shadowOf(Looper.getMainLooper()).idle();
            // 3 m/s² held in one direction for 0.9 s, then the direction turns round
            BrakingDetector detector = new BrakingDetector();
            for (int i = 0; i <= 12; i++) {
                Motion m = new Motion();
                m.setAcceleration(3.0);
                m.setAccelerationDirection(i < 10 ? 0.0 : 180.0);
                m.setCollectTime(1_000_000L + i * 100);
                detector.onData(m);
            }
            List<BrakingBean> brakes = detector.takeResults();
            assertEquals(1, brakes.size());
            assertEquals(1_000_000L, brakes.get(0).getBeginTime());
        } finally {
            manager.stop();
        }
    }
}
