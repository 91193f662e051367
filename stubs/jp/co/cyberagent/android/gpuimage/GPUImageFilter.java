// Stand-in for GPUImage's filter base class: a filter that leaves the pixels as they are, and the CPU
// operations that the stand-in filters are made of.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Color;

public class GPUImageFilter {

    // Takes and returns ARGB pixels, w x h, row by row
    int[] filter(int[] pixels, int w, int h) {
        return pixels;
    }

    static int clamp(float v) {
        return v < 0 ? 0 : v > 255 ? 255 : Math.round(v);
    }

    static float luminance(int c) {
        return (0.299f * Color.red(c) + 0.587f * Color.green(c) + 0.114f * Color.blue(c)) / 255f;
    }

    // m holds three rows of r, g, b weights and an offset
    static int[] colorMatrix(int[] pixels, float[] m) {
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            float r = Color.red(c), g = Color.green(c), b = Color.blue(c);
            pixels[i] = Color.argb(Color.alpha(c),
                    clamp(m[0] * r + m[1] * g + m[2] * b + m[3]),
                    clamp(m[4] * r + m[5] * g + m[6] * b + m[7]),
                    clamp(m[8] * r + m[9] * g + m[10] * b + m[11]));
        }
        return pixels;
    }

    // The luminance in a tint: grey for white
    static float[] tint(float r, float g, float b) {
        float[] t = {r, g, b};
        float[] m = new float[12];
        for (int i = 0; i < 3; i++) {
            m[i * 4] = 0.299f * t[i];
            m[i * 4 + 1] = 0.587f * t[i];
            m[i * 4 + 2] = 0.114f * t[i];
        }
        return m;
    }

    // Each channel brought down to the given number of levels
    static int posterize(int c, int levels) {
        int[] ch = {Color.red(c), Color.green(c), Color.blue(c)};
        for (int i = 0; i < 3; i++) {
            ch[i] = ch[i] * levels / 255 * 255 / levels;
        }
        return Color.argb(Color.alpha(c), ch[0], ch[1], ch[2]);
    }

    // Neighbour j (0 to 8, row by row) of the pixel at x, y, the edge pixels repeated
    static int near(int[] pixels, int w, int h, int x, int y, int j) {
        return pixels[Math.min(h - 1, Math.max(0, y + j / 3 - 1)) * w + Math.min(w - 1, Math.max(0, x + j % 3 - 1))];
    }

    // 3x3 kernel over each channel
    static int[] convolve(int[] pixels, int w, int h, float[] k) {
        int[] out = new int[pixels.length];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                float r = 0, g = 0, b = 0;
                for (int j = 0; j < 9; j++) {
                    int c = near(pixels, w, h, x, y, j);
                    r += k[j] * Color.red(c);
                    g += k[j] * Color.green(c);
                    b += k[j] * Color.blue(c);
                }
                out[y * w + x] = Color.argb(Color.alpha(pixels[y * w + x]), clamp(r), clamp(g), clamp(b));
            }
        }
        return out;
    }

    // Sobel edge strength of the luminance, 0 to 1, of each pixel
    static float[] edges(int[] pixels, int w, int h) {
        float[] l = new float[9];
        float[] out = new float[pixels.length];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                for (int j = 0; j < 9; j++) {
                    l[j] = luminance(near(pixels, w, h, x, y, j));
                }
                float gx = l[2] + 2 * l[5] + l[8] - l[0] - 2 * l[3] - l[6];
                float gy = l[6] + 2 * l[7] + l[8] - l[0] - 2 * l[1] - l[2];
                out[y * w + x] = Math.min(1f, (float) Math.sqrt(gx * gx + gy * gy));
            }
        }
        return out;
    }
}
