// Stand-in for Google Analytics (not served by any registry here): send writes the hit, with the screen name
// set last, to the log instead of a server.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {
    private final String trackingId;
    private String screenName;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> hit) {
        Log.i("Tracker", trackingId + " " + hit.get("hitType") + ": " + screenName);
    }
}
