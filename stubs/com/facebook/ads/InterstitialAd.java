// Stand-in for the Audience Network SDK (not served by any registry here): an ad network that serves no ad,
// so no ad ever loads, onAdLoaded never fires and show() shows nothing.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
    }

    public void loadAd() {
    }

    /**
     * Always false; the SDK's show returns true once a loaded ad is displayed.
     */
    public boolean show() {
        return false;
    }

    public void destroy() {
    }
}
