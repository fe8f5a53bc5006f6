// Stand-in for the Google Mobile Ads library (not the real one): the AdMob adapter class,
// used only as the key of the request's network extras.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
