// Stand-in for the photo-filter library's Filter, which is not served: one colour matrix applied to
// every pixel.
package com.zomato.photofilters.imageprocessors;

import android.graphics.Bitmap;
import android.graphics.ColorMatrix;

public class Filter {
    private final float[] m;

    public Filter(ColorMatrix matrix) {
        m = matrix.getArray();
    }

    /** Filters the (mutable) bitmap in place and returns it. */
    public Bitmap processFilter(Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] px = new int[w * h];
        bitmap.getPixels(px, 0, w, 0, 0, w, h);
        for (int i = 0; i < px.length; i++) {
            int c = px[i];
            float r = (c >> 16) & 255, g = (c >> 8) & 255, bl = c & 255;
            px[i] = (c & 0xff000000) | channel(0, r, g, bl) << 16 | channel(5, r, g, bl) << 8 | channel(10, r, g, bl);
        }
        bitmap.setPixels(px, 0, w, 0, 0, w, h);
        return bitmap;
    }

    private int channel(int row, float r, float g, float b) {
        return Math.max(0, Math.min(255, Math.round(m[row] * r + m[row + 1] * g + m[row + 2] * b + m[row + 4])));
    }
}
