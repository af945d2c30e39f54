/*
 * Holds SdkInfo for expiry checks. The lazily built singleton first loads the copy kept in
 * ObjectCache. It then fetches a fresh one once on a background thread and, when the API returns a
 * value, replaces and re-caches it.
 */
package com.belretra.drive.service;

import com.belretra.client.ZebraDrive;
import com.belretra.drive.innerApi.SdkInfoApi;
import com.belretra.drive.model.SdkInfo;
import com.belretra.drive.model.ZebraResult;
import com.belretra.drive.utils.ObjectCache;

public class SdkInfoManager {

    private SdkInfo sdkInfo = null;
    private final String sdkInfoKey = "sdkInfo";

    private SdkInfoManager() {
        sdkInfo = (SdkInfo) ObjectCache.getInstance().get(sdkInfoKey);
        startRefresh();
    }

    public static SdkInfoManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Built on the first getInstance call, so the cache load and the fetch start then.
     */
    private static class SingletonHolder {
        private static final SdkInfoManager INSTANCE = new SdkInfoManager();
    }

    private void startRefresh() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                refreshSdkInfo();
            }
        }).start();
    }

    private synchronized void refreshSdkInfo() {
        ZebraResult<SdkInfo> sdkInfoZebraResult = SdkInfoApi.getSdkInfo(ZebraDrive.getInstance().getAppid());
        if (sdkInfoZebraResult != null && sdkInfoZebraResult.getValue() != null) {
            sdkInfo = sdkInfoZebraResult.getValue();
            ObjectCache.getInstance().put(sdkInfoKey, sdkInfo);
        }
    }

    public boolean isExpired() {
        // With no info cached or fetched yet, the SDK counts as not expired, so scheduled work
        // keeps running.
        if (sdkInfo == null) {
            return false;
        }
        // Counts as expired only strictly after the end time.
        return System.currentTimeMillis() > sdkInfo.getEndTime();
    }
}
