/*
 * Checks the start screen: the first launch seeds ten suggested callers once, launches count
 * toward a rating prompt that appears one second after launch, and the stars given decide between
 * the app's store page and a thank-you toast. It also checks that the start button opens the SMS
 * composer and that opened push notifications are logged. The tests expect a prompt on the third
 * launch and on launches after stored counts 13 and 28, but none after 5.
 */
package com.solsavex.solsavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.widget.RatingBar;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartFakeCallActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private static StartFakeCallActivity launch() {
        return Robolectric.setupActivity(StartFakeCallActivity.class);
    }

    @Test
    public void firstLaunchSeedsTenCallersOnce() {
        launch();
        // Reads the database directly, apart from any screen, to see what the launch seeded.
        List<CallItem> callers = new MySQLiteHelper(context).getAllCallItems();
        assertEquals(10, callers.size());
        // Row 2 checks a caller with no picture of its own, stored as img_blank.
        assertEquals("UNKNOWN", callers.get(2).getName());
        assertEquals("+001 555 010 0199", callers.get(2).getPhone());
        assertEquals("img_blank", callers.get(2).getImage());
        // A second launch must add no rows, so the count stays at ten.
        launch();
        assertEquals(10, new MySQLiteHelper(context).getAllCallItems().size());
    }

    /** Launches and returns the rate dialog, which shows one second later, or null. */
    private static AlertDialog rateDialogAfterLaunch() {
        launch();
        // Half a second in there is no dialog yet; the next half second brings it, so the delay
        // lies between 500 ms and one second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void thirdLaunchAsksForRatingAndFiveStarsOpenTheStore() {
        // The first two launches ask nothing; the third returns the dialog.
        assertNull(rateDialogAfterLaunch());
        assertNull(rateDialogAfterLaunch());
        AlertDialog dialog = rateDialogAfterLaunch();
        ((RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(5f);
        // Five stars close the dialog and open the app's own store page.
        assertFalse(dialog.isShowing());
        assertEquals("market://details?id=com.solsavex.solsavex",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());

        // reset clears the latest dialog, so the next null check sees only dialogs shown after it.
        ShadowAlertDialog.reset();
        // With a stored count of 5 the next launch is not one that prompts.
        GamePreferences.saveNumGameLaunch(context, 5);
        assertNull(rateDialogAfterLaunch());
    }

    @Test
    public void fewerStarsThankAndLaterCountsAskAgain() {
        // A stored count of 13 makes the next launch prompt.
        GamePreferences.saveNumGameLaunch(context, 13);
        AlertDialog dialog = rateDialogAfterLaunch();
        ((RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(3f);
        // Fewer stars also close the dialog, but only thank the user and start nothing.
        assertFalse(dialog.isShowing());
        assertEquals("Thanks for rating your rating", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        ShadowAlertDialog.reset();
        // A count of 28 prompts again, even after the earlier three-star answer.
        GamePreferences.saveNumGameLaunch(context, 28);
        assertTrue(rateDialogAfterLaunch().isShowing());
    }

    @Test
    public void startPrankOpensTheSmsComposer() {
        StartFakeCallActivity start = launch();
        // The start button goes straight to the SMS composer and finishes the start screen.
        start.findViewById(R.id.btnStartPrank).performClick();
        assertEquals(CreateFakeSMS.class.getName(),
                shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        assertTrue(start.isFinishing());
    }

    @Test
    public void openedPushNotificationIsLogged() throws Exception {
        StartFakeCallActivity start = launch();
        // Called directly, first with a payload naming a pressed button, then with a plain payload
        // and the flag false.
        start.notificationOpened("hi", new JSONObject("{\"actionSelected\":\"id1\"}"), true);
        start.notificationOpened("hi", new JSONObject("{\"k\":\"v\"}"), false);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("OneSignalExample");
        // Three lines in all under that tag: the first names the pressed button id, and the last
        // prints the second payload in full.
        assertEquals(3, logs.size());
        assertEquals("OneSignal notification button with id id1 pressed", logs.get(0).msg);
        assertEquals("Full additionalData:\n{\"k\":\"v\"}", logs.get(2).msg);
    }
}
