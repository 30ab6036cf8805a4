// Stand-in for the Audience Network ad SDK, which no registry serves: no ad ever fills.
package com.facebook.ads;

import android.content.Context;

public class NativeAd {

    public NativeAd(Context context, String placementId) {
    }

    public void loadAd() {
    }

    public void setAdListener(AdListener listener) {
    }
}
