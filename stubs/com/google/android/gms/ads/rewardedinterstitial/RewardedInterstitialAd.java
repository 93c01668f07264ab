// Stand-in for Google Mobile Ads' RewardedInterstitialAd (play-services-ads, not served): the app
// only declares a field of this type and never loads one; with no ad server here none would ever load.
package com.google.android.gms.ads.rewardedinterstitial;

public abstract class RewardedInterstitialAd {
}
