/*
 * Builds and posts one status-bar notification from a title and body text. On Android 8.0 and
 * later it first registers a notification channel whose id is the app's package name, then builds
 * against that channel. Older versions use the channel-less builder. The title decides where a tap
 * leads: it opens Activity_WaterMain when the title contains "预警" and Activity_Dispatching_Command
 * when it contains "调度".
 */
package com.teltavik.myapplication150011.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;

import com.teltavik.myapplication150011.Activity_Dispatching_Command;
import com.teltavik.myapplication150011.Activity_WaterMain;
import com.teltavik.myapplication150011.R;

public class NotificationUtil {

    private static final String NOTIFICATION_CHANNEL_NAME = "BackgroundLocation";

    /**
     * Posting with a notificationId that is already on screen replaces that notification instead
     * of adding another. mess_type must not be null, because contains is called on it.
     */
    public static void showNotification(Context con, String con_text, String mess_type, int notificationId) {
        boolean isCreateChannel = false;
        Notification.Builder builder;
        NotificationManager notificationManager = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (notificationManager == null) {
                notificationManager = (NotificationManager) con.getSystemService(Context.NOTIFICATION_SERVICE);
            }
            // The package name serves as the channel id, so every notification from this app lands
            // in the same channel.
            String channelId = con.getPackageName();
            if (!isCreateChannel) {
                NotificationChannel notificationChannel = new NotificationChannel(channelId,
                        NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
                notificationChannel.enableLights(true);
                notificationChannel.setLightColor(Color.BLUE);
                notificationChannel.setShowBadge(true);
                // Registering a channel whose id already exists does not add a second channel; the
                // system keeps the existing one.
                notificationManager.createNotificationChannel(notificationChannel);
            }
            builder = new Notification.Builder(con, channelId);
        } else {
            notificationManager = (NotificationManager) con.getSystemService(Context.NOTIFICATION_SERVICE);
            builder = new Notification.Builder(con);
        }

        builder.setLargeIcon(BitmapFactory.decodeResource(con.getResources(), R.mipmap.icon))
                .setSmallIcon(R.mipmap.icon)//sdk>21，只显示图标的alpha层
                .setTicker("位山灌区")    //当接收到消息，在状态栏上显示的是ticker
                .setContentTitle(mess_type)
                .setContentText(con_text)
                .setWhen(System.currentTimeMillis())
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setAutoCancel(true)
                .setOngoing(false)
                .setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_SOUND);
        if (mess_type.contains("预警")) {
            Intent intent = new Intent(con, Activity_WaterMain.class);
            PendingIntent pendingIntent = PendingIntent.getActivity(con, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(pendingIntent);
        }
        // When the title holds both words, this branch runs last and its intent replaces the first
        // one. When the title holds neither word, no content intent is set.
        if (mess_type.contains("调度")) {
            Intent intent = new Intent(con, Activity_Dispatching_Command.class);
            PendingIntent pendingIntent = PendingIntent.getActivity(con, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(pendingIntent);
        }
        notificationManager.notify(notificationId, builder.build());
    }
}
