package com.elnono.nameart.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.elnono.nameart.R;
import com.elnono.nameart.fragments.MainFragment;
import com.elnono.nameart.fragments.NextFragment;

/** The launcher: hosts the home menu and the screens it opens in R.id.MainContainer. */
public class MainSmokyActivity extends FragmentActivity {

    /** The running instance, which the fragments finish before they open another activity. */
    public static MainSmokyActivity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_main);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.MainContainer, new MainFragment()).commit();
        }
    }

    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().findFragmentById(R.id.MainContainer) instanceof NextFragment) {
            NextFragment.ManageBackPress();
        } else {
            super.onBackPressed();
        }
    }
}
