package com.milera.editor.funnyimages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.milera.editor.funnyimages.sticker.Feni_info_editor_Sticker_Text;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class Feni_info_editor_Bike_EffectTest {

    /**
     * The first emoji's centre colour, and half of its 48-pixel size: a corner handle lies HALF
     * from the centre each way.
     */
    private static final int ORANGE_EMOJI = 0xffff8800, HALF = 24;

    private Feni_info_editor_Bike_Effect effects;

    // Started as the editor starts it, with a picture that is red on the left and blue on the right
    @Before
    public void start() {
        // AsyncTasks run inline, so previews and filters are done before any check.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Static, read at start, as the editor leaves it: 320 x 400.
        Feni_info_editor_BikeEditor.final_bitmap = Feni_info_editor_Helper.halves(320, 400);
        effects = Robolectric.buildActivity(Feni_info_editor_Bike_Effect.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int picture(int x, int y) {
        return ((BitmapDrawable) effects.allDrawLayout.getBackground()).getBitmap().getPixel(x, y);
    }

    // The screen's next frame
    private void frame() {
        shadowOf(Looper.getMainLooper()).idle();
        // Drawing sets each sticker's handlesShown, and handle taps only hit after a frame.
        Feni_info_editor_Helper.render(effects.getWindow().getDecorView());
    }

    // Adds the first emoji of the strip and shows it: 48 x 48 in the middle of its view
    private Feni_info_editor_Sticker_Text emoji() {
        effects.emojiButton.performClick();
        ((ViewGroup) effects.stickerLiner.getChildAt(0)).getChildAt(1).performClick();
        frame();
        // The newest sticker is the last child.
        return (Feni_info_editor_Sticker_Text) effects.livefrotext.getChildAt(effects.livefrotext.getChildCount() - 1);
    }

    private static void tap(View v, float x, float y) {
        Feni_info_editor_Helper.touch(v, MotionEvent.ACTION_DOWN, x, y);
        Feni_info_editor_Helper.touch(v, MotionEvent.ACTION_UP, x, y);
    }

    private static void drag(View v, float x, float y, float toX, float toY) {
        Feni_info_editor_Helper.touch(v, MotionEvent.ACTION_DOWN, x, y);
        Feni_info_editor_Helper.touch(v, MotionEvent.ACTION_MOVE, toX, toY);
        Feni_info_editor_Helper.touch(v, MotionEvent.ACTION_UP, toX, toY);
    }

    @Test
    public void previewsShowEachFilter() {
        ImageView[] previews = {effects.none, effects.img1, effects.img2, effects.img3, effects.img4, effects.img5,
                effects.img6, effects.img7, effects.img8, effects.img9, effects.img11, effects.img12};
        for (ImageView preview : previews) {
            assertNotNull(preview.getDrawable());
        }
        Bitmap gray = ((BitmapDrawable) effects.img5.getDrawable()).getBitmap();
        // Gray means equal channels.
        int c = gray.getPixel(5, 5);
        assertTrue(Color.red(c) == Color.green(c) && Color.green(c) == Color.blue(c));
        Bitmap inverted = ((BitmapDrawable) effects.img2.getDrawable()).getBitmap();
        // Red inverted is cyan.
        assertEquals(Color.CYAN, inverted.getPixel(5, 5));
    }

    @Test
    public void previewTapFiltersThePictureAndNoneRestoresIt() {
        effects.iveffect.performClick();
        assertEquals(View.VISIBLE, effects.effect_lay.getVisibility());
        effects.img5.performClick();
        int c = picture(5, 5);
        // Above 50, so a black picture does not pass; none restores the exact red.
        assertTrue(Color.red(c) == Color.green(c) && Color.green(c) == Color.blue(c) && Color.red(c) > 50);
        effects.none.performClick();
        assertEquals(Color.RED, picture(5, 5));
    }

    @Test
    public void emojiBecomesAStickerAndItsDeleteHandleRemovesIt() {
        Feni_info_editor_Sticker_Text sticker = emoji();
        assertEquals(1, Feni_info_editor_Bike_Effect.mTextViews.size());
        assertEquals(ORANGE_EMOJI, Feni_info_editor_Helper.render(sticker)
                .getPixel(sticker.getWidth() / 2, sticker.getHeight() / 2));
        // The sticker sits in the middle, so its top-left delete handle lies HALF left and up of
        // the view's centre.
        tap(sticker, sticker.getWidth() / 2 - HALF, sticker.getHeight() / 2 - HALF);
        assertEquals(0, effects.livefrotext.getChildCount());
        assertTrue(Feni_info_editor_Bike_Effect.mTextViews.isEmpty());
    }

    @Test
    public void textWithColourFontAndSizeBecomesASticker() {
        effects.textButton.performClick();
        assertEquals(View.VISIBLE, effects.textPicker.getVisibility());
        effects.ed.setText("Hi");
        assertEquals("Hi", effects.txt.getText().toString());
        effects.red.performClick();
        assertEquals(Color.RED, effects.txt.getCurrentTextColor());
        Typeface first = effects.txt.getTypeface();
        ((ViewGroup) effects.fontLayout.getChildAt(1)).getChildAt(0).performClick();
        assertNotEquals(first, effects.txt.getTypeface());
        assertEquals(effects.fontlist.size(), effects.fontLayout.getChildCount());
        effects.size_bar.setProgress(40);
        assertEquals(40, effects.txt.getTextSize(), 0.01);
        // Lets txt lay out, so its width is measured before done draws it into a bitmap.
        shadowOf(Looper.getMainLooper()).idle();
        effects.text_done.performClick();
        assertEquals(View.GONE, effects.textPicker.getVisibility());
        Bitmap text = Feni_info_editor_Bike_Effect.mTextCurrent.fbitmap;
        // The sticker's bitmap is as wide as txt.
        assertEquals(effects.txt.getWidth(), text.getWidth());
        boolean red = false;
        for (int x = 0; x < text.getWidth(); x++) {
            red |= text.getPixel(x, text.getHeight() / 2) == Color.RED;
        }
        assertTrue(red);
        assertEquals(1, effects.livefrotext.getChildCount());
    }

    @Test
    public void doneWithNoTextAddsNoSticker() {
        effects.textButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With no text, done only closes the picker.
        effects.text_done.performClick();
        assertEquals(View.GONE, effects.textPicker.getVisibility());
        assertEquals(0, effects.livefrotext.getChildCount());
    }

    @Test
    public void resetRemovesStickersAndFilter() {
        emoji();
        effects.img2.performClick();
        effects.findViewById(R.id.ivreset).performClick();
        assertEquals(0, effects.livefrotext.getChildCount());
        // The very bitmap the screen started with, not a copy.
        assertSame(Feni_info_editor_BikeEditor.final_bitmap,
                ((BitmapDrawable) effects.allDrawLayout.getBackground()).getBitmap());
    }

    @Test
    public void saveWritesTheJpegWithItsStickersAndOpensShare() {
        Feni_info_editor_Sticker_Text sticker = emoji();
        effects.saveButton.performClick();
        Intent share = shadowOf(effects).getNextStartedActivity();
        assertEquals(Feni_info_editor_ShareAcrivity.class.getName(), share.getComponent().getClassName());
        File saved = new File(share.getStringExtra("imageID"));
        // The path comes back in the "imageID" extra.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Funny Images"), saved.getParentFile());
        assertTrue(saved.getName().endsWith(".jpg"));
        Bitmap jpeg = BitmapFactory.decodeFile(saved.getPath());
        // scaled to fit the screen less 250 pixels, the whole picture kept
        float scale = (float) jpeg.getHeight() / effects.allDrawLayout.getHeight();
        // Within 1 pixel for rounding.
        assertEquals(effects.allDrawLayout.getWidth() * scale, jpeg.getWidth(), 1);
        assertTrue(Feni_info_editor_Helper.near(Color.RED, jpeg.getPixel(3, 3)));
        assertTrue(Feni_info_editor_Helper.near(Color.BLUE, jpeg.getPixel(jpeg.getWidth() - 3, 3)));
        assertTrue(Feni_info_editor_Helper.near(ORANGE_EMOJI,
                jpeg.getPixel((int) (sticker.getWidth() / 2 * scale), (int) (sticker.getHeight() / 2 * scale))));
    }

    @Test
    public void touchOutsideAStickerGoesToTheOneBeneath() {
        // Both start at the same place; the later one is on top and current.
        Feni_info_editor_Sticker_Text beneath = emoji(), top = emoji();
        assertSame(top, Feni_info_editor_Bike_Effect.mTextCurrent);
        int cx = top.getWidth() / 2, cy = top.getHeight() / 2;
        // Moves the top sticker 100 right and 100 down; it stays current.
        drag(effects.livefrotext, cx, cy, cx + 100, cy + 100);
        assertSame(top, Feni_info_editor_Bike_Effect.mTextCurrent);
        // The old centre now misses the top sticker, which passes the touch on, and the one
        // beneath takes it.
        tap(effects.livefrotext, cx, cy);
        assertSame(beneath, Feni_info_editor_Bike_Effect.mTextCurrent);
        frame();
        // in edit now: its top handle brings it to the front
        tap(effects.livefrotext, cx + HALF, cy - HALF);
        // Index 1 is the front of two.
        assertSame(beneath, effects.livefrotext.getChildAt(1));
        // The screen's list is reordered to match.
        assertSame(beneath, Feni_info_editor_Bike_Effect.mTextViews.get(1));
    }

    @Test
    public void cornerHandleScalesAndTurnsTheSticker() {
        Feni_info_editor_Sticker_Text sticker = emoji();
        int cx = sticker.getWidth() / 2, cy = sticker.getHeight() / 2;
        // twice as far from the centre and a quarter turn clockwise
        drag(sticker, cx + HALF, cy + HALF, cx - 2 * HALF, cy + 2 * HALF);
        frame();
        // After doubling, the emoji reaches 48 each side, so cx + 34 lies inside it.
        assertEquals(ORANGE_EMOJI, Feni_info_editor_Helper.render(sticker).getPixel(cx + HALF + 10, cy));
        // the delete handle has turned to the top right corner
        tap(sticker, cx + 2 * HALF, cy - 2 * HALF);
        assertEquals(0, effects.livefrotext.getChildCount());
    }

    @Test
    public void backClosesTheOpenPanelThenTheScreen() {
        effects.iveffect.performClick();
        // The first back only closes the effect panel.
        effects.back.performClick();
        assertEquals(View.GONE, effects.effect_lay.getVisibility());
        assertFalse(effects.isFinishing());
        effects.back.performClick();
        assertTrue(effects.isFinishing());
    }
}
