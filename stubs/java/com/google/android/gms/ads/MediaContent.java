// Stand-in for the Google Mobile Ads library (not the real one): the media content of a native ad
// (its shrunk implementation is p7.zr).
package com.google.android.gms.ads;

public interface MediaContent {
}
