package com.solsavex.solsavex;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class PackageMarketClickListener implements DialogInterface.OnClickListener {
    final AppCheckResponseListener responseListener;
    final  String appPackage;

    PackageMarketClickListener(AppCheckResponseListener responseListener, String appPackage) {
        this.responseListener = responseListener;
        this.appPackage = appPackage;    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // Reaches the activity through the response listener that built this dialog.
        responseListener.activity.startActivity(new Intent(Intent.ACTION_VIEW,  Uri.parse("market://details?id=" + appPackage)));
        GamePreferences.saveLastDateAdShown(responseListener.activity);
    }
}
