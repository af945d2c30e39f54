// Stand-in for the ShareSDK one-key share sheet (vendor SDK, not rebuilt). show() takes the platform
// set with setPlatform (else the one a test put in picked), lets the customize hook adjust the
// params, keeps them in lastShared and reports the outcome to the listener on the main thread:
// cancelled unless a test sets outcome.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

public class OnekeyShare {
    public static final int CANCEL = 0;
    public static final int COMPLETE = 1;
    public static final int ERROR = 2;

    public static int outcome = CANCEL;
    public static String picked = Wechat.NAME;
    public static Platform.ShareParams lastShared;

    private final Platform.ShareParams params = new Platform.ShareParams();
    private String platform;
    private ShareContentCustomizeCallback customizeCallback;
    private PlatformActionListener callback;

    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) { params.setTitle(title); }
    public void setText(String text) { params.setText(text); }
    public void setUrl(String url) { params.setUrl(url); }
    public void setImageUrl(String imageUrl) { params.setImageUrl(imageUrl); }
    public void setImagePath(String imagePath) { params.setImagePath(imagePath); }
    public void setPlatform(String platform) { this.platform = platform; }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        this.customizeCallback = callback;
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void show(Context context) {
        final Platform target = ShareSDK.getPlatform(platform != null ? platform : picked);
        if (customizeCallback != null) {
            customizeCallback.onShare(target, params);
        }
        lastShared = params;
        final int result = outcome;
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (result == COMPLETE) {
                    callback.onComplete(target, Platform.ACTION_SHARE, new HashMap<String, Object>());
                } else if (result == ERROR) {
                    callback.onError(target, Platform.ACTION_SHARE, new Throwable("share failed"));
                } else {
                    callback.onCancel(target, Platform.ACTION_SHARE);
                }
            }
        });
    }
}
