package com.Alrarix.Women.Photo.Suite.Editor.App;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.File;

/**
 * Small helpers shared by the screens.
 */
public class Utils {

    public static boolean isConnectingToInternet(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity == null) {
            return false;
        }
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Fits the bitmap inside maxWidth x maxHeight, keeping its ratio.
     */
    public static Bitmap resizeBitmap(Bitmap bitmap, int maxWidth, int maxHeight) {
        float scale = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
        int width = Math.round(bitmap.getWidth() * scale);
        int height = Math.round(bitmap.getHeight() * scale);
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * A mirrored copy of the bitmap.
     */
    public static Bitmap flipImage(Context context, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.preScale(-1f, 1f);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * A download folder stands for a whole set: true when it holds at least files files; else it
     * is deleted with what it holds, so the next tap downloads the set again.
     */
    public static boolean keepIfComplete(File folder, int files) {
        String[] saved = folder.list();
        if (saved != null && saved.length >= files) {
            return true;
        }
        if (saved != null) {
            for (String name : saved) {
                new File(folder, name).delete();
            }
            folder.delete();
        }
        return false;
    }
}
