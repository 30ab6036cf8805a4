package com.elnono.nameart;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * The app's start (README): runs MainSmokyActivity in Robolectric, its host, and writes what the
 * screen shows to target/screens/00-start.png, then one PNG after each step of -Dsteps, a list
 * with commas of: a view id to tap (menu_create); id#n, the n-th item of that list or the n-th
 * view with that id (ThemePreviewImage#2); id=value, text typed in a field or a seekbar's value
 * (titletext=Anna); back, the Back key; launch, the app started again from the launcher;
 * offline, the network gone.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    private Activity current;

    @Test
    public void start() throws Exception {
        current = new App().activity;
        shoot("00-start");
        String[] steps = System.getProperty("steps", "").split(",");
        for (int i = 0; i < steps.length; i++) {
            String step = steps[i].trim();
            if (!step.isEmpty()) {
                step(step);
                shoot(String.format("%02d-%s", i + 1, step.replaceAll("\\W", "_")));
            }
        }
    }

    private void step(String step) throws Exception {
        if (step.equals("back")) {
            current.onBackPressed();
        } else if (step.equals("launch")) {
            current = new App().activity;
        } else if (step.equals("offline")) {
            shadowOf((ConnectivityManager) current.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        } else {
            String[] idValue = step.split("=", 2);
            String[] idIndex = idValue[0].split("#");
            int at = idIndex.length > 1 ? Integer.parseInt(idIndex[1]) : 0;
            ArrayList<View> found = new ArrayList<>();
            find(screen(), current.getResources().getIdentifier(idIndex[0], "id", current.getPackageName()), found);
            if (found.isEmpty()) {
                throw new IllegalArgumentException("No view " + idIndex[0] + " on the screen");
            }
            View view = found.get(0);
            if (idValue.length > 1 && view instanceof SeekBar) {
                ((SeekBar) view).setProgress(Integer.parseInt(idValue[1]));
            } else if (idValue.length > 1) {
                ((TextView) view).setText(idValue[1]);
            } else if (view instanceof AdapterView) {
                ((AdapterView<?>) view).performItemClick(((AdapterView<?>) view).getChildAt(at), at, at);
            } else if (view instanceof RecyclerView) {
                ((RecyclerView) view).getChildAt(at).performClick();
            } else {
                found.get(at).performClick();
            }
        }
        // Lets background work (a save) end and what it posts run.
        for (int i = 0; i < 20; i++) {
            App.idle();
            Thread.sleep(50);
        }
        // Robolectric draws neither a toast nor a page in a WebView: they are told here.
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
            ShadowToast.reset();
        }
        ArrayList<View> webViews = new ArrayList<>();
        find(screen(), R.id.webView, webViews);
        for (View webView : webViews) {
            System.out.println("The WebView shows " + shadowOf((WebView) webView).getLastLoadedUrl());
        }
        Intent next = App.nextStarted(current);
        if (next != null && next.getComponent() != null) {
            Class<? extends Activity> started = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            current = Robolectric.buildActivity(started, next).setup().get();
        } else if (next != null) {
            System.out.println("The app opens " + next.getData());
        }
    }

    private View screen() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : current.getWindow().getDecorView();
    }

    private static void find(View view, int id, ArrayList<View> found) {
        if (view.getId() == id && view.isShown()) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    /** Draws the activity, and a dialog it shows over its middle, into target/screens/NAME.png. */
    private void shoot(String name) throws Exception {
        View root = current.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        View shown = screen();
        if (shown != root) {
            canvas.translate((root.getWidth() - shown.getWidth()) / 2f, (root.getHeight() - shown.getHeight()) / 2f);
            shown.draw(canvas);
        }
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + file.getAbsolutePath());
    }
}
