// Stand-in for Google Mobile Ads' VideoController (play-services-ads, not served): the video of a
// loaded native ad. No native ad loads here (no ad server), so none is ever made.
package com.google.android.gms.ads;

public abstract class VideoController {
    public abstract boolean hasVideoContent();

    public abstract void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks);

    public abstract static class VideoLifecycleCallbacks {
        public void onVideoEnd() {
        }
    }
}
