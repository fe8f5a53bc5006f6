// Stand-in for the Google Mobile Ads library (not the real one), shrunk name of LoadAdError:
// field b is the message.
package i6;

import com.google.android.gms.ads.LoadAdError;

public class l_2 extends LoadAdError {
    public final String b;

    public l_2(String message) {
        super(message);
        b = message;
    }
}
