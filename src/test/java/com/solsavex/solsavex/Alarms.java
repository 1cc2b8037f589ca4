/*
 * Test helpers shared by the prank tests: type fills an EditText by id, alarms exposes
 * Robolectric's AlarmManager shadow, and fireScheduledAlarm checks that exactly one alarm is
 * pending about ten seconds ahead, fires it and drains the main looper.
 */
package com.solsavex.solsavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.os.Looper;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/** Test helpers: fill a form; fire the one alarm a prank schedules, ten seconds ahead. */
class Alarms {

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
    }

    static void fireScheduledAlarm() {
        assertEquals(1, alarms().getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
        // Measured after scheduling, so time spent in the test can only shrink the delay below
        // 10000 ms; the 9000 ms floor leaves a second for that.
        long delay = alarm.getTriggerAtMs() - System.currentTimeMillis();
        assertTrue(delay > 9000 && delay <= 10000);
        alarms().fireAlarm(alarm);
        // Runs what the alarm posted to the main thread, so callers can inspect started activities
        // or notifications right away.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
