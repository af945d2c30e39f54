/*
 * Opens the share library's one-key share panel with a title, text, image and link, and can
 * preselect WeChat chat, WeChat Moments or SMS from a Chinese label passed by the caller. Both
 * overloads first initialise the SDK. They replace an empty image with a fixed icon URL and strip
 * "amp;" from the link. Each then registers a customize callback that rewrites the params per
 * platform just before sending, and a result callback that shows a toast. The first overload also
 * forwards every result to an optional listener, and after a successful share of a door-god page
 * it posts a record to the server and broadcasts an event. The second catches and prints any
 * exception.
 */
package com.calvolia.mscapp.carlife.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.calvolia.mscapp.carlife.http.OkHttpUtils;
import com.calvolia.mscapp.carlife.listenter.OnShareFinishListener;
import com.calvolia.mscapp.carlife.newpackage.utils.SystemUtil;
import com.calvolia.mscapp.carlife.newpackage.utils.eventbus.MessageEvent;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class MobShareUtils {
    /**
     * The platform label selects a target only if it is one of the three known Chinese labels. Any
     * other value, including null or empty, leaves the platform unset, so the user picks one. url
     * must be non-null, because replace is called on it before anything is shown.
     */
    public static void showShare(final OnShareFinishListener listener,
                                 final Activity context, final String title, final String text,
                                 final String imageUrl, final String url, final String platform) {
        ShareSDK.initSDK(context);
        OnekeyShare oks = new OnekeyShare();
        String imageUrl1;
        // An empty or null image falls back to the fixed icon URL, so the image value is never
        // empty.
        if (TextUtils.isEmpty(imageUrl)) {
            imageUrl1 = "http://apps.example:8081/downloadCar/ios/icon.png";
        } else {
            imageUrl1 = imageUrl;
        }
        // Removes every "amp;" so HTML-escaped links work, e.g. "a?x=1&amp;y=2" becomes
        // "a?x=1&y=2". An "amp;" anywhere else in the URL is removed as well.
        final String shareUrl = url.replace("amp;", "");
        // This final copy is the value that the customize callback captures and sends to both
        // WeChat targets.
        final String imageUrlForShare = imageUrl1;
        oks.setImageUrl(imageUrlForShare);
        oks.setUrl(shareUrl);
        oks.setText(text);
        oks.setTitle(title);

        if (!TextUtils.isEmpty(platform) && "微信好友".equals(platform)) {
            oks.setPlatform(Wechat.NAME);
        } else if (!TextUtils.isEmpty(platform) && "微信朋友圈".equals(platform)) {
            oks.setPlatform(WechatMoments.NAME);
        } else if (!TextUtils.isEmpty(platform) && "短信".equals(platform)) {
            oks.setPlatform(ShortMessage.NAME);
        }
        // The library calls this once for the chosen platform, and values set on paramsToShare
        // here override those set on oks above.
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {

                // SMS is reduced to plain text: title, link and image are cleared. The link
                // reaches the message only if the caller put it inside text.
                if ("ShortMessage".equals(platform.getName())) {
                    paramsToShare.setTitle(null);
                    paramsToShare.setUrl(null);
                    paramsToShare.setImageUrl(null);
                    paramsToShare.setText(text);
                }
                // Both WeChat targets get the same four values that were set on oks, including the
                // resolved image and the cleaned link.
                if ("Wechat".equals(platform.getName())) {
                    paramsToShare.setTitle(title);
                    paramsToShare.setUrl(shareUrl);
                    paramsToShare.setImageUrl(imageUrlForShare);
                    paramsToShare.setText(text);
                }
                if ("WechatMoments".equals(platform.getName())) {
                    paramsToShare.setTitle(title);
                    paramsToShare.setUrl(shareUrl);
                    paramsToShare.setImageUrl(imageUrlForShare);
                    paramsToShare.setText(text);
                }
            }
        });

        // These fields belong to this one callback object, so they are created on the first
        // completion and reused if completion fires again for the same share.
        oks.setCallback(new PlatformActionListener() {
            private OkHttpUtils mOkHttpUtils;
            private HashMap<String, String> mStringStringHashMap;

            @Override
            public void onError(Platform platform, int errorCode, Throwable throwable) {
                Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
                if (listener != null) {
                    listener.onError(platform, errorCode, throwable);
                }
            }

            @Override
            public void onComplete(Platform platform, int errorCode, HashMap<String, Object> data) {
                Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
                // The check uses the raw url, not shareUrl, and is a substring match. A link is
                // therefore recorded whenever "html5/doorGod/main" appears anywhere in it.
                if (url.contains("html5/doorGod/main")) {
                    if (mOkHttpUtils == null) {
                        mOkHttpUtils = new OkHttpUtils(context);
                    }
                    if (mStringStringHashMap == null) {
                        mStringStringHashMap = new HashMap<>();
                    }
                    // Clearing keeps a shareType from an earlier completion out of this request.
                    mStringStringHashMap.clear();
                    mStringStringHashMap.put("type", "01");
                    mStringStringHashMap.put("carOwnerCode", SystemUtil.getDesCarOwnerCode(context));
                    mStringStringHashMap.put("actionType", "timesRecord");
                    // Only the two WeChat platforms add shareType ("01" chat, "02" Moments). Any
                    // other platform sends the request without that key.
                    switch (platform.getName()) {
                        case "Wechat":
                            mStringStringHashMap.put("shareType", "01");
                            break;
                        case "WechatMoments":
                            mStringStringHashMap.put("shareType", "02");
                            break;
                        default:
                            break;
                    }
                    // The record is sent without a callback and the event is posted right after,
                    // so subscribers are notified whatever the server replies.
                    mOkHttpUtils.okHttpNoCallPost("http://ecarowner.example/WebContent/DoorGodServlet", "", mStringStringHashMap);
                    EventBus.getDefault().post(new MessageEvent("门神分享成功"));
                }
                // The caller's listener runs after the toast and the door-god record.
                if (listener != null) {
                    listener.onComplete(platform, errorCode, data);
                }
            }

            @Override
            public void onCancel(Platform platform, int errorCode) {
                Toast.makeText(context, "分享取消", Toast.LENGTH_SHORT).show();
                if (listener != null) {
                    listener.onCancel(platform, errorCode);
                }
            }
        });
        // Nothing is displayed until this call; all setup above must come before it.
        oks.show(context);
    }

    /**
     * message is used only as the SMS text when shortPlatform is empty. For example, shortPlatform
     * "短信" sends text by SMS, while a null shortPlatform with SMS picked from the panel sends
     * message.
     */
    public static void showShare(final Activity context, final String title, final String text,
                                 final String imageUrl, final String url, final String shortPlatform, final String message) {
        // Any exception here, such as a null url reaching replace, is printed and no panel is
        // shown.
        try {
            ShareSDK.initSDK(context);
            OnekeyShare oks = new OnekeyShare();
            final String imageUrl1;
            if (TextUtils.isEmpty(imageUrl)) {
                imageUrl1 = "http://apps.example:8081/downloadCar/ios/icon.png";
            } else {
                imageUrl1 = imageUrl;
            }
            final String shareUrl = url.replace("amp;", "");
            oks.setImageUrl(imageUrl1);
            oks.setUrl(shareUrl);
            oks.setText(text);
            oks.setTitle(title);

            if (!TextUtils.isEmpty(shortPlatform) && "微信好友".equals(shortPlatform)) {
                oks.setPlatform(Wechat.NAME);
            } else if (!TextUtils.isEmpty(shortPlatform) && "微信朋友圈".equals(shortPlatform)) {
                oks.setPlatform(WechatMoments.NAME);
            } else if (!TextUtils.isEmpty(shortPlatform) && "短信".equals(shortPlatform)) {
                oks.setPlatform(ShortMessage.NAME);
            }
            oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
                @Override
                public void onShare(Platform platform, Platform.ShareParams paramsToShare) {

                    if ("ShortMessage".equals(platform.getName())) {
                        paramsToShare.setTitle(null);
                        paramsToShare.setUrl(null);
                        paramsToShare.setImageUrl(null);
                        // An empty shortPlatform means the user chose SMS from the open panel
                        // rather than being sent there directly.
                        if (TextUtils.isEmpty(shortPlatform)) {
                            paramsToShare.setText(message);
                        } else {
                            paramsToShare.setText(text);
                        }
                    }
                    if ("Wechat".equals(platform.getName())) {
                        paramsToShare.setTitle(title);
                        paramsToShare.setUrl(shareUrl);
                        paramsToShare.setImageUrl(imageUrl1);
                        paramsToShare.setText(text);
                    }
                    if ("WechatMoments".equals(platform.getName())) {
                        paramsToShare.setTitle(title);
                        paramsToShare.setUrl(shareUrl);
                        paramsToShare.setImageUrl(imageUrl1);
                        paramsToShare.setText(text);
                    }
                }
            });

            // This overload only shows toasts; results go to no listener and no door-god record is
            // sent.
            oks.setCallback(new PlatformActionListener() {
                @Override
                public void onError(Platform platform, int errorCode, Throwable throwable) {
                    Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onComplete(Platform platform, int errorCode, HashMap<String, Object> data) {
                    Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();

                }

                @Override
                public void onCancel(Platform platform, int errorCode) {
                    Toast.makeText(context, "分享取消", Toast.LENGTH_SHORT).show();

                }
            });
            oks.show(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
