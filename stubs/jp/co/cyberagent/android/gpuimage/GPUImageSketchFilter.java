// Stand-in for GPUImage's sketch filter, on the CPU: dark edges on white.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Color;

public class GPUImageSketchFilter extends GPUImageFilter {

    @Override
    int[] filter(int[] pixels, int w, int h) {
        float[] edges = edges(pixels, w, h);
        for (int i = 0; i < pixels.length; i++) {
            int v = clamp(255 * (1 - edges[i]));
            pixels[i] = Color.argb(Color.alpha(pixels[i]), v, v, v);
        }
        return pixels;
    }
}
