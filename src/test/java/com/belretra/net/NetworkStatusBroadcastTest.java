package com.belretra.net;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.belretra.drive.constants.GlobalSwitch;
import com.calvolia.mscapp.carlife.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

/** The host and the built resources: a connectivity broadcast reaches the SDK's handlers. */
@RunWith(RobolectricTestRunner.class)
public class NetworkStatusBroadcastTest {

    @Test
    public void connectivityChangeReachesHandlersWithTheNewState() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("Car Life", app.getString(R.string.app_name));

        List<NetWorkUtils.NetState> seen = new ArrayList<>();
        NetworkStatusBroadcast receiver = NetworkStatusBroadcast.getInstance();
        receiver.addNetHandler(seen::add);
        app.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(NetWorkUtils.NetState.NET_WIFI, GlobalSwitch.netState);

        shadowOf(cm).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(NetWorkUtils.NetState.NET_WIFI, NetWorkUtils.NetState.NET_NO), seen);
    }
}
