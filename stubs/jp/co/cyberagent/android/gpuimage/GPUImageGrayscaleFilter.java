// Stand-in for GPUImage's grayscale filter, on the CPU.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageGrayscaleFilter extends GPUImageFilter {

    @Override
    int[] filter(int[] pixels, int w, int h) {
        return colorMatrix(pixels, tint(1, 1, 1));
    }
}
