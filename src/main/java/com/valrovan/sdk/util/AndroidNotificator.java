/*
 * Turns a matching broadcast into a notification. The intent's extras supply the title, the text,
 * the channel name and the PendingIntent request code, and a tap opens the app's launch activity
 * when one exists.
 */
package com.valrovan.sdk.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * Receives the local push alarms (action UNITY_NOTIFICATOR) and shows each as a notification that
 * opens the game.
 */
public class AndroidNotificator extends BroadcastReceiver {
    private static final String CHANNEL_ID = "valrovan_local_push";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts with any other action are dropped.
        if (!"UNITY_NOTIFICATOR".equals(intent.getAction())) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android 8 on, a notification needs a channel. Creating the same channel id
            // again is allowed, and the channel keeps its existing importance.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    intent.getStringExtra("appname"), NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        int requestCode = intent.getIntExtra("requestCode", 0);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            // FLAG_IMMUTABLE is required from Android 12. With FLAG_UPDATE_CURRENT, alarms that
            // share a requestCode reuse one PendingIntent, while different codes keep separate
            // ones.
            builder.setContentIntent(PendingIntent.getActivity(context, requestCode, launch,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        builder.setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(intent.getStringExtra("title"))
                .setContentText(intent.getStringExtra("content"))
                .setAutoCancel(true);
        // The id is the clock truncated to an int, so each notification gets its own id and does
        // not replace an earlier one.
        manager.notify((int) System.currentTimeMillis(), builder.build());
    }
}
