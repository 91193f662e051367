// Stand-in for GPUImage's hue filter, on the CPU: the hue turned by 90 degrees, the luminance kept.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageHueFilter extends GPUImageFilter {

    @Override
    int[] filter(int[] pixels, int w, int h) {
        float c = (float) Math.cos(Math.PI / 2), s = (float) Math.sin(Math.PI / 2);
        return colorMatrix(pixels, new float[]{
                0.213f + c * 0.787f - s * 0.213f, 0.715f - c * 0.715f - s * 0.715f, 0.072f - c * 0.072f + s * 0.928f, 0,
                0.213f - c * 0.213f + s * 0.143f, 0.715f + c * 0.285f + s * 0.140f, 0.072f - c * 0.072f - s * 0.283f, 0,
                0.213f - c * 0.213f - s * 0.787f, 0.715f - c * 0.715f + s * 0.715f, 0.072f + c * 0.928f + s * 0.072f, 0});
    }
}
