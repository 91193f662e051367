// Stand-in for GPUImage's sharpen filter, on the CPU: a 3x3 kernel.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageSharpenFilter extends GPUImageFilter {

    private float sharpness = 0;

    public void setSharpness(float sharpness) {
        this.sharpness = sharpness;
    }

    @Override
    int[] filter(int[] pixels, int w, int h) {
        float s = sharpness;
        return convolve(pixels, w, h, new float[]{0, -s, 0, -s, 1 + 4 * s, -s, 0, -s, 0});
    }
}
