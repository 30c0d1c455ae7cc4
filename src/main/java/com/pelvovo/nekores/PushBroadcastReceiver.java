/*
 * Turns a broadcast carrying a specific action into a status-bar notification. The ticker and body
 * text come from the intent's "ticker" and "content" extras, the title comes from an app-name
 * string resource, and tapping the notification opens StartActivity.
 */
package com.pelvovo.nekores;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import jp.dorririx.nekomeshiya.R;

public class PushBroadcastReceiver extends BroadcastReceiver {
    public static final String NOTIFICATION_INTENT_ACTION = "com.norlerio.nekores.PushNotificaion";
    /**
     * Every notification is posted under this one ID, so each new broadcast replaces the one
     * already shown instead of adding another.
     */
    public static final int NOTIFICATION_KEY = 10000; // 通知を識別するID
    private static final String LOG_TAG = "PushBroadcastReceiver";

    /**
     * ブロードキャスト受信時に通知を表示する
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(LOG_TAG, "Receive Broadcast");
        if (intent.getAction().equals(NOTIFICATION_INTENT_ACTION)) {
            Bundle extras = intent.getExtras();
            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context);
            notificationBuilder.setSmallIcon(R.drawable.app_icon);
            notificationBuilder.setTicker(extras.getString("ticker"));
            notificationBuilder.setContentTitle(context.getString(jp.maio.sdk.android.R.string.app_name));
            notificationBuilder.setContentText(extras.getString("content"));
            notificationBuilder.setAutoCancel(true);
            Intent notificationIntent = new Intent(context, StartActivity.class);
            // If StartActivity is already on top of its task, it receives this intent rather than
            // a new instance being created.
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // FLAG_ONE_SHOT lets this pending intent be sent only once.
            PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
                    notificationIntent,PendingIntent.FLAG_ONE_SHOT);
            notificationBuilder.setContentIntent(contentIntent);
            Notification notification = notificationBuilder.build();
            // Assigned after build(), so these system-default sound, vibration and light settings
            // overwrite any defaults the builder set.
            notification.defaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE
                    | Notification.DEFAULT_LIGHTS;
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            notificationManager.notify(NOTIFICATION_KEY, notification);
        }

    }

}
