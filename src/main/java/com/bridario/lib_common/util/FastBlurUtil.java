package com.bridario.lib_common.util;

import android.graphics.Bitmap;

public class FastBlurUtil {

    /** Returns a blurred copy: three box-blur passes per axis, which come close to a Gaussian. */
    public static Bitmap toBlur(Bitmap source, int radius) {
        Bitmap out = source.copy(Bitmap.Config.ARGB_8888, true);
        int w = out.getWidth();
        int h = out.getHeight();
        int[] pixels = new int[w * h];
        int[] tmp = new int[w * h];
        out.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int pass = 0; radius > 0 && pass < 3; pass++) {
            blurLines(pixels, tmp, h, w, w, 1, radius);
            blurLines(tmp, pixels, w, h, 1, w, radius);
        }
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    /**
     * Running-sum box blur of `lines` lines of `len` pixels; line l starts at l * lineStep and its
     * pixels are `step` apart. Edge pixels repeat beyond the border.
     */
    private static void blurLines(int[] in, int[] out, int lines, int len, int lineStep, int step, int r) {
        int div = 2 * r + 1;
        for (int l = 0; l < lines; l++) {
            int base = l * lineStep;
            int a = 0, red = 0, g = 0, b = 0;
            for (int k = -r; k <= r; k++) {
                int p = in[base + clamp(k, len) * step];
                a += p >>> 24;
                red += (p >> 16) & 0xff;
                g += (p >> 8) & 0xff;
                b += p & 0xff;
            }
            for (int i = 0; i < len; i++) {
                out[base + i * step] = (a / div) << 24 | (red / div) << 16 | (g / div) << 8 | b / div;
                int pOut = in[base + clamp(i - r, len) * step];
                int pIn = in[base + clamp(i + r + 1, len) * step];
                a += (pIn >>> 24) - (pOut >>> 24);
                red += ((pIn >> 16) & 0xff) - ((pOut >> 16) & 0xff);
                g += ((pIn >> 8) & 0xff) - ((pOut >> 8) & 0xff);
                b += (pIn & 0xff) - (pOut & 0xff);
            }
        }
    }

    private static int clamp(int i, int len) {
        return i < 0 ? 0 : Math.min(i, len - 1);
    }
}
