// Stand-in for Google Mobile Ads' LoadAdError (play-services-ads, not served): why an ad did not
// load. With no ad server here every banner and native load ends in one: code 3, no fill.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
