// Stand-in for GPUImage's emboss filter, on the CPU: a 3x3 kernel.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageEmbossFilter extends GPUImageFilter {

    @Override
    int[] filter(int[] pixels, int w, int h) {
        return convolve(pixels, w, h, new float[]{-2, -1, 0, -1, 1, 1, 0, 1, 2});
    }
}
