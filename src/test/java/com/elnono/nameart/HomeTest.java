package com.elnono.nameart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.elnono.nameart.activities.MainSmokyActivity;
import com.elnono.nameart.fragments.MainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void startShowsTheHomeMenu() {
        MainSmokyActivity activity = Robolectric.setupActivity(MainSmokyActivity.class);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.MainContainer) instanceof MainFragment);
        for (int id : new int[]{R.id.menu_create, R.id.menu_add, R.id.menu_myWork, R.id.menu_Privacy}) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }
    }
}
