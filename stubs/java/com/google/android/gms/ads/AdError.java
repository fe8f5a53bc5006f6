// Stand-in for the Google Mobile Ads library (not the real one): an ad error.
package com.google.android.gms.ads;

public class AdError {
}
