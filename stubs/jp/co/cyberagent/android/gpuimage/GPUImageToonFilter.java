// Stand-in for GPUImage's toon filter, on the CPU: black edges over posterized colours.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Color;

public class GPUImageToonFilter extends GPUImageFilter {

    @Override
    int[] filter(int[] pixels, int w, int h) {
        float[] edges = edges(pixels, w, h);
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = edges[i] > 0.2f ? Color.argb(Color.alpha(pixels[i]), 0, 0, 0) : posterize(pixels[i], 10);
        }
        return pixels;
    }
}
