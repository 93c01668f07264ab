// Stand-in for Google Mobile Ads' VideoOptions (play-services-ads, not served): how an ad's video
// plays.
package com.google.android.gms.ads;

public final class VideoOptions {
    private final boolean startMuted;

    private VideoOptions(Builder builder) {
        startMuted = builder.startMuted;
    }

    @Override
    public String toString() {
        return "VideoOptions{startMuted=" + startMuted + "}";
    }

    public static final class Builder {
        // The SDK's default.
        private boolean startMuted = true;

        public Builder setStartMuted(boolean startMuted) {
            this.startMuted = startMuted;
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions(this);
        }
    }
}
