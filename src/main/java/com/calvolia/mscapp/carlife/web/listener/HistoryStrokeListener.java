/*
 * Opens ZebraActivity for URLs containing jumphistoryxingcheng, but only after CommonUtil.isOPen
 * passes and the ZebraDrive client is logged in or has finished a login attempt. When not logged
 * in, it shows a loading dialog, starts an asynchronous login with the stored Contant user values,
 * and opens the page from the callback.
 */
package com.calvolia.mscapp.carlife.web.listener;

import android.app.Activity;
import android.content.Intent;

import com.belretra.client.ZebraDrive;
import com.belretra.drive.callback.LoginCallback;
import com.calvolia.mscapp.carlife.base.Contant;
import com.calvolia.mscapp.carlife.baseutil.DialogUtils;
import com.calvolia.mscapp.carlife.ui.activity.Zebra.ZebraActivity;
import com.calvolia.mscapp.carlife.utils.ToastUtils;
import com.calvolia.mscapp.carlife.utils.cache.CommonUtil;

public class HistoryStrokeListener extends LabelListener {


    public HistoryStrokeListener(Activity activity){
        addKey("jumphistoryxingcheng");
        this.activity = activity;
    }

    @Override
    public void response(String url) {
        jumpToHistoryStroke(activity, bindCarSource(url));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onOkHttpSuccess(String actionName, String result) {

    }

    /**
     * 跳转历史行程页
     */
    private void jumpToHistoryStroke(Activity activity, String source){
        // This CommonUtil is the utils.cache one; when the check is false, only a toast asking to
        // enable GPS is shown and nothing opens.
        boolean isOpen = CommonUtil.isOPen(activity);
        if (isOpen) {
            // Already logged in: the page opens at once with no dialog.
            boolean isLogin = ZebraDrive.getInstance().isLogin();
            if (isLogin) {
                Intent intent = new Intent(activity, ZebraActivity.class);
                activity.startActivity(intent);
            } else {
                // The dialog stays up until a callback closes it. Both onComplete and onError
                // close it and then open the same page, so a failed login still lands on
                // ZebraActivity.
                DialogUtils.createLoadingDialog(activity, "正在加载");
                LoginCallback<String> callback = new LoginCallback<String>() {
                    @Override
                    public void onProgress() {

                    }

                    @Override
                    public void onComplete(String data) {
                        Intent intent = new Intent(activity, ZebraActivity.class);
                        DialogUtils.closeLoadingDialog();
                        activity.startActivity(intent);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        Intent intent = new Intent(activity, ZebraActivity.class);
                        DialogUtils.closeLoadingDialog();
                        activity.startActivity(intent);
                    }
                };
                ZebraDrive.getInstance().login(Contant.userCode, Contant.userName, Contant.userName, null, null, callback);
            }
        }else{
            ToastUtils.showMessage(activity, "gps未启动,请打开gps定位功能");
        }
    }
}
