/*
 * Runs as a notification listener service whose only work is watching the SD watch directory for
 * deletions. onCreate installs a WybFileObserver and onDestroy stops it. Any delete event there,
 * such as removeWatchFile deleting the location file, calls startDaemonService, which reaches
 * SchedulingService.keepLocation.
 */
package com.belretra.drive.daemon;

import android.annotation.SuppressLint;
import android.os.FileObserver;
import android.service.notification.NotificationListenerService;

import com.belretra.drive.remotedebug.ZebraFileUtil;

@SuppressLint({"OverrideAbstract", "NewApi"})
public class DaemonNotificationService extends NotificationListenerService {
    // Static so that a re-created service stops the previous observer before replacing it.
    private static FileObserver fileObserver;

    @Override
    public void onCreate() {
        super.onCreate();
        startWatcher();
    }

    /**
     * 监听文件夹发生的变化
     */
    private void startWatcher() {
        if (fileObserver != null) {
            fileObserver.stopWatching();
        }

        fileObserver = new WybFileObserver(
                ZebraFileUtil.ROOT_PATH_SD + DaemonControlFacade.WATCH_DIR,
                FileObserver.DELETE);//只监听文件的删除事件
        fileObserver.startWatching();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (fileObserver != null) {
            fileObserver.stopWatching();
        }
    }

    private class WybFileObserver extends FileObserver {
        public WybFileObserver(String path, int mask) {
            super(path, mask);
        }

        @Override
        public void onEvent(int event, String path) {
            // The event type and path are not checked; the DELETE mask already limits what
            // arrives. A new facade per event works because startDaemonService uses no facade
            // state.
            DaemonControlFacade daemonControlFacade = new DaemonControlFacade();
            daemonControlFacade.startDaemonService(getApplicationContext());
        }
    }
}
