// Stand-in for the AdMob mediation adapter class (play-services-ads, not served): the app names it
// only as the key of the network extras it adds to an AdRequest (the collapsible-banner extras).
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
