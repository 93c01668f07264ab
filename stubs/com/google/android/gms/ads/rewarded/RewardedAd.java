// Stand-in for Google Mobile Ads' RewardedAd (play-services-ads, not served): the app only declares
// fields of this type and never loads one; with no ad server here none would ever load.
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAd {
}
