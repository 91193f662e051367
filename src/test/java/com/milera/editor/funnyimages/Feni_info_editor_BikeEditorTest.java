package com.milera.editor.funnyimages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class Feni_info_editor_BikeEditorTest {

    /**
     * The pictures of the first and second entries in the bike and background strips; the first of
     * each shows at start.
     */
    private static final int BLUE_SCENE = 0xff3366cc, GREEN_SCENE = 0xff33aa55, RED_BIKE = 0xffdd2222,
            YELLOW_BIKE = 0xffeecc00;

    // Started as the crop screen starts it, with a cut that is red on the left and blue on the right
    private Feni_info_editor_BikeEditor editor() {
        // Static, read by the editor when it starts, so it must be set before building: 200 x 200.
        Feni_info_editor_CropActivity.bg_bitmap = Feni_info_editor_Helper.halves(200, 200);
        Feni_info_editor_BikeEditor editor = Robolectric.buildActivity(Feni_info_editor_BikeEditor.class).setup().get();
        // Runs posted work, such as layout, before the first frame.
        shadowOf(Looper.getMainLooper()).idle();
        // the screen's first frame
        Feni_info_editor_Helper.render(editor.getWindow().getDecorView());
        return editor;
    }

    private static Bitmap photo(Feni_info_editor_BikeEditor editor) {
        return Feni_info_editor_Helper.render(editor.feni_info_editor_PaintView);
    }

    private static int background(Feni_info_editor_BikeEditor editor) {
        // The pixel at 5,5 samples the scene itself.
        return ((BitmapDrawable) editor.relAllDraw.getBackground()).getBitmap().getPixel(5, 5);
    }

    private static int bike(Feni_info_editor_BikeEditor editor) {
        Bitmap bike = ((BitmapDrawable) editor.img_overlay.getDrawable()).getBitmap();
        // The overlay bitmap's centre pixel.
        return bike.getPixel(bike.getWidth() / 2, bike.getHeight() / 2);
    }

    // Clicks the thumbnail at index in a strip of the editor
    private static void choose(ViewGroup strip, int index) {
        ((ViewGroup) strip.getChildAt(index)).getChildAt(1).performClick();
    }

    /**
     * A 20-pixel horizontal stroke from x to x + 20.
     */
    private static void stroke(View v, float x, float y) {
        Feni_info_editor_Helper.touch(v, MotionEvent.ACTION_DOWN, x, y);
        Feni_info_editor_Helper.touch(v, MotionEvent.ACTION_MOVE, x + 10, y);
        Feni_info_editor_Helper.touch(v, MotionEvent.ACTION_UP, x + 20, y);
    }

    @Test
    public void editorShowsTheCroppedPhoto() {
        // The photo is drawn larger than the 200-pixel cut: x 250 is still blue, and x 310 lies
        // beyond it and is transparent.
        Bitmap photo = photo(editor());
        assertTrue(Feni_info_editor_Helper.near(Color.RED, photo.getPixel(50, 150)));
        assertTrue(Feni_info_editor_Helper.near(Color.BLUE, photo.getPixel(250, 150)));
        assertEquals(0, Color.alpha(photo.getPixel(310, 150)));
    }

    @Test
    public void bikeAndBackgroundAreChosenFromTheStrips() {
        Feni_info_editor_BikeEditor editor = editor();
        // The strips' first entries are shown before any choice.
        assertEquals(RED_BIKE, bike(editor));
        assertEquals(BLUE_SCENE, background(editor));
        choose(editor.bikeLinear, 1);
        choose(editor.bgLinear, 1);
        assertEquals(YELLOW_BIKE, bike(editor));
        assertEquals(GREEN_SCENE, background(editor));
    }

    @Test
    public void galleryPictureBecomesTheBackground() throws Exception {
        Feni_info_editor_BikeEditor editor = editor();
        Bitmap magenta = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        magenta.eraseColor(Color.MAGENTA);
        // JPEG is lossy, so the check below uses near rather than an exact colour.
        File picture = Feni_info_editor_Helper.jpeg(
                new File(RuntimeEnvironment.getApplication().getCacheDir(), "scene.jpg"), magenta);
        editor.findViewById(R.id.btnBackGallery).performClick();
        Intent chooser = shadowOf(editor).getNextStartedActivityForResult().intent;
        // Hands the file back as if the chooser had picked it.
        shadowOf(editor).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertTrue(Feni_info_editor_Helper.near(Color.MAGENTA, background(editor)));
    }

    @Test
    public void dragMovesThePhoto() {
        View paint = editor().feni_info_editor_PaintView;
        // The raw movement of 50 right and 30 down becomes the translation.
        Feni_info_editor_Helper.touch(paint, MotionEvent.ACTION_DOWN, 100, 100);
        Feni_info_editor_Helper.touch(paint, MotionEvent.ACTION_MOVE, 150, 130);
        Feni_info_editor_Helper.touch(paint, MotionEvent.ACTION_UP, 150, 130);
        assertEquals(50, paint.getTranslationX(), 0.01);
        assertEquals(30, paint.getTranslationY(), 0.01);
    }

    @Test
    public void twoFingersScaleAndTurnThePhoto() {
        View paint = editor().feni_info_editor_PaintView;
        Feni_info_editor_Helper.touch(paint, MotionEvent.ACTION_DOWN, 100, 100);
        // The action carries pointer index 1; the span goes from (100, 0) to (0, 200), doubling in
        // length and turning a quarter clockwise.
        Feni_info_editor_Helper.touch(paint, MotionEvent.ACTION_POINTER_DOWN
                | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 200, 100);
        Feni_info_editor_Helper.touch(paint, MotionEvent.ACTION_MOVE, 100, 100, 100, 300);
        assertEquals(2, paint.getScaleX(), 0.01);
        assertEquals(2, paint.getScaleY(), 0.01);
        assertEquals(90, paint.getRotation(), 0.01);
        // The first finger did not move, so there is no drag.
        assertEquals(0, paint.getTranslationX(), 0.01);
    }

    @Test
    public void liftingTheFirstFingerKeepsTheDragOnTheSecond() {
        View paint = editor().feni_info_editor_PaintView;
        Feni_info_editor_Helper.touch(paint, MotionEvent.ACTION_DOWN, 100, 100);
        Feni_info_editor_Helper.touch(paint, MotionEvent.ACTION_POINTER_DOWN
                | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 200, 100);
        // Index 0 lifts; the finger at 200 carries on, so the move to 210 drags by 10.
        Feni_info_editor_Helper.touch(paint, MotionEvent.ACTION_POINTER_UP, 100, 100, 200, 100);
        Feni_info_editor_Helper.touch(paint, MotionEvent.ACTION_MOVE, 210, 100);
        assertEquals(10, paint.getTranslationX(), 0.01);
    }

    @Test
    public void eraserOfTheChosenSizeClearsThePhotoUnderTheStroke() {
        Feni_info_editor_BikeEditor editor = editor();
        // With this mode on, a stroke erases instead of dragging, as the unchanged translation
        // below shows.
        editor.ll_move.performClick();
        assertEquals(View.VISIBLE, editor.relSeekBarcursor.getVisibility());
        editor.seekBar_cursor.setProgress(20);
        stroke(editor.feni_info_editor_PaintView, 150, 150);
        editor.ll_erase.performClick();
        Bitmap photo = photo(editor);
        assertEquals(0, Color.alpha(photo.getPixel(160, 150)));
        // the eraser is 20 pixels wide
        assertEquals(255, Color.alpha(photo.getPixel(160, 165)));
        assertEquals(0, editor.feni_info_editor_PaintView.getTranslationX(), 0.01);
    }

    @Test
    public void opacityAndContrastChangeThePhoto() {
        Feni_info_editor_BikeEditor editor = editor();
        editor.sb_opacity.setProgress(40);
        // Progress runs from 0 to 100 onto alpha from 0 to 1.
        assertEquals(0.4f, editor._root.getAlpha(), 0.001);
        editor.sb_contrast.setProgress(50);
        int red = Color.red(photo(editor).getPixel(50, 150));
        // Contrast at 50 pulls the cut's full red down to about mid-range.
        assertTrue(red > 110 && red < 145);
    }

    @Test
    public void resetBringsThePhotoBack() {
        Feni_info_editor_BikeEditor editor = editor();
        editor.ll_move.performClick();
        stroke(editor.feni_info_editor_PaintView, 150, 150);
        editor.sb_opacity.setProgress(40);
        editor.iv_reset.performClick();
        assertEquals(1f, editor._root.getAlpha(), 0.001);
        assertEquals(100, editor.sb_opacity.getProgress());
        assertEquals(1, editor._root.getChildCount());
        // The erased pixel comes back only after posted work runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(255, Color.alpha(photo(editor).getPixel(160, 150)));
    }

    @Test
    public void backClosesTheOpenPanelThenTheEditor() {
        Feni_info_editor_BikeEditor editor = editor();
        editor.iv_background.performClick();
        assertEquals(View.VISIBLE, editor.linBacks.getVisibility());
        // The first back closes the open panel and keeps the screen; only the second finishes it.
        editor.back.performClick();
        assertEquals(View.GONE, editor.linBacks.getVisibility());
        assertFalse(editor.isFinishing());
        editor.back.performClick();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void doneSendsTheComposedPicture() {
        Feni_info_editor_BikeEditor editor = editor();
        editor.iv_done.performClick();
        assertEquals(Feni_info_editor_Bike_Effect.class.getName(),
                shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        // Static, handed to the effect screen, the size of relAllDraw.
        Bitmap picture = Feni_info_editor_BikeEditor.final_bitmap;
        int w = editor.relAllDraw.getWidth(), h = editor.relAllDraw.getHeight();
        assertEquals(w, picture.getWidth());
        assertEquals(h, picture.getHeight());
        // The scaled photo blends colours, so near is used; the scene and the bike are compared
        // exactly.
        assertTrue(Feni_info_editor_Helper.near(Color.RED, picture.getPixel(50, 50)));
        assertEquals(BLUE_SCENE, picture.getPixel(w - 5, 50));
        assertEquals(RED_BIKE, picture.getPixel(w / 2, h / 2));
    }
}
