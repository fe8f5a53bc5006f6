// Stand-in for the Google Mobile Ads library (not the real one), shrunk internal name: the request
// converter; a(context, data) gives the request data as sent to the ad manager.
package p7;

import android.content.Context;

public class jo {
    public static final jo a = new jo();

    public rr a(Context context, rr requestData) {
        // Gives back the same object, where the library builds a new request parcel from it.
        return requestData;
    }
}
