// Stand-in for the SimpleCropView crop library (not served): its LoadCallback.
package com.isseiaoki.simplecropview.callback;

/** Answer to CropImageView.load(uri).execute(callback), given on the main thread. */
public interface LoadCallback {
    void onSuccess();

    void onError(Throwable e);
}
