/*
 * Opens the editor through the home menu and checks what each tool does to the drawing: the
 * template picked on the way in, the size slider and its reset, the font list, the template list,
 * the text prompt, and back handling. The helpers read state from views: the pixel at (16,16) of
 * the background, the name colour taken from R.array.ColorName at the template's position, and
 * which panel is shown in place of the main menu.
 */
package com.elnono.nameart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.elnono.nameart.Utils.AppPrefs;
import com.elnono.nameart.fragments.MainFragment;
import com.elnono.nameart.fragments.NextFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    /**
     * Samples one pixel of the view's bitmap. The cast throws if the drawable is not a
     * BitmapDrawable.
     */
    private static int pixel(App app, int imageId) {
        return ((BitmapDrawable) ((ImageView) app.view(imageId)).getDrawable()).getBitmap().getPixel(16, 16);
    }

    /**
     * A template counts as shown when the background colour matches, the cropped image and the
     * frame are both bitmaps, and the name's colour is the ColorName entry at the template's
     * position.
     */
    private static void assertTemplate(App app, int background, int position) {
        assertEquals(background, pixel(app, R.id.imgBackMain));
        assertTrue(((ImageView) app.view(R.id.imgCroppdImage)).getDrawable() instanceof BitmapDrawable);
        assertTrue(((ImageView) app.view(R.id.imgframe)).getDrawable() instanceof BitmapDrawable);
        int colour = app.activity.getResources().getIntArray(R.array.ColorName)[position];
        assertEquals(colour, ((TextView) app.view(R.id.txt_SetText)).getCurrentTextColor());
    }

    /**
     * Open and closed are exclusive: an open panel is VISIBLE with the main menu GONE, and closing
     * swaps the two back.
     */
    private static void assertPanel(App app, int panel, boolean open) {
        assertEquals(open ? View.VISIBLE : View.GONE, app.view(panel).getVisibility());
        assertEquals(open ? View.GONE : View.VISIBLE, app.view(R.id.LL_MainMenu).getVisibility());
    }

    @Test
    public void editorShowsThePickedTemplateAndTheName() {
        // Template 2 expects the opaque background 0xFF1B5E20, and the name starts at 70 pixels.
        App app = new App().openEditor(2, "Anna");
        assertTemplate(app, 0xFF1B5E20, 2);
        TextView name = app.view(R.id.txt_SetText);
        assertEquals("Anna", name.getText().toString());
        assertEquals(70f, name.getTextSize(), 0f);
    }

    @Test
    public void sizePanelSetsAndResetsTheTextSize() {
        // ll_Frames opens the size panel, fragment_Blur.
        App app = new App().openEditor(0, "Anna").tap(R.id.ll_Frames);
        assertPanel(app, R.id.fragment_Blur, true);
        ((SeekBar) app.view(R.id.seekbar)).setProgress(40);
        TextView name = app.view(R.id.txt_SetText);
        // Progress 40 gives a 40-pixel size, so the slider value is used as the size directly.
        // ic_clear then puts back the starting 70.
        assertEquals(40f, name.getTextSize(), 0f);
        app.tap(R.id.ic_clear);
        assertEquals(70f, name.getTextSize(), 0f);
        // With a panel open, imgButtonImage only closes it. nextStarted stays null, which shows
        // this tap did not save.
        app.tap(R.id.imgButtonImage);
        assertPanel(app, R.id.fragment_Blur, false);
        assertEquals(null, App.nextStarted(app.activity));
    }

    @Test
    public void fontTapSetsItsTypefaceOnTheName() {
        App app = new App().openEditor(0, "Anna").tap(R.id.ll_Text);
        assertPanel(app, R.id.Fonts_recycler_view, true);
        TextView name = app.view(R.id.txt_SetText);
        Typeface before = name.getTypeface();
        // The cell is compared by identity, which proves the name receives the very Typeface the
        // cell was bound with.
        TextView font = (TextView) ((RecyclerView) app.view(R.id.Fonts_recycler_view)).getChildAt(1);
        font.performClick();
        assertNotSame(before, name.getTypeface());
        assertSame(font.getTypeface(), name.getTypeface());
        // Back with a panel open closes the panel instead of leaving the editor.
        app.activity.onBackPressed();
        App.idle();
        assertPanel(app, R.id.Fonts_recycler_view, false);
    }

    @Test
    public void backgroundTapRedrawsTheEditorWithThatTemplate() {
        App app = new App().openEditor(2, "Anna").tap(R.id.LL_Background);
        assertPanel(app, R.id.Back_recycler_view, true);
        ((RecyclerView) app.view(R.id.Back_recycler_view)).getChildAt(0).performClick();
        assertEquals("0", new AppPrefs(app.activity).getPipName());
        assertTemplate(app, 0xFF4A148C, 0);
        app.tap(R.id.imgButtonImage);
        assertPanel(app, R.id.Back_recycler_view, false);
    }

    @Test
    public void textPromptChangesTheNameOnlyWithText() {
        App app = new App().openEditor(0, "Anna").tap(R.id.LL_AddText);
        Dialog prompt = ShadowDialog.getLatestDialog();
        // OK with an empty field keeps the prompt open. Only with text does OK close the prompt
        // and replace the name.
        prompt.findViewById(R.id.FL_OK).performClick();
        assertTrue(prompt.isShowing());
        ((EditText) prompt.findViewById(R.id.titletext)).setText("Bob");
        prompt.findViewById(R.id.FL_OK).performClick();
        assertFalse(prompt.isShowing());
        assertEquals("Bob", ((TextView) app.view(R.id.txt_SetText)).getText().toString());

        app.tap(R.id.LL_AddText);
        prompt = ShadowDialog.getLatestDialog();
        // Cancel closes the prompt and keeps the name set by the earlier OK.
        prompt.findViewById(R.id.FL_Cancel).performClick();
        assertFalse(prompt.isShowing());
        assertEquals("Bob", ((TextView) app.view(R.id.txt_SetText)).getText().toString());
    }

    @Test
    public void backClosesAPanelThenAsksBeforeGoingHome() {
        App app = new App().openEditor(0, "Anna").tap(R.id.ll_Frames);
        app.activity.onBackPressed();
        App.idle();
        assertPanel(app, R.id.fragment_Blur, false);

        // With no panel open, back asks in a dialog first. Cancel keeps NextFragment in the
        // container.
        app.activity.onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.findViewById(R.id.cancel_button).performClick();
        App.idle();
        assertFalse(ask.isShowing());
        assertTrue(app.activity.getSupportFragmentManager().findFragmentById(R.id.MainContainer) instanceof NextFragment);

        app.activity.onBackPressed();
        // Confirm puts the home MainFragment back in the container.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        App.idle();
        assertTrue(app.activity.getSupportFragmentManager().findFragmentById(R.id.MainContainer) instanceof MainFragment);
    }
}
