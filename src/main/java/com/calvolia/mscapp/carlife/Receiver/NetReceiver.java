/*
 * Reacts to two broadcasts. On a connectivity change it shows or hides a shared popup through
 * WindowUtils, depending on NetUtils' connection check. On a system-dialog close it maps the
 * reason extra homekey to "short" and recentapps to "long" and passes that to the registered
 * HomeBackListener. A listener must be set before a home or recents event arrives, because
 * onReceive calls it directly.
 */
package com.calvolia.mscapp.carlife.Receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calvolia.mscapp.carlife.baseutil.NetUtils;
import com.calvolia.mscapp.carlife.baseutil.WindowUtils;
import com.lidroid.xutils.util.LogUtils;

/**
 * 网络监听广播以及监听
 */
public class NetReceiver extends BroadcastReceiver {
    public NetReceiver.HomeBackListener backListener;

    public NetReceiver() {
        super();
    }

    public void setHomeBackListener(
            NetReceiver.HomeBackListener homeBackListener) {
        this.backListener = homeBackListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("android.net.conn.CONNECTIVITY_CHANGE".equals(action)) {
            //监听网络来处理重连广播
            boolean b = NetUtils.isNetworkConnected(context); //获取当前网络连接状态
            if (b) {
                // 连接上存在如果提示窗口存在,则移除提示窗口
                WindowUtils.hidePopupWindow();
            } else {
                // 连接不上创建提示窗口
                WindowUtils.showPopupWindow(context, getClass().getSimpleName());
            }
        }
        // This is a separate if rather than else-if, but one intent carries one action, so at most
        // one of the two branches matches.
        if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
            String reason = intent.getStringExtra("reason");
            // A missing reason, or any reason other than homekey and recentapps, is ignored and
            // the listener is not called.
            if (reason != null) {
                if (reason.equals("homekey")) {
                    String reason_short = "short";
                    LogUtils.e("短按home键");
                    backListener.homeBack(reason_short);
                } else if (reason.equals("recentapps")) {
                    LogUtils.e("长按home键");
                    String reason_long = "long";
                    backListener.homeBack(reason_long);
                }
            }
        }
    }

    public interface HomeBackListener {
        void homeBack(String reason);
    }


}
