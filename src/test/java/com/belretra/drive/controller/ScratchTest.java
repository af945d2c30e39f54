package com.belretra.drive.controller;

import com.belretra.client.ZebraDrive;
import com.belretra.drive.constants.GlobalSwitch;
import com.belretra.io.ZebraHttpClient;
import com.belretra.io.model.ZebraHttpRequest;
import com.belretra.net.NetClient;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import java.util.HashMap;
import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class ScratchTest {
    @Test
    public void t() {
        Backend.start();
        GlobalSwitch.isTest = true;
        NetClient.initHttpHost();
        ZebraDrive.getInstance().init(RuntimeEnvironment.getApplication(), "a", "s");
        backend.Backend.reset();
        backend.DriveRoutes.registerApp("a", "s");
        HashMap<String, String> p = new HashMap<>();
        p.put("uid", "u1");
        p.put("nick", "Driver");
        p.put("sign", com.belretra.drive.sign.RequestSigner.sign(new HashMap<>(p){{put("appId","a");}}, "s"));
        p.put("appId", "a");
        System.out.println("RESP " + ZebraHttpClient.syncPost(new ZebraHttpRequest("x", "sdk/register/regist4SKD", p)));
        System.out.println("HOST " + NetClient.full_host + " " + ZebraHttpClient.full_host);
    }
}
