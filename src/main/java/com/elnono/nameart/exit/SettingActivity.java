/*
 * Joins Common's four static lists in a fixed order into a plain ListView and opens the store page
 * of the tapped package name. The adapter and the click listener both read the copy made in
 * onCreate, so later changes to Common's lists don't shift what a position means on screen.
 */
package com.elnono.nameart.exit;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.elnono.nameart.exit.services.Common;

import java.util.ArrayList;

/** More apps: the package names of Common's four lists; a tap opens that app's store page. */
public class SettingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ArrayList<String> apps = new ArrayList<>(Common.allAppsArrayList);
        apps.addAll(Common.withBannersArrayList);
        apps.addAll(Common.commonAllAppsArrayList);
        apps.addAll(Common.withoutBannersArrayList);
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, apps));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + apps.get(position))));
            }
        });
        setContentView(list);
    }
}
