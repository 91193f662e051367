// Stand-in for GPUImage's posterize filter, on the CPU: ten levels a channel.
package jp.co.cyberagent.android.gpuimage;

public class GPUImagePosterizeFilter extends GPUImageFilter {

    @Override
    int[] filter(int[] pixels, int w, int h) {
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = posterize(pixels[i], 10);
        }
        return pixels;
    }
}
