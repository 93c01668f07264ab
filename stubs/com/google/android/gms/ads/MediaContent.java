// Stand-in for Google Mobile Ads' MediaContent (play-services-ads, not served): the media of a loaded
// native ad. No native ad loads here (no ad server), so nothing implements it.
package com.google.android.gms.ads;

public interface MediaContent {
    VideoController getVideoController();
}
