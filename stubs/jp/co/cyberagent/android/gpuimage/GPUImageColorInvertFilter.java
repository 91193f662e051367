// Stand-in for GPUImage's colour invert filter, on the CPU.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageColorInvertFilter extends GPUImageFilter {

    @Override
    int[] filter(int[] pixels, int w, int h) {
        return colorMatrix(pixels, new float[]{-1, 0, 0, 255, 0, -1, 0, 255, 0, 0, -1, 255});
    }
}
