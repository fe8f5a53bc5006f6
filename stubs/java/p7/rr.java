// Stand-in for the Google Mobile Ads library (not the real one), shrunk internal name: the data
// of an ad request, as the request-parcel factory p7.jo takes it.
package p7;

import com.google.android.gms.ads.AdRequest;

public class rr {
    public final AdRequest b;

    public rr(AdRequest request) {
        b = request;
    }
}
