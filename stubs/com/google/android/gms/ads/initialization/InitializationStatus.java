// Stand-in for Google Mobile Ads' InitializationStatus (play-services-ads, not served): what
// MobileAds.initialize hands its listener once done. The real one maps each mediation adapter to its
// state; there are no adapters here and the app reads none.
package com.google.android.gms.ads.initialization;

public final class InitializationStatus {
}
