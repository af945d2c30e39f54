package com.belretra.drive.background;

/**
 * Gets the screen, app-state and trip events BackgroundReceiver passes on.
 */
public interface BackgroundListener {
    void onScreenOn();

    void onScreenOff();

    void onUserPresent();

    void onForeground();

    void onBackground();

    void onStartTrip();

    void onStopTrip();
}
