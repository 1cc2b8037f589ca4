/*
 * Start screen of the app. On creation it initializes push notifications, loads a banner ad,
 * reports the screen to analytics, seeds the caller database on first run, requests the app-check
 * JSON and may show a rating dialog on certain launch counts. Pressing the start button opens
 * CreateFakeSMS, closes this screen and loads an interstitial ad, which this activity, as its own
 * ad listener, shows once loaded. Analytics start and stop follow onStart and onStop, and both ads
 * are released in onDestroy.
 */
package com.solsavex.solsavex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.onesignal.OneSignal;

import java.io.File;

import org.json.JSONObject;

public class StartFakeCallActivity extends Activity implements InterstitialAdListener , OneSignal.NotificationOpenedHandler {

    // ************* FaceBook Interstitial Ad ***********

    private InterstitialAd interstitialAd;
    /**
     * Created by bannerads during onCreate and destroyed in onDestroy.
     */
    private AdView adView;


    /**
     * Builds a new interstitial on each call and registers this activity as its listener, so
     * onAdLoaded shows it when loading completes.
     */
    private void loadInterstitialAd() {
        // Instantiate an InterstitialAd object.
        interstitialAd = new InterstitialAd(this, "FB_INTERSTITIAL_PLACEMENT_ID");

        // Set listeners for the Interstitial Ad
        interstitialAd.setAdListener(this);

        // Load ads into Interstitial Ads
        interstitialAd.loadAd();
    }

    /**
     * Adds a 50dp-tall banner into the fbads container of the current layout, so it must run after
     * setContentView.
     */
    public void bannerads(){
        // Instantiate an AdView object.
        // NOTE: This uses a placement ID for the Audience Network.

        adView = new AdView(this, "FB_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.fbads);

        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();

    }
    /**
     * Starts loading a fresh interstitial and then calls show on it at once; display after loading
     * comes from onAdLoaded.
     */
    public void showInterstitialAd(){

        loadInterstitialAd();

        // Show the interstitialAd.
        interstitialAd.show();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before bannerads looks up its container.
        setContentView(R.layout.activity_start_fake_call);

        // OneSignal Initialization
        OneSignal.startInit(this)
                .setNotificationOpenedHandler(this)
                .init();

        // BannerAd Fb Ads Initialisation
        bannerads();

        // Casts the application to solsavexApplication; the tracker records one view of the Start
        // Fake Call screen.
        Tracker t = ((solsavexApplication) getApplication()).getTracker(solsavexApplication.TrackerName.APP_TRACKER);

        t.setScreenName("Start Fake Call");
        t.send(new HitBuilders.AppViewBuilder().build());

        // MySQLiteHelper startUp Initialize
        MySQLiteHelper db= new MySQLiteHelper(this);

        // Seed the default callers when the database does not exist yet
        boolean dbexists= doesDatabaseExist(getApplication(),MySQLiteHelper.DATABASE_NAME);
        // Seeds ten default callers only when the database file is absent; once the file exists,
        // later launches skip this block.
        if(dbexists==false)
        {
            db.addCallItem(new CallItem("President of US", "+031564541", "img_o", 1));
            db.addCallItem(new CallItem("President of Russia", "+031564541", "img_p", 1));
            db.addCallItem(new CallItem("UNKNOWN","+001 555 010 0199","img_blank", 1));
            db.addCallItem(new CallItem("Kim", "+031564541", "img_k", 1));
            db.addCallItem(new CallItem("Boss", "+031564541", "img_boss", 1));
            db.addCallItem(new CallItem("Grandmother", "+031564541", "img_grandermoth", 1));
            db.addCallItem(new CallItem("Grandfather", "+031564541", "img_grendfather", 1));
            db.addCallItem(new CallItem("My Dog", "+031564541", "img_dog", 1));
            db.addCallItem(new CallItem("My Cat", "+031564541", "img_cat", 1));
            db.addCallItem(new CallItem("Andy", "+031564541", "img_kid", 1));
        }

        // Cross-promotion check; AppCheckResponseListener shows its answer
        Volley.newRequestQueue(this).add(new JsonObjectRequest(Request.Method.GET, getString(R.string.app_check_url),
                (JSONObject) null, new AppCheckResponseListener(this), new AppCheckErrorListener(this)));

        // Rate Us Page....

        int numLaunches = GamePreferences.restoreNumGameLaunch(this);

        boolean isFiveStar = GamePreferences.restoreIsFiveStarRating(this);
        // The prompt appears only while no five-star rating is saved and the stored launch count
        // is 2, 5, 13, 18 or 28. For example, a stored 5 shows it, and the count saved below
        // becomes 6.
        if (!isFiveStar && (numLaunches == 2 || numLaunches == 5 || numLaunches == 13 || numLaunches == 18 || numLaunches==28)) {
            // Runs one second later and is skipped if the activity is finishing by then.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isFinishing()) {
                        showRateUsDialog();
                    }
                }
            }, 1000);
        }

        // Incremented after the check, so each launch tests the count saved by the launch before
        // it.
        GamePreferences.saveNumGameLaunch(this, numLaunches + 1);

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Fired for the ad requested in loadInterstitialAd; shows it as soon as it is ready.
        interstitialAd.show();
    }

    @Override
    public void onError(Ad ad, AdError error) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    /**
     * Handler for the start button: opens CreateFakeSMS and finishes this activity before
     * requesting the interstitial.
     */
    public void OnStartPrankCall(View v) {
        Intent myIntent = new Intent(StartFakeCallActivity.this,     CreateFakeSMS.class);
        startActivity(myIntent);
        finish();
        showInterstitialAd();
    }


    /**
     * Shows a non-cancelable dialog whose rating bar starts at zero; the first rating change
     * dismisses it.
     */
    private void showRateUsDialog() {

        LayoutInflater inflater = LayoutInflater.from(this);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(null);

        View customDialogView = inflater.inflate(R.layout.dialog_rate, null, false);

        RatingBar ratingBar = customDialogView.findViewById(R.id.ratingBar);
        ratingBar.setRating(0f);

        builder.setCancelable(false);

        builder.setView(customDialogView);

        final AlertDialog mAlertDialog = builder.create();

        mAlertDialog.show();

        // The listener is attached after the initial zero rating is set, so that value does not
        // trigger it.
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

            @Override

            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {

                // Only a full five stars opens this app's store page and saves the flag that stops
                // future prompts; any lower rating just shows a toast.
                if (rating == 5.0f) {

                    startActivity(new Intent(Intent.ACTION_VIEW,

                            Uri.parse("market://details?id=com.solsavex.solsavex")));

                    GamePreferences.saveIsFiveStarRating(StartFakeCallActivity.this, true);

                } else {

                    Toast.makeText(getApplicationContext(), "Thanks for rating your rating", Toast.LENGTH_LONG).show();

                }

                mAlertDialog.dismiss();

            }

        });

    }

    /**
     * getPackageInfo throws NameNotFoundException when the package is absent, which maps to false;
     * the returned info itself is discarded.
     */
    public static boolean isAppInstalled(String packageName, Context ctx) {
        PackageManager pm = ctx.getPackageManager();
        boolean installed = false;
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }

        return installed;
    }


//  **************** Analytics Logic *******************

    @Override
    protected void onStart() {
        super.onStart();
        // Reports user interaction for analytics
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Reports user interaction for analytics
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }

    @Override
    protected void onDestroy() {
        // interstitialAd stays null when the start button was never pressed, hence the check
        // before destroying it.
        adView.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * Checks only for the database file on disk, so it is true once a first run has created it.
     */
    public boolean doesDatabaseExist(ContextWrapper context, String dbName) {
        File dbFile = context.getDatabasePath(dbName);

        return dbFile.exists();
    }

//  **************** Push Notification *******************

    @Override
    public void notificationOpened(String message, JSONObject additionalData, boolean isActive) {
        // Logs the chosen button id when present, then the whole payload; any error while reading
        // it is printed and dropped.
        if (additionalData != null) {
            try {
                if (additionalData.has("actionSelected"))
                    Log.d("OneSignalExample", "OneSignal notification button with id " + additionalData.getString("actionSelected") + " pressed");

                Log.d("OneSignalExample", "Full additionalData:\n" + additionalData.toString());
            }
            catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }


}
