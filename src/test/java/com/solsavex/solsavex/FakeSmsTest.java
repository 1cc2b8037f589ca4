/*
 * Drives fake-SMS pranks end to end: the composer schedules the alarm, firing it posts a
 * notification under id 1, and the intent behind its tap opens AnsweredSMSActivity, whose fields
 * the tests read directly. The chat test traces the scripted replies: each user reply shows at
 * once, the next scripted message follows ten seconds later, replies sent during that wait are
 * dropped, and after the third reply nothing more is taken. A last test runs AlarmService on its
 * own.
 */
package com.solsavex.solsavex;

import static com.solsavex.solsavex.Alarms.alarms;
import static com.solsavex.solsavex.Alarms.fireScheduledAlarm;
import static com.solsavex.solsavex.Alarms.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FakeSmsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** Opens the chat that the tap on the posted notification starts. */
    private AnsweredSMSActivity tapNotification(String title) {
        // Reads the notification posted under id 1 and checks its title before following its
        // content intent.
        Notification notification = shadowOf((NotificationManager) context.getSystemService(
                Context.NOTIFICATION_SERVICE)).getNotification(1);
        assertEquals(title, notification.extras.getString(Notification.EXTRA_TITLE));
        // getSavedIntent recovers the Intent wrapped in the notification's PendingIntent, so the
        // tap is replayed without a real click.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        return Robolectric.buildActivity(AnsweredSMSActivity.class, tap).setup().get();
    }

    /**
     * msgs must hold at least three entries; with fewer, the array reads below throw.
     */
    private AnsweredSMSActivity smsPrank(String name, String phone, String... msgs) {
        CreateFakeSMS composer = Robolectric.setupActivity(CreateFakeSMS.class);
        type(composer, R.id.editName, name);
        type(composer, R.id.editPhone, phone);
        type(composer, R.id.editMsg1, msgs[0]);
        type(composer, R.id.editMsg2, msgs[1]);
        type(composer, R.id.editMsg3, msgs[2]);
        composer.findViewById(R.id.btnSchedule).performClick();
        fireScheduledAlarm();
        // Prank notifications carry the title Messaging, while AlarmService's own one carries New
        // Message, as the last test shows.
        return tapNotification("Messaging");
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void eachSmsPrankNotifiesAndOpensItsChat() {
        for (String[] sms : new String[][]{{"Mom", "+1 555 0100", "Come home"}, {"Boss", "+44 20", "You're fired"}}) {
            // Blank second and third messages are allowed, since the composer requires the first
            // only.
            AnsweredSMSActivity chat = smsPrank(sms[0], sms[1], sms[2], "", "");
            assertEquals(sms[0], text(chat.txtName));
            assertEquals(sms[1], text(chat.txtPhone));
            assertEquals(sms[2], text(chat.txtMsg1));
        }
    }

    @Test
    public void emptyFirstMessageSchedulesNothing() {
        CreateFakeSMS composer = Robolectric.setupActivity(CreateFakeSMS.class);
        type(composer, R.id.editName, "Mom");
        composer.findViewById(R.id.btnSchedule).performClick();
        assertEquals("Message is empty", ShadowToast.getTextOfLatestToast());
        assertNull(alarms().peekNextScheduledAlarm());
    }

    private static void reply(AnsweredSMSActivity chat, String text) {
        // Gives the reply field focus, as typing into it would, before the send tap.
        shadowOf(chat).setCurrentFocus(chat.editText);
        chat.editText.setText(text);
        chat.findViewById(R.id.btnSend).performClick();
    }

    @Test
    public void chatRevealsTheScriptOneReplyAtATime() {
        AnsweredSMSActivity chat = smsPrank("Mom", "+1", "Hi", "Where are you?", "Call me");
        // An empty reply is refused with the same toast text as the composer and reveals nothing.
        reply(chat, "");
        assertEquals("Message is empty", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, chat.layMsg2.getVisibility());

        reply(chat, "At school");
        assertEquals("At school", text(chat.txtMsg2));
        // Nine of the ten seconds pass, so the scripted message is still pending and a reply sent
        // now is dropped, which keeps slot 4 hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        reply(chat, "ignored while waiting");
        assertEquals(View.GONE, chat.layMsg4.getVisibility());
        // The tenth second brings the second scripted message into slot 3.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, chat.layMsg3.getVisibility());
        assertEquals("Where are you?", text(chat.txtMsg3));

        reply(chat, "OK");
        // The reply fills slot 4 at once, and ten seconds later the third scripted message fills
        // slot 5.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("OK", text(chat.txtMsg4));
        assertEquals("Call me", text(chat.txtMsg5));

        reply(chat, "Bye");
        // Bye fills slot 6; the script has no further message, and a later reply does not replace
        // it.
        reply(chat, "after the end");
        assertEquals("Bye", text(chat.txtMsg6));
        assertEquals(View.VISIBLE, chat.layMsg6.getVisibility());
    }

    @Test
    public void alarmServiceNotificationOpensChatWithTheName() {
        Intent start = new Intent(context, AlarmService.class).putExtra("name", "Grandma");
        // Runs the service's work synchronously by calling onHandleIntent on a created instance;
        // the name extra alone is enough for its notification.
        Robolectric.buildService(AlarmService.class, start).create().get().onHandleIntent(start);
        assertEquals("Grandma", text(tapNotification("New Message").txtName));
    }
}
