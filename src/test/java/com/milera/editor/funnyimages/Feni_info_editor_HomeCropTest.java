/*
 * Drives the home and crop screens under Robolectric. The home screen is built from the manifest's
 * launch intent, and a gallery pick is answered with a file Uri to a red-and-blue JPEG in the
 * cache. The crop screen is then built from the intent the home screen started. Checks read the
 * bitmap the cropper shows, the screen that OK or back starts, and the static bitmap the crop
 * screen leaves for the editor.
 */
package com.milera.editor.funnyimages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class Feni_info_editor_HomeCropTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void runTasksInline() {
        // Runs AsyncTask background work on the calling thread at once, so a decode started during
        // setup is done before the test reads the screen.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    // The launcher's activity, as the manifest names it
    static Feni_info_editor_MainActivity home() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails early if the manifest's launcher entry names another activity, since every flow
        // here starts from it.
        assertEquals(Feni_info_editor_MainActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(Feni_info_editor_MainActivity.class, launch).setup().get();
    }

    // Picks the photo on the home screen and opens the crop screen that it starts
    private Feni_info_editor_CropActivity pick(File photo) {
        Feni_info_editor_MainActivity home = home();
        home.gallery.performClick();
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("image/*", pick.getType());
        // Answers the pick as a gallery would, with RESULT_OK and the photo's file Uri as data;
        // the home screen must then start the crop screen.
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent crop = shadowOf(home).getNextStartedActivity();
        assertEquals(Feni_info_editor_CropActivity.class.getName(), crop.getComponent().getClassName());
        // Built from the very intent the home screen started, so whatever extras it carried reach
        // the crop screen.
        return Robolectric.buildActivity(Feni_info_editor_CropActivity.class, crop).setup().get();
    }

    // A photo, red on the left and blue on the right
    private File photo(String name) throws Exception {
        return Feni_info_editor_Helper.jpeg(new File(app.getCacheDir(), name), Feni_info_editor_Helper.halves(200, 100));
    }

    private static Bitmap shown(Feni_info_editor_CropActivity crop) {
        // Found by the cropper library's own id inside its layout; its drawable is taken to be a
        // BitmapDrawable.
        ImageView image = (ImageView) crop.cropImageView.findViewById(com.edmodo.cropper.R.id.ImageView_image);
        return ((BitmapDrawable) image.getDrawable()).getBitmap();
    }

    @Test
    public void pickedPhotoOpensTheCropScreen() throws Exception {
        File photo = photo("photo.jpg");
        Bitmap shown = shown(pick(photo));
        assertEquals(200, shown.getWidth());
        assertEquals(100, shown.getHeight());
        // Samples 10 px in from each side on the middle row, clear of the seam at x = 100 where
        // JPEG blurs red into blue.
        assertTrue(Feni_info_editor_Helper.near(Color.RED, shown.getPixel(10, 50)));
        assertTrue(Feni_info_editor_Helper.near(Color.BLUE, shown.getPixel(190, 50)));
    }

    @Test
    public void photoIsTurnedAsItsExifSays() throws Exception {
        File photo = photo("turned.jpg");
        ExifInterface exif = new ExifInterface(photo.getAbsolutePath());
        // Only the EXIF tag changes, not the pixels, so any turn in the shown bitmap comes from
        // reading that tag.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        Bitmap shown = shown(pick(photo));
        // A 200 x 100 photo turned a quarter-turn must come out 100 wide and 200 high.
        assertEquals(100, shown.getWidth());
        assertEquals(200, shown.getHeight());
        // turned clockwise: the left half is now on top
        assertTrue(Feni_info_editor_Helper.near(Color.RED, shown.getPixel(50, 10)));
        assertTrue(Feni_info_editor_Helper.near(Color.BLUE, shown.getPixel(50, 190)));
    }

    @Test
    public void largePhotoIsSampledDownToTheScreen() throws Exception {
        File photo = Feni_info_editor_Helper.jpeg(new File(app.getCacheDir(), "large.jpg"),
                Feni_info_editor_Helper.halves(2000, 1600));
        // For a 470 x 320 target, a 2000 x 1600 photo is expected at 1000 x 800: each side halved
        // once, not scaled to the target.
        Bitmap b = Feni_info_editor_BitmapCompression.decodeFile(photo, 470, 320);
        assertEquals(1000, b.getWidth());
        assertEquals(800, b.getHeight());
    }

    @Test
    public void okStartsTheEditorWithASquareCut() throws Exception {
        File photo = photo("photo.jpg");
        Feni_info_editor_CropActivity crop = pick(photo);
        // Lets main-looper work posted with delays up to 500 ms run first, so the crop screen is
        // settled when OK is pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        crop.OK.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Feni_info_editor_BikeEditor.class.getName(),
                shadowOf(crop).getNextStartedActivity().getComponent().getClassName());
        // The cut is read from a static field on the class, not from the started intent.
        Bitmap cut = Feni_info_editor_CropActivity.bg_bitmap;
        assertTrue(cut.getWidth() > 0);
        assertEquals(cut.getWidth(), cut.getHeight());
        assertTrue(crop.isFinishing());
    }

    @Test
    public void backOnTheCropScreenReturnsHome() throws Exception {
        File photo = photo("photo.jpg");
        Feni_info_editor_CropActivity crop = pick(photo);
        crop.back.performClick();
        assertEquals(Feni_info_editor_MainActivity.class.getName(),
                shadowOf(crop).getNextStartedActivity().getComponent().getClassName());
        assertTrue(crop.isFinishing());
    }

    @Test
    public void myCreationsButtonOpensMyCreations() {
        Feni_info_editor_MainActivity home = home();
        home.mycreation.performClick();
        assertEquals(Feni_info_editor_Mycreation.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
