// Stand-in for the Google Mobile Ads SDK, which no registry serves: no ad ever fills.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** A plain View that never loads a banner. */
public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest adRequest) {
    }

    public void setAdListener(AdListener listener) {
    }

    public void destroy() {
    }
}
