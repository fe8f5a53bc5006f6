// Stand-in for the Google Mobile Ads library (not the real one): the error a failed load reports;
// here every load fails with "no fill" (no ad to serve).
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(String message) {
        super(message);
    }
}
