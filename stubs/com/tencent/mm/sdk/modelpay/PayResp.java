// Stand-in for the WeChat SDK's pay response (vendor SDK, not rebuilt).
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseResp;

public class PayResp extends BaseResp {
    public String prepayId;
    public String extData;

    @Override
    public int getType() {
        return PayReq.TYPE;
    }
}
