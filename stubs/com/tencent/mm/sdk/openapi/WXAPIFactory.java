// Stand-in for the WeChat SDK's API factory (vendor SDK, not rebuilt). There is no WeChat app:
// isWXAppInstalled is false and sendReq refuses unless a test sets wxAppInstalled. A sent pay
// request is answered, through handleIntent, with payErrCode: user cancelled unless a test sets it.
// As WeChat does, the answer opens the app's <package>.wxapi.WXPayEntryActivity.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

import java.util.ArrayList;
import java.util.List;

public class WXAPIFactory {
    public static boolean wxAppInstalled = false;
    public static int payErrCode = BaseResp.ErrCode.ERR_USER_CANCEL;
    public static final List<BaseReq> SENT = new ArrayList<>();
    private static BaseResp pending;

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return wxAppInstalled;
            }

            @Override
            public boolean isWXAppInstalled() {
                return wxAppInstalled;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                if (!wxAppInstalled) {
                    return false;
                }
                SENT.add(req);
                if (req instanceof PayReq) {
                    PayResp resp = new PayResp();
                    resp.errCode = payErrCode;
                    resp.prepayId = ((PayReq) req).prepayId;
                    resp.extData = ((PayReq) req).extData;
                    resp.transaction = req.transaction;
                    pending = resp;
                    context.startActivity(new Intent().setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity")
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                BaseResp resp = pending;
                pending = null;
                if (resp == null || handler == null) {
                    return false;
                }
                handler.onResp(resp);
                return true;
            }
        };
    }
}
