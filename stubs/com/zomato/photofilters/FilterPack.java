// Stand-in for the photo-filter library's FilterPack, which is not served: its sixteen named
// filters, each a colour matrix.
package com.zomato.photofilters;

import android.content.Context;
import android.graphics.ColorMatrix;

import com.zomato.photofilters.imageprocessors.Filter;

public class FilterPack {
    public static Filter getAdeleFilter(Context c) { return colorMatrixFilter(0f, 1f, 10, 1f, 1f, 1f); }         // Adele: soft black and white
    public static Filter getAmazonFilter(Context c) { return colorMatrixFilter(1.4f, 1.1f, 0, .9f, 1.2f, .9f); }   // Amazon: lush jungle green
    public static Filter getAprilFilter(Context c) { return colorMatrixFilter(.8f, .85f, 25, 1.1f, .98f, 1.05f); } // April: bright spring pastel pink
    public static Filter getAudreyFilter(Context c) { return colorMatrixFilter(.6f, 1.05f, 5, 1.15f, .95f, .9f); } // Audrey: rosy vintage film
    public static Filter getAweStruckVibeFilter(Context c) { return colorMatrixFilter(1.6f, 1.3f, 0, 1.1f, .9f, 1.1f); }  // AweStruck: vivid, punchy magenta
    public static Filter getBlueMessFilter(Context c) { return colorMatrixFilter(1f, 1f, 0, .8f, .95f, 1.3f); }      // BlueMess: blue cast
    public static Filter getClarendon(Context c) { return colorMatrixFilter(1.3f, 1.25f, 10, .95f, 1f, 1.1f); } // Clarendon: bright, contrasty, cool
    public static Filter getCruzFilter(Context c) { return colorMatrixFilter(0f, 1.5f, 0, 1f, 1f, 1f); }         // Cruz: hard black and white
    public static Filter getHaanFilter(Context c) { return colorMatrixFilter(.9f, .8f, 15, 1.1f, 1.08f, .8f); }  // Haan: faded golden haze
    public static Filter getLimeStutterFilter(Context c) { return colorMatrixFilter(1.1f, 1f, 0, 1f, 1.2f, .7f); }      // LimeStutter: lime tint
    public static Filter getMarsFilter(Context c) { return colorMatrixFilter(.7f, 1.1f, 0, 1.3f, .85f, .6f); }   // Mars: dusty red
    public static Filter getMetropolis(Context c) { return colorMatrixFilter(.35f, 1.2f, -5, .9f, .97f, 1.12f); } // Metropolis: cold grey city
    public static Filter getNightWhisperFilter(Context c) { return colorMatrixFilter(.6f, .85f, -30, 1f, .85f, 1.15f); } // NightWhisper: dark muted violet
    public static Filter getOldManFilter(Context c) { return colorMatrixFilter(0f, 1f, 0, 1.07f, .86f, .62f); }    // OldMan: sepia
    public static Filter getRiseFilter(Context c) { return colorMatrixFilter(1.1f, .95f, 25, 1.1f, 1.03f, .9f); } // Rise: warm glow
    public static Filter getStarLitFilter(Context c) { return colorMatrixFilter(.8f, 1.2f, -35, .8f, .9f, 1.25f); } // StarLit: starry night blue

    /** Saturation, then contrast about mid-grey plus brightness, then a gain per channel (red, green, blue). */
    private static Filter colorMatrixFilter(float saturation, float contrast, float brightness, float r, float g, float b) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(saturation);
        float o = 128 * (1 - contrast) + brightness;
        matrix.postConcat(new ColorMatrix(new float[] {
                contrast * r, 0, 0, 0, o * r,
                0, contrast * g, 0, 0, o * g,
                0, 0, contrast * b, 0, o * b,
                0, 0, 0, 1, 0}));
        return new Filter(matrix);
    }
}
