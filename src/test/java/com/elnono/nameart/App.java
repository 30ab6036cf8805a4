package com.elnono.nameart;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.elnono.nameart.activities.MainSmokyActivity;

import org.robolectric.Robolectric;

import java.time.Duration;

/** Drives the app as a user does: starts MainSmokyActivity and taps its views. */
class App {
    final LegacyMediaStore media = Robolectric.setupContentProvider(LegacyMediaStore.class, MediaStore.AUTHORITY);
    final MainSmokyActivity activity = Robolectric.setupActivity(MainSmokyActivity.class);

    /** Runs what the taps posted, animations included. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @SuppressWarnings("unchecked")
    <T extends View> T view(int id) {
        return (T) activity.findViewById(id);
    }

    App tap(int id) {
        view(id).performClick();
        idle();
        return this;
    }

    /** Taps view id of item position of the list. */
    App tapItem(int list, int position, int id) {
        ((RecyclerView) view(list)).getChildAt(position).findViewById(id).performClick();
        idle();
        return this;
    }

    App type(String text) {
        ((EditText) view(R.id.titletext)).setText(text);
        return this;
    }

    /** Home, Create, the template at position, the name, OK: the editor. */
    App openEditor(int position, String name) {
        return tap(R.id.menu_create).tapItem(R.id.PreviewRecyclerView, position, R.id.ThemePreviewImage)
                .type(name).tap(R.id.FL_OK);
    }

    static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
