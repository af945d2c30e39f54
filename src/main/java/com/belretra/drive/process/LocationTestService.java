/*
 * Replays recorded GPS fixes from test_gps.csv into the GpsDispatcher, so driving logic can run
 * without real movement. onStartCommand starts TestDrivingThread unless a replay is already
 * running. The thread reads latitude, longitude, speed and bearing from each comma-separated line
 * and stamps the points one second apart, starting from the current time. It pushes one point
 * every 500 ms, so a track plays back at twice real speed. onDestroy clears canRunThread, which
 * ends the loop before the next line is pushed.
 */
package com.belretra.drive.process;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.belretra.drive.constants.DriveConstants;
import com.belretra.drive.controller.DrivingController;
import com.belretra.drive.executor.GpsDispatcher;
import com.belretra.drive.model.GpsLocationBean;
import com.belretra.drive.remotedebug.ZebraFileUtil;
import com.belretra.drive.utils.LocationServiceUtils;
import com.belretra.drive.utils.LogUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Date;

public class LocationTestService extends Service {

    private DrivingController drive;

    private boolean isThreadRunning = false;

    private TestDrivingThread testDrivingThread;

    /**
     * Volatile because onDestroy writes it on the main thread while the replay thread reads it for
     * every line.
     */
    private volatile boolean canRunThread = true;

    @Override
    public void onCreate() {
        super.onCreate();

        drive = DrivingController.getInstance(this);
        testDrivingThread = new TestDrivingThread();//模拟GPS数据线程
        isThreadRunning = false;

        /**初始化监听***/
        LocationServiceUtils.keepLocation(this);

        canRunThread = true;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!isThreadRunning) {
            LogUtil.d("ZebraDriveStatus", "开始-测试GPS数据...");
            try {
                if (testDrivingThread.isAlive() || !testDrivingThread.isInterrupted()) {
                    testDrivingThread.interrupt();
                }
                testDrivingThread.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            LogUtil.d("ZebraDriveStatus", "GPS数据测试已经在运行...");
        }

        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        canRunThread = false;
        LogUtil.d("ZebraDriveStatus", "结束-测试GPS数据...");
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public DrivingController getDrive() {
        return drive;
    }

    private class TestDrivingThread extends Thread {

        int status = 0;
        int count = 0;

        @Override
        public void run() {
            // The thread sets this flag itself, so it is true only while run executes and false
            // again once the file ends or an exception stops it.
            isThreadRunning = true;
            super.run();
            // The dispatcher is requested on the controller's trip service with the first flag
            // true, unlike the false, false used by LocationService.
            GpsDispatcher gpsDispatcher = GpsDispatcher.getInstance(drive.getTripService(), true, false);
            status = 0;
            count = 0;
            File file = ZebraFileUtil.getFile("test_gps.csv");
            BufferedReader br = null;
            try {
                long startTime = new Date().getTime();
                br = new BufferedReader(new FileReader(file));
                String line;
                // Each line is read before canRunThread is checked, so a stop takes effect before
                // that line is pushed.
                while ((line = br.readLine()) != null && canRunThread) {
                    String[] lineData = line.split(",");
                    GpsLocationBean bean = new GpsLocationBean();
                    // Fields 0 to 3 are latitude, longitude, speed and bearing, and extra columns
                    // are ignored; a short or non-numeric line throws and ends the replay.
                    bean.setG_lat(Float.parseFloat(lineData[0]));
                    bean.setG_lon(Float.parseFloat(lineData[1]));
                    bean.setG_speed(Float.parseFloat(lineData[2]));
                    bean.setG_bearing(Float.parseFloat(lineData[3]));

                    bean.setG_time(startTime);
                    bean.setRecord_uuid("test");
                    bean.setStatus(0);

                    // Example: started at T, the first three points carry T, T+1000 and T+2000,
                    // although they are pushed only 500 ms apart.
                    startTime += 1000;
                    gpsDispatcher.push(bean);

                    Thread.sleep(500);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            isThreadRunning = false;
        }

        public void execute(float speed) {
            int tSta = (speed >= DriveConstants.DriveStatusConstants.LISTEN_MIN_SPEED) ? 0 : 1;
            count++;
            if (tSta == 0) status = 1;
        }
    }
}
