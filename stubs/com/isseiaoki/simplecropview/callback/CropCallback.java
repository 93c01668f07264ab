// Stand-in for the SimpleCropView crop library (not served): its CropCallback.
package com.isseiaoki.simplecropview.callback;

import android.graphics.Bitmap;

/** Answer to CropImageView.crop(uri).execute(callback), given on the main thread. */
public interface CropCallback {
    void onSuccess(Bitmap cropped);

    void onError(Throwable e);
}
