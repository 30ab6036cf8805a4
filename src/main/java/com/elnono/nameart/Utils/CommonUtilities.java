package com.elnono.nameart.Utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public class CommonUtilities {

    // Ad placement ids, read only by the ad stand-ins in stubs/.
    public static String BG_Intertitial_KEY = "BG_Intertitial_KEY";
    public static String FB_BANNER = "FB_BANNER";
    public static String BG_Native_KEY = "BG_Native_KEY";
    public static String AM_NATIVE_BIG_HOME = "AM_NATIVE_BIG_HOME";

    /** The last picture saved from the editor. */
    public static Bitmap FinalBitmap;

    /** Opens the publisher's page in the store. */
    public static void moreApps(Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:elnono")));
    }

    /** Decodes an image asset; null when it can't be read. */
    public static Bitmap getBitmapFromAsset(String path, Context context) {
        try (InputStream is = context.getAssets().open(path)) {
            return BitmapFactory.decodeStream(is);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
