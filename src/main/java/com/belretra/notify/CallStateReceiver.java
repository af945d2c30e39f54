/*
 * Turns phone state broadcasts into timed DriveCallBean records for a callback. Each broadcast is
 * matched by its incoming_number extra to a CallEvent kept in a map across calls on the same
 * receiver instance. RINGING marks an incoming call, an OFFHOOK with no known type marks an
 * outgoing one, and IDLE closes the event and removes it. After each update, handleEvent decides
 * whether the recorded times form a ringing span or a talk span and, if so, hands a bean to the
 * callback.
 */
package com.belretra.notify;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belretra.drive.model.DriveCallBean;
import com.belretra.drive.utils.LogUtil;

import java.util.HashMap;

public class CallStateReceiver extends BroadcastReceiver {
    public static final String ACTION_PHONE_STATE = "android.intent.action.PHONE_STATE";

    private static final String TAG = "CallStateReceiver";
    CallStateCallback callback;
    // 电话事件map
    HashMap<String, CallEvent> callEventMap = new HashMap<>();

    /**
     * 电话状态接口
     */
    public interface CallState {
        String RINGING = "RINGING";
        String IDLE = "IDLE";
        String OFFHOOK = "OFFHOOK";
    }

    /**
     * 电话type
     */
    public interface CallType {
        int INCOMING = 1;//来电
        int OUTGOING = 2;//拨出
    }

    public void setCallStateCallback(CallStateCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Broadcasts with any other action are dropped; the comparison ignores case.
        if (!ACTION_PHONE_STATE.equalsIgnoreCase(action)) {
            return;
        }
        String state = intent.getStringExtra("state");
        long timeInMillis = System.currentTimeMillis();
        String number = intent.getStringExtra("incoming_number");

        CallEvent event = null;
        // The number may be null, which a HashMap accepts as a key, so calls without a number
        // share one entry.
        if (callEventMap.containsKey(number)) {
            event = callEventMap.get(number);
        } else {
            // A new event starts with ringTime set to now, but callType stays -1 until RINGING or
            // OFFHOOK sets it.
            event = new CallEvent();
            event.ringTime = timeInMillis;
            event.number = number;
        }

        // An IDLE with no earlier entry still has callType -1, so handleEvent emits nothing and
        // the fresh event is discarded.
        if (CallState.IDLE.equalsIgnoreCase(state)) {
            event.idleTime = timeInMillis;
            handleEvent(event);
            callEventMap.remove(event.number);
        } else if (CallState.OFFHOOK.equalsIgnoreCase(state)) {
            // Only an event with no type becomes an outgoing call, and its times are reset so the
            // creation ringTime is not kept. An answered incoming call keeps its type and ring
            // time.
            if (event.callType == -1) {
                event.clearTime();
                event.clearType();
                event.callType = CallType.OUTGOING;
            }
            event.offhookTime = timeInMillis;
            callEventMap.put(number, event);
            handleEvent(event);
        } else if (CallState.RINGING.equalsIgnoreCase(state)) {
            event.ringTime = timeInMillis;
            event.callType = CallType.INCOMING;
            callEventMap.put(number, event);
            handleEvent(event);
        }

        LogUtil.w(TAG, event.toString());
    }

    /**
     * Incoming example: RINGING at 1000 then OFFHOOK at 3000 gives a RING bean spanning 1000 to
     * 3000, and a later IDLE at 9000 gives a CONNECTED bean spanning 3000 to 9000. RINGING at 1000
     * then IDLE at 5000 gives one RING bean spanning 1000 to 5000. Outgoing example: OFFHOOK at
     * 2000 gives nothing yet, then IDLE at 8000 gives CONNECTED spanning 2000 to 8000.
     */
    private void handleEvent(CallEvent event) {
        DriveCallBean bean = null;
        if (event.callType == CallType.INCOMING) {
            if (event.ringTime <= 0) {
                return;
            }
            if (event.offhookTime > 0 && event.idleTime <= 0) { //来电已接听，记录响铃时段
                bean = new DriveCallBean();
                bean.setCallType(DriveCallBean.CallDataType.RING);
                bean.setStarTime(event.ringTime);
                bean.setEndTime(event.offhookTime);
            } else if (event.offhookTime <= 0 && event.idleTime > 0) { //未接（响铃）
                bean = new DriveCallBean();
                bean.setCallType(DriveCallBean.CallDataType.RING);
                bean.setStarTime(event.ringTime);
                bean.setEndTime(event.idleTime);
            } else if (event.offhookTime > 0 && event.idleTime > 0) { //来电接听后挂断（通话）
                bean = new DriveCallBean();
                bean.setCallType(DriveCallBean.CallDataType.CONNECTED);
                bean.setStarTime(event.offhookTime);
                bean.setEndTime(event.idleTime);
            }
        } else if (event.callType == CallType.OUTGOING) {
            if (event.offhookTime <= 0) {
                return;
            }
            if (event.idleTime > 0) { //拨出电话（通话）
                bean = new DriveCallBean();
                bean.setCallType(DriveCallBean.CallDataType.CONNECTED);
                bean.setStarTime(event.offhookTime);
                bean.setEndTime(event.idleTime);
            }
        }
        if (callback != null && bean != null) {
            callback.onCallStateReceive(bean);
        }
    }

    /**
     * Times are epoch milliseconds, with -1 meaning not yet seen, which handleEvent tests with <=
     * 0 and > 0. callType holds a CallType value or -1.
     */
    public static class CallEvent {
        public long ringTime = -1;
        public long offhookTime = -1;
        public long idleTime = -1;
        public String number;
        public int callType = -1;

        public void clearTime() {
            ringTime = -1;
            offhookTime = -1;
            idleTime = -1;
        }

        public void clearType() {
            callType = -1;
        }

        @Override
        public String toString() {
            return "ring时间：" + ringTime + ", offhook时间：" + offhookTime + ", idle时间：" + idleTime
                    + ", 号码：" + number + ", 电话类型：" + (callType == CallType.INCOMING ? "来电" : "去电");
        }
    }

    public interface CallStateCallback {
        void onCallStateReceive(DriveCallBean bean);
    }
}
