// Stand-in for the Audience Network ad SDK, which no registry serves: no ad ever fills.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeAdView {

    public enum Type {
        HEIGHT_300
    }

    /** An empty View: no native ad is ever loaded to render. */
    public static View render(Context context, NativeAd nativeAd, Type type) {
        return new View(context);
    }
}
