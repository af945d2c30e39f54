/*
 * Builds a personal invite link and shows a share dialog whose three entries pass that link to the
 * share helper for the two social targets and for text messaging. The single enum constant keeps
 * the open dialog in a field, which the click listener reads when an entry is tapped so it can
 * close the dialog after sharing.
 */
package com.calvolia.mscapp.carlife.baseutil;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.view.View;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.Contant;
import com.calvolia.mscapp.carlife.base.UrlConfig;
import com.calvolia.mscapp.carlife.newpackage.view.dialog.HtmlShareDialog;
import com.calvolia.mscapp.carlife.utils.DES;
import com.calvolia.mscapp.carlife.utils.MobShareUtils;

import java.util.Calendar;

public enum NewDialogUtils {
    instance;


    /**
     * Replaced on each showShareDialog call, so a tap dismisses the most recently created dialog.
     */
    private HtmlShareDialog shareDialog;

    public void showShareDialog(final Activity context) {
        final String url = initShareUrl(context);
        View.OnClickListener itemsOnClick = new View.OnClickListener() {
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.ll_friend_share://微信朋友圈分享
                        MobShareUtils.showShare(null, context, "阳光车生活邀您体验更专业的车主服务",
                                "打造人快乐，车安全，生活无忧的全方位服务平台", "", url, "微信朋友圈");
                        shareDialog.dismiss();
                        break;
                    case R.id.ll_wx_share://微信好友分享
                        MobShareUtils.showShare(null, context, "阳光车生活邀您体验更专业的车主服务",
                                "打造人快乐，车安全，生活无忧的全方位服务平台", "", url, "微信好友");
                        shareDialog.dismiss();
                        break;
                    case R.id.ll_msg_share://短信分享
                        // The SMS text embeds the link directly; removing "amp;" turns any "&amp;"
                        // in it into a plain "&".
                        MobShareUtils.showShare(null, context, "", "阳光车生活邀您体验更专业的车主服务,点击" + url.replace("amp;", "") + "一起使用吧！", "", "", "短信");
                        shareDialog.dismiss();
                        break;
                    default:
                        break;
                }
            }
        };
        // The field is assigned before show, so the listener, which only runs on a tap, finds a
        // non-null dialog to dismiss.
        shareDialog = new HtmlShareDialog(context, R.style.choose_dialog, itemsOnClick);
        shareDialog.show();
        shareDialog.hideBottomMagin();
    }


    /**
     * 获取分享app的url
     *
     * @param context
     */
    private String initShareUrl(Context context) {
        String app_version = "";
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            app_version = String.valueOf(info.versionCode);
        } catch (NameNotFoundException e) {
            // A failed lookup is only logged, and the URL is still built with the empty version
            // string encrypted.
            e.printStackTrace();
        }
        // 当前时间戳
        Calendar calendar = Calendar.getInstance();
        // Masks the user name by keeping its first three characters and everything from index 7,
        // so "abcdefghijk" becomes "abc****hijk"; a name shorter than 7 characters makes substring
        // throw. The current time in milliseconds is appended as the time parameter.
        String urlRegTuiJian = UrlConfig.URL_SHARE_REG_TUIJIAN
                + DES.encrypt(Contant.userCode)
                + "&versionNo=" + DES.encrypt(app_version) + "&Amobile="
                + Contant.userName.substring(0, 3) + "****"
                + Contant.userName.substring(7, Contant.userName.length())
                + "&time=" + calendar.getTimeInMillis();
        return urlRegTuiJian;
    }

}
