/*
 * Checks the start-up check against a remote JSON answer: each test serves that answer at the URL
 * in R.string.app_check_url, launches StartFakeCallActivity and polls for a dialog. The tests
 * expect a dialog showing the answer's message when its package is not installed, and none when
 * the package is installed, when result is "false" or when nothing answers. The dialog's positive
 * button opens the package's store page and records today as lastDateAdShown, and the start screen
 * never closes itself.
 */
package com.solsavex.solsavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;

@RunWith(RobolectricTestRunner.class)
public class AppCheckTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private HttpServer server;

    /**
     * Reads the answer as UTF-8 from a JSON file relative to the working directory; it must carry
     * message and package, which the tests read back.
     */
    private static JSONObject standInAnswer() throws Exception {
        return new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/app_check.json")), StandardCharsets.UTF_8));
    }

    /** Serves the answer at the address the app is configured with. */
    private void serve(JSONObject answer) throws Exception {
        URL url = new URL(context.getString(R.string.app_check_url));
        // Listens on localhost at the port of the configured URL, so the app's request reaches it
        // only if that URL names this machine; backlog 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("localhost", url.getPort()), 0);
        // Every request on the URL's path gets status 200 with the JSON body; the length sent is
        // the UTF-8 byte count, not the character count.
        server.createContext(url.getPath(), exchange -> {
            byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        // Null when a test never served, as in startScreenStaysWhenNothingAnswers.
        if (server != null) {
            server.stop(0);
        }
    }

    /** Launches the app and returns the dialog its answer brings within two seconds, or null. */
    private static AlertDialog launchAndAwaitDialog() throws InterruptedException {
        StartFakeCallActivity start = Robolectric.setupActivity(StartFakeCallActivity.class);
        // Polls up to 40 times at 50 ms, about two seconds, idling the main looper each round so
        // work posted back to the main thread can show its dialog.
        for (int i = 0; i < 40 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Whether or not a dialog came, the start screen must still be open.
        assertFalse(start.isFinishing());
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void promotionDialogOpensTheStoreAndSavesTheDate() throws Exception {
        JSONObject answer = standInAnswer();
        serve(answer);
        AlertDialog dialog = launchAndAwaitDialog();
        assertEquals(answer.getString("message"), shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=" + answer.getString("package"), store.getDataString());
        // LocalDate.now().toString() prints year-month-day, the same pattern saveLastDateAdShown
        // writes.
        assertEquals(LocalDate.now().toString(), context.getSharedPreferences("GamePreferences", Context.MODE_PRIVATE)
                .getString("lastDateAdShown", null));
    }

    @Test
    public void noDialogWhenInstalledOrNotTrue() throws Exception {
        JSONObject answer = standInAnswer();
        PackageInfo installed = new PackageInfo();
        installed.packageName = answer.getString("package");
        shadowOf(context.getPackageManager()).installPackage(installed);
        serve(answer);
        assertNull(launchAndAwaitDialog());
        // The first server is stopped before serving again, because the second one binds the same
        // port.
        stopServer();

        shadowOf(context.getPackageManager()).deletePackage(installed.packageName);
        // put changes the same object and returns it, so the second answer differs from the first
        // only in result.
        serve(answer.put("result", "false"));
        assertNull(launchAndAwaitDialog());
    }

    @Test
    public void startScreenStaysWhenNothingAnswers() throws Exception {
        assertNull(launchAndAwaitDialog());
        // Besides showing no dialog, the launch must start no other activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
