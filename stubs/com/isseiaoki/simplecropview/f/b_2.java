// Stand-in for the SimpleCropView crop library (not served): its CropCallback, under the name the app uses.
package com.isseiaoki.simplecropview.f;

import android.graphics.Bitmap;

/** Answer to CropImageView.F(uri).b(callback), given on the main thread. */
public interface b_2 {
    void onSuccess(Bitmap cropped);

    void onError(Throwable e);
}
