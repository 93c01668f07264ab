// Stand-in for Google Mobile Ads' AdView (play-services-ads, not served): a banner view. There is no
// ad server here: loadAd tells the ad listener, on the main thread, that the load failed with no
// fill (code 3), and the view stays empty. It is a plain FrameLayout, so layouts and code can hold it.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** The listener is the one set when the failure is delivered, as loads finish later. */
    public void loadAd(AdRequest adRequest) {
        LoadAdError error = new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", MobileAds.ERROR_DOMAIN);
        Log.i("Ads", "Banner " + adSize + " of " + adUnitId + " with " + adRequest + " not loaded: " + error);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) {
                adListener.onAdFailedToLoad(error);
            }
        });
    }

    /** Releases the banner: its listener hears nothing more and the view is emptied. */
    public void destroy() {
        adListener = null;
        removeAllViews();
    }
}
