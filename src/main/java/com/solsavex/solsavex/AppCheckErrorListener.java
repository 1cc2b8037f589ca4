/*
 * Receives failures of the app-check request started by StartFakeCallActivity and does nothing
 * with them, so no dialog appears.
 */
package com.solsavex.solsavex;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class AppCheckErrorListener implements Response.ErrorListener {
    final StartFakeCallActivity activity;

    AppCheckErrorListener(StartFakeCallActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }


}
