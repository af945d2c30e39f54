/*
 * Keeps one partial CPU wake lock held for as long as some named caller needs it. Immediate
 * holders go in wakeKeeper, while timed holders go in weekWakeKeeper and share a single wakeupTime
 * deadline. The wakeup methods add a name and may acquire the lock. sleep removes a name and
 * releases only when no immediate holder is left and no timed holder is due, and sleepNow drops
 * everything. Both acquireWakeLock and releaseWakeLock are synchronized and test whether wakeLock
 * is null, so the lock is acquired once and released once however many holders stack up.
 */
package com.belretra.drive.power;

import android.content.Context;
import android.os.PowerManager;

import com.belretra.drive.remotedebug.ZebraFileUtil;
import com.belretra.drive.utils.ZebraCollectionUtil;
import com.belretra.drive.utils.ZebraStringUtil;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

public class WakeLockManager implements WybPowerManager {
    private Context context;
    /**
     * Created by the first getInstance call and reused afterwards; only that first call's Context
     * is ever stored.
     */
    private static WakeLockManager INSTANCE = null;
    private volatile PowerManager.WakeLock wakeLock = null;

    /**
     * Deadline in epoch milliseconds shared by every timed holder; each wakeupAt overwrites it,
     * and 0 means already due.
     */
    private AtomicLong wakeupTime = new AtomicLong(0);
    private Set<String> wakeKeeper = Collections.synchronizedSet(new HashSet<>());
    private Set<String> weekWakeKeeper = Collections.synchronizedSet(new HashSet<>());

    private WakeLockManager(Context context){
        this.context = context;
    }

    public synchronized static WakeLockManager getInstance(Context context) {
        if(INSTANCE == null){
            INSTANCE = new WakeLockManager(context);
        }
        return INSTANCE;
    }

    private synchronized void acquireWakeLock(){
        // The null check turns repeated acquires into no-ops, so the single release in
        // releaseWakeLock balances the one acquire.
        if(wakeLock == null){
            ZebraFileUtil.writeDebugFileToSD( "acquire wake lock : " + getKeeper());
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            wakeLock = powerManager.newWakeLock(PowerManager.ON_AFTER_RELEASE
                    | PowerManager.PARTIAL_WAKE_LOCK, "ZebraDrive");
            wakeLock.acquire();
        }
    }

    private synchronized void releaseWakeLock(){
        if(wakeLock != null){
            ZebraFileUtil.writeDebugFileToSD("release wake lock : " + getKeeper());
            wakeLock.release();
            wakeLock = null;
        }
    }

    @Override
    public void wakeup() {
        // Example: wakeupAt("geo", now + 60000) stores the deadline but acquires nothing; a
        // wakeup() call after that minute has passed acquires.
        if(ZebraCollectionUtil.isNotEmpty(weekWakeKeeper)) {
            if (System.currentTimeMillis() > wakeupTime.get()) {
                acquireWakeLock();
            }
        }
    }

    @Override
    public void wakeupAt(String invoker, long timestamp) {
        if(ZebraStringUtil.isNotBlank(invoker)){
            weekWakeKeeper.add(invoker);
        }

        wakeupTime.set(timestamp);
        wakeup();
    }

    @Override
    public void wakeupNow(String invoker) {
        if(ZebraStringUtil.isNotBlank(invoker)){
            wakeKeeper.add(invoker);
        }

        acquireWakeLock();
    }

    @Override
    public void wakeupNowWithRemoveInvoker(String invoker) {
        // Drops every holder and the deadline, leaving only this invoker.
        wakeKeeper.clear();
        weekWakeKeeper.clear();
        wakeupTime.set(0);

        wakeKeeper.add(invoker);

        acquireWakeLock();
    }

    @Override
    public void sleep(String invoker) {

        if(ZebraStringUtil.isNotBlank(invoker) && wakeKeeper.contains(invoker)){
            wakeKeeper.remove(invoker);
        }

        if(ZebraStringUtil.isNotBlank(invoker) && weekWakeKeeper.contains(invoker)){
            weekWakeKeeper.remove(invoker);
        }

        // Any immediate holder keeps the lock regardless of the timed holders.
        if(ZebraCollectionUtil.isNotEmpty(wakeKeeper)){
            return ;
        }

        // A timed holder whose deadline has already passed keeps the lock held; release happens
        // only if none remain or the deadline is still ahead.
        if(ZebraCollectionUtil.isEmpty(weekWakeKeeper) || System.currentTimeMillis() < wakeupTime.get()){
            releaseWakeLock();
        }
    }

    @Override
    public void sleepNow() {
        weekWakeKeeper.clear();
        wakeupTime.set(0);
        wakeKeeper.clear();
        releaseWakeLock();
    }

    @Override
    public Set<String> getKeeper() {
        // Builds a new set merging both holder kinds, so callers never touch the internal sets.
        Set<String> tmp = ZebraCollectionUtil.newHashSet(wakeKeeper.iterator());
        tmp.addAll(weekWakeKeeper);

        return tmp;
    }
}
