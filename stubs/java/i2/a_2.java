// Stand-in for the Google Mobile Ads library (not the real one): shrunk helper that builds the ad
// request with the user's consent choice (as ConsentSDK.getAdRequest does).
package i2;

import android.content.Context;

import com.ayoubfletcher.consentsdk.ConsentSDK;

public class a_2 {
    public static i6.f_2 b(Context context) {
        return ConsentSDK.getAdRequest(context);
    }
}
