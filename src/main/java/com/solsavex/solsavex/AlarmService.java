/*
 * Posts a "New message" notification from an IntentService worker thread. onHandleIntent stores
 * the name extra in a field before sendNotification reads it into the intent that opens
 * AnsweredSMSActivity. It uses notification id 1, the same id as AlarmReceiver, so one replaces
 * the other.
 */
package com.solsavex.solsavex;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

public class AlarmService extends IntentService {
    private NotificationManager alarmNotificationManager;
    /**
     * Written by onHandleIntent before sendNotification runs, so the order of those two calls
     * matters.
     */
    String name;
    public AlarmService() {
        super("AlarmService");
    }

    @Override
    public void onHandleIntent(Intent intent) {
        name=intent.getStringExtra("name");
        sendNotification("New message");
    }

    private void sendNotification(String msg) {
        alarmNotificationManager = (NotificationManager)
                this.getSystemService(Context.NOTIFICATION_SERVICE);

        Intent myIntent = new Intent(this, AnsweredSMSActivity.class);
        myIntent.putExtra("name", name);
        // With flags 0, a matching PendingIntent that already exists is returned unchanged,
        // keeping the extras it was first created with.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, myIntent, 0);
        NotificationCompat.Builder alamNotificationBuilder = new NotificationCompat.Builder(
                this).setContentTitle("New Message").setSmallIcon(R.drawable.icon_sms_sender)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(msg))
                .setContentText(msg).setAutoCancel(true);

        alamNotificationBuilder.setContentIntent(contentIntent);
        alarmNotificationManager.notify(1, alamNotificationBuilder.build());
    }}
