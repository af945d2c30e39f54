package com.belretra.base;

import com.belretra.drive.model.GpsLocationBean;

/**
 * Real-time trace client: connect with an access token, send GPS points, disconnect.
 */
public interface RealTraceApi {
    void startJettyClient(String accessToken);

    void stopJettyClient();

    void addGps(GpsLocationBean bean);
}
