// Stand-in for the ShareSDK entry point (vendor SDK, not rebuilt): no network, knows the three
// platforms the app shares to.
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {
    public static boolean initialized;

    public static void initSDK(Context context) {
        initialized = true;
    }

    public static Platform getPlatform(String name) {
        if (WechatMoments.NAME.equals(name)) {
            return new WechatMoments();
        }
        if (ShortMessage.NAME.equals(name)) {
            return new ShortMessage();
        }
        return new Wechat();
    }
}
