/*
 * Checks the home menu of MainSmokyActivity: its four entries, more apps with empty and with
 * non-empty lists, privacy online and offline, and my work. Common's lists are static and outlive
 * a single test, so the entry one test adds is cleared after every test.
 */
package com.elnono.nameart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import com.elnono.nameart.activities.GallerySmokyView;
import com.elnono.nameart.exit.SettingActivity;
import com.elnono.nameart.exit.services.Common;
import com.elnono.nameart.fragments.MainFragment;
import com.elnono.nameart.fragments.PrivacyPolicyFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Only allAppsArrayList is ever filled in these tests, so it is the only list cleared.
     */
    @After
    public void emptyMoreApps() {
        Common.allAppsArrayList.clear();
    }

    @Test
    public void startShowsTheHomeMenu() {
        App app = new App();
        assertTrue(app.activity.getSupportFragmentManager().findFragmentById(R.id.MainContainer) instanceof MainFragment);
        for (int id : new int[]{R.id.menu_create, R.id.menu_add, R.id.menu_myWork, R.id.menu_Privacy}) {
            assertTrue(app.view(id).isShown());
        }
    }

    @Test
    public void moreAppsWithEmptyListsOpensTheStore() {
        // With all four lists empty, more apps opens the store directly instead of
        // SettingActivity.
        App app = new App().tap(R.id.menu_add);
        Intent store = App.nextStarted(app.activity);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market", store.getData().getScheme());
    }

    @Test
    public void moreAppsWithAnEntryListsItAndOpensItsStorePage() {
        Common.allAppsArrayList.add("com.example.other");
        App app = new App().tap(R.id.menu_add);
        Intent setting = App.nextStarted(app.activity);
        assertEquals(SettingActivity.class.getName(), setting.getComponent().getClassName());
        assertEquals("onClick", setting.getStringExtra("Exit Dialog"));

        // SettingActivity is built from the captured intent. Because it sets the ListView as its
        // content view, the list is the content frame's only child.
        SettingActivity list = Robolectric.buildActivity(SettingActivity.class, setting).setup().get();
        ListView listView = (ListView) ((ViewGroup) list.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(1, listView.getCount());
        // Tapping the only entry sends a market details URI for that package.
        shadowOf(listView).performItemClick(0);
        assertEquals("market://details?id=com.example.other", App.nextStarted(list).getDataString());
    }

    @Test
    public void privacyOnlineOpensThePolicyPage() {
        App app = new App().tap(R.id.menu_Privacy);
        // Robolectric reports a connected network by default, so privacy takes the online branch
        // and opens an http page.
        assertEquals("http", App.nextStarted(app.activity).getData().getScheme());
    }

    @Test
    public void privacyOfflineShowsTheToastAndTheBundledPolicy() {
        App app = new App();
        ConnectivityManager cm = (ConnectivityManager) app.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, privacy shows the toast and swaps in PrivacyPolicyFragment,
        // whose WebView loads the policy page bundled in assets.
        shadowOf(cm).setActiveNetworkInfo(null);
        app.tap(R.id.menu_Privacy);
        assertEquals("Please check Internet!!!", ShadowToast.getTextOfLatestToast());
        assertTrue(app.activity.getSupportFragmentManager().findFragmentById(R.id.MainContainer) instanceof PrivacyPolicyFragment);
        WebView webView = app.view(R.id.webView);
        assertEquals("file:///android_asset/PS Art.html", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void myWorkClosesHomeAndOpensTheGallery() {
        App app = new App().tap(R.id.menu_myWork);
        // My work finishes the home activity while starting the gallery, so isFinishing is already
        // true here.
        assertTrue(app.activity.isFinishing());
        assertEquals(GallerySmokyView.class.getName(), App.nextStarted(app.activity).getComponent().getClassName());
    }
}
