// Stand-in for the Audience Network SDK (not served by any registry here): an ad network that serves no ad,
// so the banner stays an empty view.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View implements Ad {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    /**
     * Requests nothing; the SDK's loadAd fetches a banner.
     */
    public void loadAd() {
    }

    public void destroy() {
    }
}
