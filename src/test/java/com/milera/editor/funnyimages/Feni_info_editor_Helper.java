package com.milera.editor.funnyimages;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

// Pictures made, written and read back, and touches, for the tests
class Feni_info_editor_Helper {

    // Red on the left half, blue on the right
    static Bitmap halves(int w, int h) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.RED);
        // Blue starts at w / 2, so for an odd width such as 5, columns 2 to 4 are blue and the
        // right part is the wider one.
        for (int x = w / 2; x < w; x++) {
            for (int y = 0; y < h; y++) {
                b.setPixel(x, y, Color.BLUE);
            }
        }
        return b;
    }

    /**
     * Creates the parent folder first, since the tests write into folders that may not exist yet.
     * Even at quality 100, JPEG shifts colours a little, hence near().
     */
    static File jpeg(File file, Bitmap b) throws IOException {
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        b.compress(Bitmap.CompressFormat.JPEG, 100, out);
        out.close();
        return file;
    }

    /**
     * The view must already be laid out, since createBitmap throws on a width or height of 0.
     */
    static Bitmap render(View v) {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b;
    }

    // Whether two colours are alike, as a JPEG keeps them
    static boolean near(int expected, int actual) {
        // Each channel may differ by up to 39 either way, so 255,0,0 and 230,20,10 count as alike.
        return Math.abs(Color.red(expected) - Color.red(actual)) < 40
                && Math.abs(Color.green(expected) - Color.green(actual)) < 40
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 40;
    }

    // A touch event with a finger at each x, y pair, dispatched to the view
    static boolean touch(View v, int action, float... xy) {
        // Values come in x, y pairs and a lone last value is ignored. Pointer ids run from 0 to n
        // - 1.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        return v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, n, properties, coords, 0, 0, 1, 1, 0, 0,
                InputDevice.SOURCE_TOUCHSCREEN, 0));
    }
}
