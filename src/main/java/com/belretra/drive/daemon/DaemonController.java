/*
 * Exposes the daemon API as one shared object that forwards each call to a DaemonControlFacade
 * created by reflection. If that class cannot be loaded or instantiated, daemonApi stays null and
 * every method becomes a silent no-op, so callers never check whether the daemon module is
 * present. The stack trace of that failure is printed only when logging is enabled.
 */
package com.belretra.drive.daemon;

import android.content.Context;

import com.belretra.base.daemon.DaemonApi;
import com.belretra.drive.utils.LogUtil;

public class DaemonController implements DaemonApi {

    DaemonApi daemonApi;

    private DaemonController(){
        if(daemonApi==null){
            try {
                Class interF = DaemonApi.class;

                Class c = Class.forName("com.belretra.drive.daemon.DaemonControlFacade");

                // newInstance runs twice: the first object only serves the type check, and the
                // second is the one kept.
                if(interF.isInstance(c.newInstance())){
                    daemonApi = (DaemonApi) c.newInstance();
                }
            } catch (Exception e) {
                if(LogUtil.isLogable()){
                    e.printStackTrace();
                }
            }
        }
    }

    public final static DaemonController getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Holder idiom: INSTANCE is built on the first getInstance call, and class initialisation
     * makes that creation happen once, even across threads.
     */
    private static class InstanceHolder {
        private static final DaemonController INSTANCE = new DaemonController();
    }



    @Override
    public void startDaemonService(Context context) {
        if(daemonApi!=null){
            daemonApi.startDaemonService(context);
        }
    }

    @Override
    public void startNotificationService(Context context) {
        if(daemonApi!=null){
            daemonApi.startNotificationService(context);
        }
    }

    @Override
    public void startDaemonAlarm(Context context) {
        if(daemonApi!=null){
            daemonApi.startDaemonAlarm(context);
        }
    }

    @Override
    public void creatWatchFile() {
        if(daemonApi!=null){
            daemonApi.creatWatchFile();
        }
    }

    @Override
    public void removeWatchFile() {
        if(daemonApi!=null){
            daemonApi.removeWatchFile();
        }
    }

    @Override
    public void startRepeatAlarm(Context context, Class clazz, String action, int intervalTime) {
        if(daemonApi!=null){
            daemonApi.startRepeatAlarm(context, clazz, action, intervalTime);
        }
    }

    @Override
    public void registerDaemonReciver(Context context) {
        if(daemonApi!=null){
            daemonApi.registerDaemonReciver(context);
        }
    }
}
