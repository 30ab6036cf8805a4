/*
 * Saves from the editor and checks the written file, its media store row, the screens that show
 * it, and the path taken when the write fails. The save helper taps save and then polls, because
 * the started activity is not there right after the tap.
 */
package com.elnono.nameart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.elnono.nameart.activities.GallerySmokyView;
import com.elnono.nameart.activities.SaveImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SaveTest {

    /** Taps save in the editor and waits for SaveImageActivity to be started. */
    private static Intent save(App app) throws InterruptedException {
        app.tap(R.id.imgButtonImage);
        Intent saved = App.nextStarted(app.activity);
        // Up to 100 rounds of 50 ms come to about five seconds. Each round idles the main looper
        // so work posted back to it gets run.
        for (int wait = 0; saved == null && wait < 100; wait++) {
            Thread.sleep(50);
            App.idle();
            saved = App.nextStarted(app.activity);
        }
        // A successful save finishes the editor's host activity.
        assertTrue(app.activity.isFinishing());
        return saved;
    }

    @Test
    public void saveWritesTheDrawingAreaAsJpegRegistersAndShowsIt() throws Exception {
        App app = new App().openEditor(1, "Anna");
        Intent saved = save(app);
        assertEquals(SaveImageActivity.class.getName(), saved.getComponent().getClassName());
        String path = saved.getStringExtra("FinalURI");
        File gallery = new File(Environment.getExternalStorageDirectory(), "PsArtSmokeNArt/Gallery");
        assertEquals(gallery, new File(path).getParentFile());
        // File names are photox_ followed by seven digits, for example photox_0012345.jpg.
        assertTrue(new File(path).getName().matches("photox_\\d{7}\\.jpg"));

        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decoding bounds only reads the MIME type and size without building a bitmap. The check
        // is that the JPEG has exactly the drawing area's pixel size.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        assertEquals("image/jpeg", options.outMimeType);
        View drawing = app.view(R.id.Rl_DrawingView);
        assertEquals(drawing.getWidth(), options.outWidth);
        assertEquals(drawing.getHeight(), options.outHeight);

        // Row 0 of LegacyMediaStore is the first insert, which must carry the file path in _data
        // and the JPEG MIME type.
        assertEquals(path, app.media.rows.get(0).getAsString(MediaStore.Images.Media.DATA));
        assertEquals("image/jpeg", app.media.rows.get(0).getAsString(MediaStore.Images.Media.MIME_TYPE));

        SaveImageActivity shown = Robolectric.buildActivity(SaveImageActivity.class, saved).setup().get();
        Bitmap image = ((BitmapDrawable) ((ImageView) shown.findViewById(R.id.imgFinal)).getDrawable()).getBitmap();
        // SaveImageActivity decodes the same file, so its bitmap width matches the drawing area.
        assertEquals(drawing.getWidth(), image.getWidth());
    }

    @Test
    public void myWorkListsTheSavedPicturesAndShowsTheTappedOne() throws Exception {
        String first = save(new App().openEditor(1, "Anna")).getStringExtra("FinalURI");
        // Two saves from fresh App instances leave two files in the same folder.
        String second = save(new App().openEditor(2, "Bob")).getStringExtra("FinalURI");

        GallerySmokyView gallery = Robolectric.setupActivity(GallerySmokyView.class);
        GridView grid = (GridView) gallery.findViewById(R.id.gridView);
        assertEquals(2, grid.getCount());
        // The gallery sorts by path, so the second file sits at position 1 when its name sorts
        // after the first and at 0 otherwise. For example, photox_0000001 then photox_0000002 puts
        // the second file at 1.
        int position = first.compareTo(second) < 0 ? 1 : 0;
        shadowOf(grid).performItemClick(position);
        Intent shown = App.nextStarted(gallery);
        assertEquals(SaveImageActivity.class.getName(), shown.getComponent().getClassName());
        assertEquals(second, shown.getStringExtra("FinalURI"));
        assertNotNull(BitmapFactory.decodeFile(second));
    }

    @Test
    public void aSaveThatCannotWriteSaysSoAndStaysInTheEditor() throws Exception {
        App app = new App().openEditor(1, "Anna");
        File gallery = new File(Environment.getExternalStorageDirectory(), "PsArtSmokeNArt/Gallery");
        gallery.getParentFile().mkdirs();
        // A plain file now sits at the Gallery folder's path, so the folder can't be created and
        // the write fails.
        assertTrue(gallery.createNewFile());
        app.tap(R.id.imgButtonImage);
        // Polls for the toast the same way save polls for the started activity.
        for (int wait = 0; ShadowToast.getTextOfLatestToast() == null && wait < 100; wait++) {
            Thread.sleep(50);
            App.idle();
        }
        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
        // After the failure, the latest dialog is no longer showing, the editor stays open, and no
        // activity is started.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(app.activity.isFinishing());
        assertNull(App.nextStarted(app.activity));
    }
}
