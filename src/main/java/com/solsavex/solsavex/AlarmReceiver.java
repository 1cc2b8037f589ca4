/*
 * Turns a scheduled broadcast into either a fake incoming-call screen or a fake text-message
 * notification. schedule() copies a prank's extras into a broadcast aimed at this receiver and
 * sets a wake-up alarm for it. When the alarm fires, onReceive reads the is_fake_sms flag to pick
 * a path. The SMS path posts a notification that opens AnsweredSMSActivity with the name, phone,
 * three messages and bitmap. The call path starts IncomingCallActivity and forwards the image as
 * either a Parcelable or a drawable id, depending on isBitmap.
 */
package com.solsavex.solsavex;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Parcelable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.WakefulBroadcastReceiver;
import android.widget.Toast;

public class AlarmReceiver extends WakefulBroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            String name=intent.getStringExtra("name");
            String phoneNumber=intent.getStringExtra("phone");
            // Defaults to true when the extra is absent, so such an intent is treated as carrying
            // a Parcelable image.
            Boolean isBitmap=intent.getBooleanExtra("isBitmap",true);
            // An absent flag selects the fake-call path.
            Boolean isFakeSms=intent.getBooleanExtra("is_fake_sms",false);
            Integer themeId=intent.getIntExtra("theme",1);

            if(isFakeSms){
                String msg1=intent.getStringExtra("msg1");
                String msg2=intent.getStringExtra("msg2");
                String msg3=intent.getStringExtra("msg3");
                Bitmap bitmap=intent.getParcelableExtra("bitmap");
                showNotification(context,bitmap,name,phoneNumber,msg1,msg2,msg3);
            }else {
                Intent i =new Intent();
                i.setClassName("com.solsavex.solsavex", "com.solsavex.solsavex.IncomingCallActivity");
                // A receiver's Context is not an Activity, so starting an activity from it needs a
                // new task.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("name",name);
                i.putExtra("phone",phoneNumber);
                i.putExtra("theme",themeId);
                i.putExtra("isBitmap",isBitmap);
                if(isBitmap){
                    // The cast selects the Parcelable overload of putExtra, so the image travels
                    // under the same key as a Parcelable.
                    i.putExtra("image", (Parcelable) intent.getParcelableExtra("image"));
                }else{
                    // Here the image is an int drawable id, falling back to the blank drawable
                    // when the extra is missing.
                    i.putExtra("image", intent.getIntExtra("image", R.drawable.img_blank));
                }

                context.startActivity(i);
            }

        }

    /**
     * Schedules a broadcast to this receiver ten seconds ahead, carrying the extras of the given
     * prank, and confirms it with a Toast. A later prank replaces one still pending.
     */
    public static void schedule(Context context, Intent prank) {
        Intent intent = new Intent(context, AlarmReceiver.class).putExtras(prank);
        // The fixed request code 0 and the same target component make every call match one
        // PendingIntent, and FLAG_UPDATE_CURRENT writes the new extras into it.
        PendingIntent operation = PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP counts in wall-clock time and wakes the device; scheduled at 12:00:00.000, it
        // fires at 12:00:10.000.
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 10000, operation);
        Toast.makeText(context, "Prank scheduled in 10 seconds", Toast.LENGTH_LONG).show();
    }

    private void showNotification(Context context, Bitmap bitmap,String name,String phone,
                                  String msg1,String msg2,String msg3) {

        Intent myIntent = new Intent(context, AnsweredSMSActivity.class);
        myIntent.putExtra("name", name);
        myIntent.putExtra("phone", phone);
        myIntent.putExtra("msg1", msg1);
        myIntent.putExtra("msg2", msg2);
        myIntent.putExtra("msg3", msg3);
        myIntent.putExtra("bitmap",bitmap);
        // If AnsweredSMSActivity is already on top it is reused rather than stacked; if it sits
        // lower, the activities above it are cleared.
        myIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // With request code 0 and FLAG_UPDATE_CURRENT, repeated notifications share one
        // PendingIntent carrying the latest messages.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, myIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.icon_sms_sender)
                .setContentTitle("Messaging")
                .setContentText("New message");
        mBuilder.setContentIntent(contentIntent);
        mBuilder.setAutoCancel(true);
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        mBuilder.setSound(alarmSound);
        NotificationManager mNotificationManager =
                (NotificationManager) context
                        .getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed id 1, which AlarmService also uses, makes a new notification replace the
        // previous one instead of adding another.
        mNotificationManager.notify(1, mBuilder.build());
    }

}
