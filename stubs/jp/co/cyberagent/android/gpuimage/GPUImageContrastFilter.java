// Stand-in for GPUImage's contrast filter, on the CPU: contrast 1.2 about the middle grey.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageContrastFilter extends GPUImageFilter {

    private static final float CONTRAST = 1.2f;

    @Override
    int[] filter(int[] pixels, int w, int h) {
        float o = 127.5f * (1 - CONTRAST);
        return colorMatrix(pixels, new float[]{CONTRAST, 0, 0, o, 0, CONTRAST, 0, o, 0, 0, CONTRAST, o});
    }
}
