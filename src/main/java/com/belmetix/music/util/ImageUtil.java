/*
 * Produces a soft, blurred thumbnail of a bitmap by shrinking it and averaging each pixel with its
 * neighbours.
 */
package com.belmetix.music.util;

import android.content.Context;
import android.graphics.Bitmap;

public class ImageUtil {
    private static final int SCALE = 8;
    private static final int RADIUS = 3;

    /**
     * A box blur of a copy shrunk SCALE times; the source is left as it is. A null source gives null.
     */
    public static Bitmap blur(Context context, Bitmap source) {
        if (source == null) {
            return null;
        }
        // Example: an 800×600 source becomes 100×75; Math.max keeps a side shorter than 8 pixels
        // at 1.
        int w = Math.max(1, source.getWidth() / SCALE), h = Math.max(1, source.getHeight() / SCALE);
        int[] in = new int[w * h], out = new int[w * h];
        Bitmap.createScaledBitmap(source, w, h, true).getPixels(in, 0, w, 0, 0, w, h);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the edges, so a corner averages 4×4=16 pixels and an
                // inner pixel 7×7=49; n is never 0 because the pixel itself counts.
                for (int yy = Math.max(0, y - RADIUS); yy <= Math.min(h - 1, y + RADIUS); yy++) {
                    for (int xx = Math.max(0, x - RADIUS); xx <= Math.min(w - 1, x + RADIUS); xx++) {
                        int c = in[yy * w + xx];
                        // >>> keeps the alpha unsigned; a signed shift would make an opaque alpha
                        // negative.
                        a += c >>> 24;
                        r += (c >> 16) & 0xff;
                        g += (c >> 8) & 0xff;
                        b += c & 0xff;
                        n++;
                    }
                }
                out[y * w + x] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | b / n;
            }
        }
        return Bitmap.createBitmap(out, w, h, Bitmap.Config.ARGB_8888);
    }
}
