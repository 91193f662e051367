// Stand-in for GPUImage's monochrome filter, on the CPU: the luminance in one warm colour.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageMonochromeFilter extends GPUImageFilter {

    @Override
    int[] filter(int[] pixels, int w, int h) {
        return colorMatrix(pixels, tint(1f, 0.8f, 0.6f));
    }
}
