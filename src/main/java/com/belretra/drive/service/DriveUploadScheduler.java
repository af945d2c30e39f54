/*
 * Runs periodic upload work on a scheduled thread pool held by a singleton. Every 15 seconds after
 * a 30-second delay, it loads all stored trips and deletes ended trips marked invalid along with
 * their queued uploads. For other ended trips missing an end request, it re-queues track and end
 * requests, then asks UploadProcessor to process each remaining trip key. Every 60 seconds it also
 * uploads GPS files and logs, and in lab mode a third task uploads lab data. Each task skips its
 * run while the SDK is expired, and the pool is not created while it is already expired.
 */
package com.belretra.drive.service;

import com.belretra.drive.constants.GlobalSwitch;
import com.belretra.drive.dao.UploadDao;
import com.belretra.drive.laboratory.DataUploader;
import com.belretra.drive.model.DriveMapDO;
import com.belretra.drive.model.RunningBean;
import com.belretra.drive.model.UploadDO;
import com.belretra.drive.model.ZebraResult;
import com.belretra.drive.remotedebug.LogUploader;
import com.belretra.drive.remotedebug.ZebraFileUtil;
import com.belretra.drive.upload.GpsFileUploader;
import com.belretra.drive.upload.UploadProcessor;
import com.belretra.drive.utils.ZebraCollectionUtil;
import com.belretra.net.NetWorkUtils;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 服务状态—上传队列发送
 */

public class DriveUploadScheduler {   
    private static DriveUploadScheduler instance;
    /**
     * Null until scheduleTasks runs with the SDK unexpired, and again after stopScheduler;
     * restartIfNeeded relies on that null to rebuild.
     */
    private ScheduledExecutorService scheduler;
    /**
     * Shared by the trip task; the constructor gives it the trip store, upload DAO and event
     * service, and getUploader exposes it.
     */
    private UploadProcessor uploader = new UploadProcessor();
    private TripRepository tripStore;
    private UploadDao localRepo;
    private DriveMapService mapService;

    /**
     * Arguments are used only to build the first instance; later calls return it unchanged.
     */
    public synchronized static DriveUploadScheduler getInstance(UploadDao repo, TripRepository tripRepo, DriveControllerEventService eventService, DriveMapService driveMapService) {
        if (instance == null) {
            instance = new DriveUploadScheduler(repo, tripRepo, eventService, driveMapService);
        }
        return instance;
    }

    private DriveUploadScheduler(UploadDao localRepo, TripRepository tripStore, DriveControllerEventService eventService, DriveMapService mapService) {
        this.uploader.setRunningService(tripStore);
        this.uploader.setUploadDao(localRepo);
        this.uploader.setEventService(eventService);
        this.tripStore = tripStore;
        this.localRepo = localRepo;
        this.mapService = mapService;
        scheduleTasks();
    }

    private void scheduleTasks() {
        if (SdkInfoManager.getInstance().isExpired()) {
            return;
        }
        // This guard keeps a second call from adding duplicate tasks to a live pool.
        if (this.scheduler == null) {
            //实验模式时，多启动一个线程
            this.scheduler = Executors.newScheduledThreadPool(GlobalSwitch.isLab() ? 3 : 2);
            // The fixed delay counts from the end of each run, so a slow pass never overlaps the
            // next. An exception escaping run would stop all later runs of this task.
            this.scheduler.scheduleWithFixedDelay(new Runnable() {
                @Override
                public void run() {
                    //无网络不执行
                    if (GlobalSwitch.netState == NetWorkUtils.NetState.NET_NO || GlobalSwitch.netState == NetWorkUtils.NetState.NET_UNKNOWN) {
                        ZebraFileUtil.writeDebugFileToSD("post failed net" + GlobalSwitch.netState.name());
                        return;
                    }
                    //sdk过期不执行
                    if (SdkInfoManager.getInstance().isExpired()) {
                        return;
                    }
                    List<RunningBean> tripList = tripStore.getAllTrips();
                    // The set removes duplicate keys so each trip is processed once per pass; its
                    // iteration order is unspecified.
                    Set<String> set = new HashSet<>();
                    if (ZebraCollectionUtil.isNotEmpty(tripList)) {
                        for (RunningBean runningBean : tripList) {
                            //行程被判定为无效行程时，直接删除
                            if (runningBean.isEnd() && !runningBean.isValid()) {
                                // Deleted trips are not added to the key set, so nothing further
                                // is uploaded for them in this pass.
                                tripStore.deleteTripByKey(runningBean.getKey());
                                localRepo.deleteUploadsByKey(runningBean.getKey());
                                continue;
                            }
                            //行程已经结束，检查track与end情况
                            if (runningBean.isEnd()) {
                                // Only ended trips are checked; a trip still in progress goes
                                // straight to the key set.
                                ZebraResult<Boolean> checkResultZebraResult = checkTrackUploaded(runningBean);
                                if (!checkResultZebraResult.isSuccess()) {
                                    recoverTrack(runningBean, checkResultZebraResult);
                                }
                            }
                            set.add(runningBean.getKey());
                        }
                    }
                    Iterator<String> iterator = set.iterator();
                    while (iterator.hasNext()) {
                        // Keys are handled one after another on this pool thread, so a slow trip
                        // delays the rest of the pass.
                        uploader.processPending(iterator.next());
                    }
                }
            }, 30 * 1000L, 15 * 1000L, TimeUnit.MILLISECONDS);
            this.scheduler.scheduleWithFixedDelay(new Runnable() {
                @Override
                public void run() {
                    //sdk过期不执行
                    if (SdkInfoManager.getInstance().isExpired()) {
                        return;
                    }

                    GpsFileUploader.uploadPending();
                    LogUploader.uploadAll();

                }
            }, 30 * 1000L, 60 * 1000L, TimeUnit.MILLISECONDS);

            if (GlobalSwitch.isLab()) {
                this.scheduler.scheduleWithFixedDelay(new Runnable() {
                    @Override
                    public void run() {
                        //sdk过期不执行
                        if (SdkInfoManager.getInstance().isExpired()) {
                            return;
                        }
                        DataUploader.uploadAll();

                    }
                }, 30 * 1000L, 60 * 1000L, TimeUnit.MILLISECONDS);
            }


        }
    }

    /**
     * For "no_track", the track is rebuilt from stored map points. The first and last points give
     * the start and end GPS, and the processed data is queued with a time one millisecond before
     * the trip's end time; with no stored points nothing is rebuilt. In every case the trip's
     * running request is queued again afterwards.
     */
    private void recoverTrack(RunningBean runningBean, ZebraResult<Boolean> checkResultZebraResult) {
        if ("no_track".equals(checkResultZebraResult.getMsg())) {
            List<DriveMapDO> driveMapDOList = this.mapService.findAll(runningBean.getKey());
            if (ZebraCollectionUtil.isNotEmpty(driveMapDOList)) {
                runningBean.setStarGps(driveMapDOList.get(0).latLang());
                runningBean.setEndGps(driveMapDOList.get(driveMapDOList.size() - 1).latLang());
                String data = this.mapService.process(driveMapDOList);
                this.localRepo.enqueueTrack(data, runningBean.getKey(), runningBean.getEndTime() - 1);
            }
        }
        this.localRepo.enqueueRunningRequest(runningBean);
    }

    /**
     * Example: a trip that ended 9 minutes ago returns success without looking at the queue. After
     * 10 minutes, the pending uploads for its key decide the result. An empty list gives no_track
     * and an entry ending in end/v2 gives success. Otherwise, any add_track entry gives has_track,
     * and none gives no_track.
     */
    private ZebraResult<Boolean> checkTrackUploaded(RunningBean runningBean) {
        if (System.currentTimeMillis() - runningBean.getEndTime() < 10 * 60 * 1000) {
            return ZebraResult.createSuccess(true);
        }
        List<UploadDO> uploadDOList = this.localRepo.getPendingUploadsByKey(runningBean.getKey());
        if (ZebraCollectionUtil.isEmpty(uploadDOList)) {
            return ZebraResult.createError("no_track", -1);
        }
        boolean hasAddTrack = false;
        boolean hasEnd = false;
        for (UploadDO uploadDO : uploadDOList) {
            if (!hasEnd && uploadDO.getUri().endsWith("end/v2")) {
                hasEnd = true;
            }
            if (!hasAddTrack && uploadDO.getUri().endsWith("add_track")) {
                hasAddTrack = true;
            }
        }
        if (hasEnd) {
            return ZebraResult.createSuccess(true);
        } else {
            return ZebraResult.createError(hasAddTrack ? "has_track" : "no_track", -1);
        }
    }


    public UploadProcessor getUploader() {
        return uploader;
    }

    /**
     * Does nothing while a live scheduler exists. A shut-down one is dropped and rebuilt, and a
     * missing one is created, each still subject to the expiry check.
     */
    public void restartIfNeeded() {
        if (this.scheduler == null) {
            scheduleTasks();
        } else if (this.scheduler.isShutdown()) {
            stopScheduler();
            scheduleTasks();
        }
    }

    /**
     * shutdownNow interrupts running tasks and drops waiting ones; nulling the field lets
     * scheduleTasks build a new pool.
     */
    public void stopScheduler() {
        if (this.scheduler != null) {
            this.scheduler.shutdownNow();
            this.scheduler = null;
        }
    }
}
