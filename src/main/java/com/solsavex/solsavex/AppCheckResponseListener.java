/*
 * Handles the JSON answer of the app-check request. When "result" is the string "true" and the
 * package named in "package" is not installed, it shows a non-cancelable dialog with the server's
 * "message". The dialog's OK button opens that package's store page through
 * PackageMarketClickListener.
 */
package com.solsavex.solsavex;

import android.app.AlertDialog;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class AppCheckResponseListener implements Response.Listener<JSONObject> {
    final StartFakeCallActivity activity;


    AppCheckResponseListener(StartFakeCallActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        // Any missing key makes getString throw JSONException, which ends handling silently with
        // no dialog.
        try {
            // Skipped while the activity is finishing, so no dialog is built for a screen that is
            // going away.
            if (!activity.isFinishing()) {
                final String appPackage=response.getString("package");
                if (response.getString("result").equals("true") && !StartFakeCallActivity.isAppInstalled(appPackage,activity)) {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setMessage(response.getString("message"))
                            .setCancelable(false)
                            .setPositiveButton("OK",  new PackageMarketClickListener(this,appPackage));
                    AlertDialog alert = builder.create();
                    alert.show();
                }
            }
        } catch (JSONException e) {
        }
    }
}
