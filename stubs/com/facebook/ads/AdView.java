// Stand-in for the Audience Network ad SDK, which no registry serves: no ad ever fills.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** A plain View that never loads a banner. */
public class AdView extends View {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void loadAd() {
    }

    public void setAdListener(AdListener listener) {
    }

    public void destroy() {
    }
}
