/*
 * Answers a share request from the web page by opening a share dialog, then hands the chosen
 * channel to MobShareUtils with the title, text, picture and link held in infos. headType from the
 * opening intent decides whether the dialog appears and whether its SMS row stays. intoType picks
 * which H5MarkUtil label each click records. After a share, a ZhugeSDK event named by a
 * per-channel key in infos is tracked only when infos marks sharing for tracking.
 */
package com.calvolia.mscapp.carlife.web.listener;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.newpackage.view.dialog.HtmlShareDialog;
import com.calvolia.mscapp.carlife.utils.H5MarkUtil;
import com.calvolia.mscapp.carlife.utils.MobShareUtils;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.HashMap;

/**
 * 用户分享
 */
public class ShareListener extends LabelListener {

    private Activity activity;
    /**
     * Share fields keyed by name: mShareTitle, mShareDes, mSharePicUrl, mShareUrl, mShareMsgDes,
     * shareBurySpot, and one Zhuge event name per channel.
     */
    private HashMap<String, String> infos;
    private int headType;
    /**
     * 0, the default when the extra is absent, records the plain share labels; any other value
     * records the activity-page invite labels.
     */
    private int intoType;

    /**
     * Registers "issharegiftpacks.html" as the key this listener answers to. headType and intoType
     * are the extras the web page was opened with. infos starts empty, so every share field reads
     * as null until something fills it.
     */
    public ShareListener(Activity activity) {
        infos = new HashMap<>();
        addKey("issharegiftpacks.html");
        this.activity = activity;
        headType = activity.getIntent().getIntExtra("headType", 5);
        intoType = activity.getIntent().getIntExtra("intoType", 0);
    }

    /**
     * The message is ignored and headType alone decides: 4 shows the dialog with SMS, 6 shows it
     * without SMS, and any other value, such as the default 5, shows nothing.
     */
    @Override
    public void response(String message) {
        switch (headType) {
            case 4: // 更多（带消息页面）
                showShareDialog(true);
                break;
            case 6:
                showShareDialog(false);  // 更多（不带消息页面）
            default:
        }

    }

    /**
     * Left empty: this listener acts only through response.
     */
    @Override
    public void onOkHttpSuccess(String actionName, String reuslt) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {


    }

    /**
     * 分享对话框
     *
     * @param hasMethod 是否显示短信分享
     */
    private void showShareDialog(boolean hasMethod) {
        // Records the tap that opened the dialog, before any channel is chosen.
        H5MarkUtil.instance.mark(activity, "-点击分享");
        HtmlShareDialog dialog = new HtmlShareDialog(activity, R.style.choose_dialog);
        View.OnClickListener listener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {

                    case R.id.ll_wx_share:
                        wxShare();
                        // Each channel shares first, then marks the click, then dismisses; the
                        // share methods catch their own exceptions, so the dialog still closes
                        // when sharing fails.
                        if (intoType == 0) {
                            H5MarkUtil.instance.mark(activity, "-点击微信好友分享");
                        } else {
                            H5MarkUtil.instance.mark(activity, "-活动主页面-点击去邀请-点击微信好友分享");
                        }
                        dialog.dismiss();
                        break;
                    case R.id.ll_friend_share:
                        wxFriend();
                        if (intoType == 0) {
                            H5MarkUtil.instance.mark(activity, "-点击朋友圈分享");
                        } else {
                            H5MarkUtil.instance.mark(activity, "-活动主页面-点击去邀请-点击朋友圈分享");
                        }
                        dialog.dismiss();
                        break;
                    case R.id.ll_msg_share:
                        msgShare();
                        if (intoType == 0) {
                            H5MarkUtil.instance.mark(activity, "-点击短信分享");
                        } else {
                            H5MarkUtil.instance.mark(activity, "-活动主页面-点击去邀请-点击短信分享");
                        }
                        dialog.dismiss();
                        break;
                }
            }
        };
        // The click listener and the hidden SMS row are applied after the dialog is shown.
        dialog.show();
        dialog.setOnClickListener(listener);
        if (!hasMethod) {
            dialog.hideMessage();
        }
    }

    /**
     * 微信好友分享
     */
    private void wxShare() {
        //注意异常
        try {
            // Missing keys reach MobShareUtils as null.
            MobShareUtils.showShare(null, activity, infos
                            .get("mShareTitle"), infos
                            .get("mShareDes"),
                    infos.get("mSharePicUrl"),
                    infos.get("mShareUrl"), "微信好友");

            // Tracks only when shareBurySpot is exactly "埋点"; the event name comes from
            // ZhugeSDKWechat.
            if (!TextUtils.isEmpty(infos.get("shareBurySpot"))) {
                if ("埋点".equals(infos.get("shareBurySpot"))) {
                    ZhugeSDK.getInstance().track(activity, infos.get("ZhugeSDKWechat"));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 微信朋友圈分享
     */
    private void wxFriend() {
        //注意异常
        try {
            MobShareUtils.showShare(null, activity, infos
                            .get("mShareTitle"), infos
                            .get("mShareDes"),
                    infos.get("mSharePicUrl"),
                    infos.get("mShareUrl"), "微信朋友圈");

            if (!TextUtils.isEmpty(infos.get("shareBurySpot"))) {
                if ("埋点".equals(infos.get("shareBurySpot"))) {
                    // Same tracking rule as the friend share, with the event name from
                    // ZhugeSDKFriendsRing.
                    ZhugeSDK.getInstance().track(activity, infos.get("ZhugeSDKFriendsRing"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 短信分享
     */
    private void msgShare() {
        //注意异常
        try {
            // SMS carries only the text in mShareMsgDes; title, picture and link go as empty
            // strings, not null.
            MobShareUtils.showShare(null, activity, ""
                    , infos.get("mShareMsgDes"), "", "", "短信");

            if (!TextUtils.isEmpty(infos.get("shareBurySpot"))) {
                if ("埋点".equals(infos.get("shareBurySpot"))) {
                    ZhugeSDK.getInstance().track(activity, infos.get("ZhugeSDKMessage"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
