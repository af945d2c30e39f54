package com.belretra.drive.background;

import android.content.Context;
import android.content.Intent;

public class BackgroundBroadcaster {

    /**
     * BackgroundReceiver treats 32 as foreground and 16 as background, and ignores other values.
     */
    public static void sendBackgroundFlag(Context context, int flag){
        Intent intent = new Intent("ACTION_BACKGROUND");
        intent.putExtra("KEY_FLAG", flag);
        context.sendBroadcast(intent);
    }
}
