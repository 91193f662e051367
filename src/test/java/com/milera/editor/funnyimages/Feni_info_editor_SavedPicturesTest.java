/*
 * Checks the screens that show saved pictures: the share screen, the My Creations list and the
 * view screen opened from it. Each picture is a 60 x 40 red-and-blue JPEG written to the Funny
 * Images folder in external storage. The share and view screens get its path in the imageID extra.
 * Tests check the shown bitmap, the chooser's ACTION_SEND intent, that delete removes the file,
 * and which screen back or delete starts while the current one finishes.
 */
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
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class Feni_info_editor_SavedPicturesTest {

    /**
     * Folder under external storage where saved pictures are written and from which My Creations
     * is expected to list them.
     */
    private File folder;

    @Before
    public void runTasksInline() {
        // Runs AsyncTask background work inline, so the list load started during setup is finished
        // after one idle of the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        folder = new File(Environment.getExternalStorageDirectory(), "Funny Images");
    }

    private File saved(String name) throws IOException {
        // Writes JPEG bytes under whatever name is given, even one not ending in .jpg.
        return Feni_info_editor_Helper.jpeg(new File(folder, name), Feni_info_editor_Helper.halves(60, 40));
    }

    // Opened as the effects screen or the gallery opens it
    private static <T extends Activity> T open(Class<T> screen, File picture) {
        // The file's path goes in the imageID extra, the one key both the share and view screens
        // are opened with.
        return Robolectric.buildActivity(screen,
                new Intent().putExtra("imageID", picture.getPath())).setup().get();
    }

    private static String next(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    private static void assertShowsAndShares(Activity screen, File picture) {
        Bitmap shown = ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.img)).getDrawable()).getBitmap();
        // Samples 3 px in from each edge on the middle row, away from the seam in the middle where
        // JPEG blurs the two colours.
        assertTrue(Feni_info_editor_Helper.near(Color.RED, shown.getPixel(3, shown.getHeight() / 2)));
        assertTrue(Feni_info_editor_Helper.near(Color.BLUE, shown.getPixel(shown.getWidth() - 3, shown.getHeight() / 2)));
        screen.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Share must go through a chooser wrapping an ACTION_SEND whose EXTRA_STREAM is the
        // picture's own file Uri.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertEquals(Uri.fromFile(picture), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void shareScreenShowsAndSharesThePicture() throws IOException {
        File picture = saved("img_1.jpg");
        assertShowsAndShares(open(Feni_info_editor_ShareAcrivity.class, picture), picture);
    }

    @Test
    public void deleteOnTheShareScreenRemovesThePictureAndGoesHome() throws IOException {
        File picture = saved("img_1.jpg");
        Feni_info_editor_ShareAcrivity share = open(Feni_info_editor_ShareAcrivity.class, picture);
        share.delete.performClick();
        // The file itself must be gone from disk, not only from the screen.
        assertFalse(picture.exists());
        assertEquals(Feni_info_editor_MainActivity.class.getName(), next(share));
        assertTrue(share.isFinishing());
    }

    @Test
    public void myCreationsListsTheSavedJpegsNewestFirst() throws IOException {
        // Both the number in the name and the write order make img_2000 the newer, so it must be
        // listed first.
        File older = saved("img_1000.jpg"), newer = saved("img_2000.jpg");
        // Holds JPEG bytes but has a .txt name, so the list must leave it out by its name.
        saved("notes.txt");
        Feni_info_editor_Mycreation gallery = Robolectric.buildActivity(Feni_info_editor_Mycreation.class).setup().get();
        // Lets the posted list load reach the adapter before its paths are read.
        shadowOf(Looper.getMainLooper()).idle();
        Feni_info_editor_GalleryAdapter adapter = (Feni_info_editor_GalleryAdapter) gallery.lvImageList.getAdapter();
        assertEquals(Arrays.asList(newer.getPath(), older.getPath()), adapter.imagePaths);
    }

    @Test
    public void tappingACreationOpensTheViewScreen() throws IOException {
        File picture = saved("img_1000.jpg");
        Feni_info_editor_Mycreation gallery = Robolectric.buildActivity(Feni_info_editor_Mycreation.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Row 0 is built straight from the adapter, so the test does not depend on the list having
        // laid out its children.
        gallery.lvImageList.getAdapter().getView(0, null, gallery.lvImageList)
                .findViewById(R.id.grid_item).performClick();
        Intent view = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Feni_info_editor_ViewActivity.class.getName(), view.getComponent().getClassName());
        // The view screen must receive the same path in imageID that it is opened with in the
        // other tests.
        assertEquals(picture.getPath(), view.getStringExtra("imageID"));
    }

    @Test
    public void viewScreenShowsSharesAndDeletesThePicture() throws IOException {
        File picture = saved("img_1.jpg");
        Feni_info_editor_ViewActivity view = open(Feni_info_editor_ViewActivity.class, picture);
        assertShowsAndShares(view, picture);
        view.delete.performClick();
        assertFalse(picture.exists());
        assertEquals(Feni_info_editor_Mycreation.class.getName(), next(view));
        assertTrue(view.isFinishing());
    }

    @Test
    public void backGoesHomeOrToMyCreations() throws IOException {
        File picture = saved("img_1.jpg");
        Feni_info_editor_ShareAcrivity share = open(Feni_info_editor_ShareAcrivity.class, picture);
        share.back.performClick();
        assertEquals(Feni_info_editor_MainActivity.class.getName(), next(share));
        Feni_info_editor_ViewActivity view = open(Feni_info_editor_ViewActivity.class, picture);
        view.back.performClick();
        assertEquals(Feni_info_editor_Mycreation.class.getName(), next(view));
        // Built with no extra, since My Creations lists the folder rather than showing one
        // picture.
        Feni_info_editor_Mycreation gallery = Robolectric.buildActivity(Feni_info_editor_Mycreation.class).setup().get();
        gallery.back.performClick();
        assertEquals(Feni_info_editor_MainActivity.class.getName(), next(gallery));
        assertTrue(share.isFinishing() && view.isFinishing() && gallery.isFinishing());
    }
}
