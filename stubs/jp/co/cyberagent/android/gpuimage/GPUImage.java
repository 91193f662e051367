// Stand-in for GPUImage (gpuimage-library 1.x), a renderer that needs OpenGL ES, which the host lacks:
// the filters run on the CPU here. Only the members the app calls.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;

public class GPUImage {

    private GPUImageFilter filter = new GPUImageFilter();

    public GPUImage(Context context) {
    }

    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
    }

    // A new bitmap with the filter applied; the source is left as it is
    public Bitmap getBitmapWithFilterApplied(Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        return Bitmap.createBitmap(filter.filter(pixels, w, h), w, h, Bitmap.Config.ARGB_8888);
    }
}
