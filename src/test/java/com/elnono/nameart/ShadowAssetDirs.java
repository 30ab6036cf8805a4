package com.elnono.nameart;

import android.content.res.AssetManager;
import android.os.Build;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager14;

import java.io.IOException;
import java.util.TreeSet;

/**
 * Host fix-up, named in robolectric.properties: Robolectric 4.18.1's AssetManager.list names every
 * file below a folder ("1/bg.txt") where Android names the folder's own entries ("1"), which the
 * app's listing of assets/effect relies on.
 */
@Implements(value = AssetManager.class, minSdk = Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
public class ShadowAssetDirs extends ShadowArscAssetManager14 {

    @Implementation
    protected static String[] nativeList(long ptr, String path) throws IOException {
        String[] entries = ShadowArscAssetManager14.nativeList(ptr, path);
        if (entries == null) {
            return null;
        }
        TreeSet<String> names = new TreeSet<>();
        for (String entry : entries) {
            names.add(entry.split("/")[0]);
        }
        return names.toArray(new String[0]);
    }
}
