package com.elnono.nameart.Utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences: the entered name (frame id), the picked template's position (pip id and
 * pip name) and the key that the effect assets carry.
 */
public class AppPrefs {

    /**
     * Inserted into the Base64 text of every assets/effect file; readFileAsBase64String strips it.
     */
    private static final String BIT128 = "SmokyNameArt128";
    private final SharedPreferences prefs;

    public AppPrefs(Context context) {
        prefs = context.getSharedPreferences("NameArtPrefs", Context.MODE_PRIVATE);
    }

    public void setFrameId(String frameId) {
        prefs.edit().putString("FrameId", frameId).apply();
    }

    public String getFrameId() {
        return prefs.getString("FrameId", "");
    }

    public void setPipId(String pipId) {
        prefs.edit().putString("PipId", pipId).apply();
    }

    public void setPipName(String pipName) {
        prefs.edit().putString("PipName", pipName).apply();
    }

    public String getPipName() {
        return prefs.getString("PipName", "0");
    }

    public String getBIT128() {
        return BIT128;
    }
}
