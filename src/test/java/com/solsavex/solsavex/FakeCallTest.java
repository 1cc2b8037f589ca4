/*
 * Drives fake-call pranks end to end under Robolectric: a form or list tap schedules the alarm,
 * fireScheduledAlarm fires it, and the activity AlarmReceiver then starts is built as
 * IncomingCallActivity to check the caller shown. Covers the custom form with and without a name,
 * the suggested list seeded at launch, and the bitmap path of the call screen with its decline
 * button.
 */
package com.solsavex.solsavex;

import static com.solsavex.solsavex.Alarms.alarms;
import static com.solsavex.solsavex.Alarms.fireScheduledAlarm;
import static com.solsavex.solsavex.Alarms.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FakeCallTest {

    /** Fires the scheduled alarm and checks the call screen that AlarmReceiver starts. */
    private static void assertRings(String name, String phone, int image) {
        fireScheduledAlarm();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Builds the call screen from the started intent itself, so it shows exactly the extras
        // the receiver sent.
        IncomingCallActivity call = Robolectric.buildActivity(IncomingCallActivity.class, started).setup().get();
        assertEquals(name, ((TextView) call.findViewById(R.id.txtName)).getText().toString());
        assertEquals(phone, ((TextView) call.findViewById(R.id.txtPhone)).getText().toString());
        // getCreatedFromResId gives the resource the drawable came from, tying the image extra to
        // a drawable id.
        assertEquals(image, shadowOf(((ImageView) call.findViewById(R.id.imgCaller)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void customizedPranksRingAsTheirCaller() {
        // Two callers in turn, each with a fresh form; each round schedules and fires one call
        // before the next begins.
        for (String[] caller : new String[][]{{"Alice", "+1 555 0100"}, {"Dr. Who", "+44 20 7946"}}) {
            CreateFakeCallActivity form = Robolectric.setupActivity(CreateFakeCallActivity.class);
            type(form, R.id.editName, caller[0]);
            type(form, R.id.editPhone, caller[1]);
            form.findViewById(R.id.btnSchedule).performClick();
            // No image extra was sent, so the screen is expected to show img_blank.
            assertRings(caller[0], caller[1], R.drawable.img_blank);
        }
        CreateFakeCallActivity form = Robolectric.setupActivity(CreateFakeCallActivity.class);
        type(form, R.id.editPhone, "+1 555 0100");
        form.findViewById(R.id.btnSchedule).performClick();
        // A phone alone is not enough: the missing name gives a toast and no alarm.
        assertEquals("Name is empty", ShadowToast.getTextOfLatestToast());
        assertNull(alarms().peekNextScheduledAlarm());
    }

    @Test
    public void suggestedPrankListsSeededCallersAndRingsAsTheBoss() {
        // Launching the start screen first seeds the ten callers that the list then reads.
        Robolectric.setupActivity(StartFakeCallActivity.class);
        ListView list = Robolectric.setupActivity(ChooseSuggestedPrankActivity.class).getListView();
        assertEquals(10, list.getAdapter().getCount());
        assertEquals("President of US", list.getAdapter().getItem(0));
        assertEquals("Boss", list.getAdapter().getItem(4));
        // Position 4 is Boss, so the tap sends Boss's phone and the img_boss id resolved from its
        // drawable name.
        shadowOf(list).performItemClick(4);
        assertRings("Boss", "+031564541", R.drawable.img_boss);
    }

    @Test
    public void callScreenShowsBitmapAndDeclineCloses() {
        // A small 8x8 bitmap is enough, since the check compares identity, not pixels.
        Bitmap photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IncomingCallActivity.class)
                .putExtra("name", "Mom").putExtra("isBitmap", true).putExtra("image", photo);
        IncomingCallActivity call = Robolectric.buildActivity(IncomingCallActivity.class, intent).setup().get();
        // With isBitmap true the screen reads "image" as a bitmap instead of a resource id.
        assertSame(photo, ((BitmapDrawable) ((ImageView) call.findViewById(R.id.imgCaller)).getDrawable()).getBitmap());
        call.findViewById(R.id.btnDecline).performClick();
        assertTrue(call.isFinishing());
    }
}
