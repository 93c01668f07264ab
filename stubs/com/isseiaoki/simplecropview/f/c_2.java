// Stand-in for the SimpleCropView crop library (not served): its LoadCallback, under the name the app uses.
package com.isseiaoki.simplecropview.f;

/** Answer to CropImageView.j0(uri).a(callback), given on the main thread. */
public interface c_2 {
    void onSuccess();

    void onError(Throwable e);
}
