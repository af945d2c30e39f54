package com.calvolia.mscapp.carlife.JPush;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.calvolia.mscapp.carlife.base.Contant;
import com.calvolia.mscapp.carlife.baseutil.SharePreferenceUtil;
import com.calvolia.mscapp.carlife.newpackage.bean.JPushResultBean;
import com.calvolia.mscapp.carlife.newpackage.utils.eventbus.MessageEvent;
import com.calvolia.mscapp.carlife.newpackage.utils.eventbus.RescueMessageEvent;
import com.calvolia.mscapp.carlife.utils.DateUtils;
import com.calvolia.mscapp.carlife.utils.PreferenceUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.greenrobot.eventbus.EventBus;

public class JPushSaveMassageUtil {
    private static Gson sGson;
    private static List<String> notifactionMessages;

    public static void saveMessage(Context context, Bundle bundle, String message) {
        SharePreferenceUtil util = SharePreferenceUtil.getInstance(context);
        if (util.getNotificationMessage() != null) {
            notifactionMessages = util.getNotificationMessage();
        } else {
            notifactionMessages = new ArrayList<>();
        }
        JPushResultBean jPushResultBean = new JPushResultBean();
        if (sGson == null) {
            sGson = new Gson();
        }


            if (bundle != null) {
                if (bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE) != null) {
                    String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
                    if (bundle.getString(JPushInterface.EXTRA_ALERT) != null) {
                        String alert = bundle.getString(JPushInterface.EXTRA_ALERT);
                        jPushResultBean.setNotification_title(alert);
                        int id = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
                        if (id != 0) {
                            jPushResultBean.setNotification_id(id);
                        }
                    }
                } else if (bundle.getString(JPushInterface.EXTRA_MESSAGE) != null) {
                    String title = bundle.getString(JPushInterface.EXTRA_MESSAGE);

                    jPushResultBean.setNotification_title(title);
                }
            }


        String msg = bundle != null ? bundle.getString(JPushInterface.EXTRA_EXTRA) : null;
        if (bundle != null) {
            if (msg != null) {
                try {
                    //将消息内容转换为javabean，如果自定义消息不是对象格式就会报错
                    if (sGson == null) {
                        sGson = new Gson();
                    }
                    JPushResultBean.MsgDetailsBean msgDetailsBean = sGson.fromJson(msg, JPushResultBean.MsgDetailsBean.class);
                    String date = msgDetailsBean.getDate();
                    if (TextUtils.isEmpty(date)) {
                        date = DateUtils.getCurrentDate("yyyy-MM-dd HH:mm:ss");
                        msgDetailsBean.setDate(date);
                    }
                    jPushResultBean.setMsgDetailsBean(msgDetailsBean);

                    String tag = msgDetailsBean.getTag();
                    if ("一键救援".equals(tag)) {
                        String rescueNo = msgDetailsBean.getRescueno();
                        if (!TextUtils.isEmpty(rescueNo)) {
                            EventBus.getDefault().post(new RescueMessageEvent("一键救援刷新进度", rescueNo));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        }

        try {
            String msg_new = util.getNotificationMessage_new();
            ArrayList<JPushResultBean> jPushResultSaves;
            if (!TextUtils.isEmpty(msg_new)) {
               jPushResultSaves = (ArrayList) sGson.fromJson(msg_new, new TypeToken<List<JPushResultBean>>() {}.getType());
               int count=jPushResultSaves.size();
                if (count>50){
                    for (int i = 0; i < count-50; i++) {
                        jPushResultSaves.remove(count-1-i);
                    }
                }
            }else {
                jPushResultSaves = new ArrayList<>();
            }
            jPushResultBean.setNotRead(true);
            jPushResultSaves.add(0, jPushResultBean);
            String jPushResultSaves_new=sGson.toJson(jPushResultSaves);
            util.setNotificationMessage_new(jPushResultSaves_new);

            int noReadCount = 0;
            for (int i = 0; i < jPushResultSaves.size(); i++) {
                boolean isNotRead = jPushResultSaves.get(i).isNotRead();
                if (isNotRead) {
                    noReadCount++;
                }
            }
            PreferenceUtil.getInstance(context).setInt(Contant.NO_READ_MSG, noReadCount);
            try {
                ShortcutBadger.applyCount(context, noReadCount);
            } catch (Exception e) {
                e.printStackTrace();
            }
            EventBus.getDefault().post(new MessageEvent("刷新小红点"));

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
