/*
 * Builds and posts status-bar notifications through the system NotificationManager. The
 * constructor prepares one shared NotificationCompat.Builder with the fixed title, icons, sound
 * and vibration. One of the setNotificationIntent overloads then fills in the content text and tap
 * action. sendNotification builds the builder's current state and posts it under a caller-chosen
 * id, which cancelNotification later removes. Because the builder is reused, each send carries
 * whatever text and intent were set last. showNotification is a separate static path that builds
 * its own notification and needs no instance.
 */
package com.calvolia.mscapp.carlife.baseutil;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.main.MainActivity;

public class NotificationManagerUtils {

    private Context context;
    private NotificationManager manager;
    private NotificationCompat.Builder notification;
    private PendingIntent pendingIntent;

    public  NotificationManagerUtils(Context contexts){
        context = contexts;
        manager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The timestamp is taken here, once per instance, so every later send shows the
        // construction time rather than the send time. Auto-cancel removes the notification when
        // it is tapped.
        notification = new NotificationCompat.Builder(context)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
				R.drawable.ic_launcher))
				.setTicker("阳光车生活")
                .setContentTitle("阳光车生活")
                .setWhen(System.currentTimeMillis())
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setAutoCancel(true)
                .setOngoing(false)
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
        // Devices on API 21 and newer get a different small icon resource from older ones.
        if (Build.VERSION.SDK_INT >= 21){
            notification.setSmallIcon(R.drawable.bind);
        }else {
            notification.setSmallIcon(R.drawable.ic_launcher);
        }
        notification.setShowWhen(true);
    }

    public void setNotificationIntent(String  NotifactionMessage) {
        Intent i = new Intent();
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // All overloads share request code 0. FLAG_UPDATE_CURRENT reuses an existing matching
        // PendingIntent while replacing its extras, so earlier posted notifications with an equal
        // intent open with the newest extras.
        pendingIntent = PendingIntent.getActivity(context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);

        notification.setContentText(NotifactionMessage);
        notification.setContentIntent(pendingIntent);
    }

    public void setNotificationIntent(Intent  i,String NotifactionMessage) {

        // setFlags replaces any flags the caller already put on the intent.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
        pendingIntent = PendingIntent.getActivity(context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);

        notification.setContentText(NotifactionMessage);
        notification.setContentIntent(pendingIntent);
    }

    public void setNotificationIntent(Intent i,Bundle bundle, String bundleFlag) {
        // The bundle's extras are merged into the intent, and the same bundle supplies the text:
        // the string stored under bundleFlag becomes the content text. A missing key passes null
        // as the text, and a null bundle throws.
        i.putExtras(bundle);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
        pendingIntent = PendingIntent.getActivity(context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);

        notification.setContentText(bundle.getString(bundleFlag));
        notification.setContentIntent(pendingIntent);
    }

    /**
     * Posting with an id already in use replaces that notification.
     */
    public void sendNotification(int notifyId) {
        Notification notify = notification.build();
        manager.notify(notifyId, notify);
    }

    public void cancelNotification(int notifyId) {

        manager.cancel(notifyId);
    }
    public static void showNotification(Context context) {

        // Uses request code 1 with FLAG_CANCEL_CURRENT, so each call cancels the previous
        // PendingIntent for MainActivity and creates a fresh one.
        Notification notification = new NotificationCompat.Builder(context)
                .setLargeIcon(
                        BitmapFactory.decodeResource(context.getResources(),
                                R.mipmap.ic_launcher))
                .setSmallIcon(R.mipmap.ic_launcher).setTicker("通知来了")
                .setContentTitle("这是一个通知的标题")
                .setContentText("这是一个通知的内容这是一个通知的内容")
                .setWhen(System.currentTimeMillis())
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setAutoCancel(true)
                .setOngoing(false)
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
                .setContentIntent(
                        PendingIntent.getActivity(context, 1, new Intent(
                                        context, MainActivity.class),
                                PendingIntent.FLAG_CANCEL_CURRENT)).build();

        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Posted under id 0, so it replaces, and is replaced by, an instance notification sent
        // with notifyId 0.
        notificationManager.notify(0, notification);
	}


}
