package com.belretra.io;

import com.belretra.io.model.ZebraHttpResponse;

public interface ZebraHttpCallback {

    void onSuccess(ZebraHttpResponse response);

    void onFailed(ZebraHttpResponse response);

}
