/*
 * Menu screen for picking a prank type, with ads and analytics. On create it adds a banner ad and
 * reports a screen view. The three prank buttons each start their creation screen, finish this
 * one, and then request an interstitial ad; onAdLoaded shows it once loading completes. Other
 * buttons open a store search or a share chooser, and back navigates explicitly to
 * StartFakeCallActivity. A static reference to the last started instance is set in onStart and
 * cleared in onDestroy.
 */
package com.solsavex.solsavex;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class ChooseOptionActivity extends Activity implements InterstitialAdListener {

    /**
     * Created anew by each showInterstitialAd call, so it holds only the latest ad.
     */
    private InterstitialAd interstitialAd;
    private AdView adView;
    /**
     * Holds the last started instance for static access via instance(); it is set in onStart and
     * cleared when that instance is destroyed.
     */
    private static ChooseOptionActivity inst;

    /**
     * Returns null before any instance has started or after that instance is destroyed.
     */
    public static ChooseOptionActivity instance() {
        return inst;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_option);
        bannerads();

        Tracker t = ((solsavexApplication) getApplication()).getTracker(
                solsavexApplication.TrackerName.APP_TRACKER);
        t.setScreenName("Choose Option");
        t.send(new HitBuilders.AppViewBuilder().build());
    }

    public void OnSuggestedPrankClick(View v){
        Intent myIntent=new Intent(this,ChooseSuggestedPrankActivity.class);
        startActivity(myIntent);
        // Finishing removes this screen from the back stack, so back on the next screen does not
        // return here.
        finish();
        showInterstitialAd();
    }

    public void OnCustomizePrankClick(View v){
        Intent myIntent=new Intent(this,CreateFakeCallActivity.class);
        startActivity(myIntent);
        finish();
        showInterstitialAd();
    }

    public void OnFakeSMSClick(View v){
        Intent myIntent=new Intent(this,CreateFakeSMS.class);
        startActivity(myIntent);
        finish();
        showInterstitialAd();
    }

    public void OnMoreGamesClick(View v){
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://search?q=pub:Sample Studio"));
        startActivity(intent);
    }


    public void OnShareClick(View v){
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        String shareBody = "Take a look this game is amazing!  http://share.example/app";
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Take a look Fake Text Message");
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
        // createChooser shows the app picker every time instead of reusing a default share target.
        startActivity(Intent.createChooser(sharingIntent, "Share via"));
    }

    @Override
    public void onBackPressed(){
        // Replaces the default pop with an explicit jump to StartFakeCallActivity, finishing this
        // screen.
        Intent myIntent=new Intent(this,StartFakeCallActivity.class);
        startActivity(myIntent);
        finish();
    }

    @Override
    protected void onStart() {
        // Set before super.onStart, so instance() already returns this activity during the rest of
        // its start.
        inst=this;
        super.onStart();

        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();

        GoogleAnalytics.getInstance(this).reportActivityStop(this);

    }

    @Override
    protected void onDestroy() {
        // Clears the reference only if it still points here, so an older instance destroyed after
        // a newer one started keeps the newer reference.
        if (inst == this) {
            inst = null;
        }
        adView.destroy();
        // The interstitial exists only if a prank button was tapped, hence the null check.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

    private void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(this, "YOUR_INTERSTITIAL_PLACEMENT_ID");
        interstitialAd.setAdListener(this);
        interstitialAd.loadAd();
    }

    public void bannerads() {
        // A 50dp-high banner is added into the fbads container and then begins loading.
        adView = new AdView(this, "YOUR_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        LinearLayout    layout= findViewById(R.id.fbads);
        layout.addView(adView);
        adView.loadAd();
    }

    public void showInterstitialAd()
    {
        loadInterstitialAd();
        // show is called right after loadAd starts; onAdLoaded calls show again once loading
        // finishes.
        interstitialAd.show();
    }
    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onAdLoaded(Ad ad) {

        // Uses the field, which refers to the most recently created interstitial.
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

}
