// Stand-in for the Google Mobile Ads library (not the real one), shrunk name of AdRequest
// (built from its Builder a_2); field a is the request's internal data.
package i6;

import com.google.android.gms.ads.AdRequest;

public class f_2 extends AdRequest {
    public final p7.rr a;

    public f_2(a_2 builder) {
        super(builder);
        a = new p7.rr();
    }

    public static class a_2 extends AdRequest.Builder {
    }
}
