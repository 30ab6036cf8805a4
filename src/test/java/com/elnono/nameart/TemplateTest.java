/*
 * Robolectric tests that walk the Create flow through App's chained helpers, each starting from a
 * new App. After each step they check which fragment fills R.id.MainContainer and what AppPrefs
 * now holds. The flow covers the template grid, a tile's image or its edit label, and the name
 * screen's OK and Cancel buttons.
 */
package com.elnono.nameart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.elnono.nameart.Utils.AppPrefs;
import com.elnono.nameart.fragments.CreateFragment;
import com.elnono.nameart.fragments.NextFragment;
import com.elnono.nameart.fragments.PreviewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TemplateTest {

    private static Fragment showing(App app) {
        // Gives the fragment now in the main container; if none is there, the instanceof checks
        // get null and fail.
        return app.activity.getSupportFragmentManager().findFragmentById(R.id.MainContainer);
    }

    @Test
    public void createShowsOneLabelledTilePerTemplate() throws Exception {
        App app = new App().tap(R.id.menu_create);
        assertTrue(showing(app) instanceof PreviewFragment);
        RecyclerView grid = app.view(R.id.PreviewRecyclerView);
        // One tile per file under assets/prev; getChildCount counts only laid-out children, so
        // this holds only while every tile fits on the screen.
        assertEquals(app.activity.getAssets().list("prev").length, grid.getChildCount());
        // Expects at least three templates, labelled in this order.
        String[] labels = {"James", "Jose", "Angle"};
        for (int i = 0; i < labels.length; i++) {
            assertEquals(labels[i], ((TextView) grid.getChildAt(i).findViewById(R.id.txtImageName)).getText().toString());
        }
    }

    @Test
    public void tileAndEditBothStoreTheirPositionAndOpenTheNameScreen() {
        App app = new App().tap(R.id.menu_create).tapItem(R.id.PreviewRecyclerView, 0, R.id.ThemePreviewImage);
        assertTrue(showing(app) instanceof CreateFragment);
        // getPipName keeps the tapped position as text, so tile 0 stores "0".
        assertEquals("0", new AppPrefs(app.activity).getPipName());

        // Back returns to the grid, so the third tile (position 2) is reached through its edit
        // label instead of its image.
        app.activity.onBackPressed();
        App.idle();
        app.tapItem(R.id.PreviewRecyclerView, 2, R.id.txtEdit);
        assertTrue(showing(app) instanceof CreateFragment);
        assertEquals("2", new AppPrefs(app.activity).getPipName());
    }

    @Test
    public void okWithANameStoresItAndOpensTheEditor() {
        App app = new App().openEditor(1, "Anna");
        // The typed name is read back through getFrameId.
        assertEquals("Anna", new AppPrefs(app.activity).getFrameId());
        assertTrue(showing(app) instanceof NextFragment);
    }

    @Test
    public void okWithAnEmptyFieldStaysAndCancelEmptiesIt() {
        App app = new App().tap(R.id.menu_create).tapItem(R.id.PreviewRecyclerView, 0, R.id.ThemePreviewImage);
        // OK with the field still empty keeps CreateFragment showing.
        app.tap(R.id.FL_OK);
        assertTrue(showing(app) instanceof CreateFragment);
        app.type("Anna").tap(R.id.FL_Cancel);
        // Cancel empties the field without leaving the name screen.
        assertEquals("", ((EditText) app.view(R.id.titletext)).getText().toString());
        assertTrue(showing(app) instanceof CreateFragment);
    }
}
