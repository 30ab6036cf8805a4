// Stand-in for the Google Mobile Ads SDK, which no registry serves: no ad ever fills.
package com.google.android.gms.ads;

import android.content.Context;

/** Takes AdView's members: a plain View that never loads an ad. */
public class NativeExpressAdView extends AdView {

    public NativeExpressAdView(Context context) {
        super(context);
    }
}
