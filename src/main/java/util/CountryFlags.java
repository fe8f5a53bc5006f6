package util;

import com.alvonex.multiscreenvideoplayer2019.R;

public class CountryFlags {

    /** The flag of a server's country code; the earth for a country without one. */
    public static int getFlag(String country) {
        // A null code gives the earth, and "US" and "us" both give the US flag.
        if ("us".equalsIgnoreCase(country)) {
            return R.drawable.flag_us;
        }
        if ("de".equalsIgnoreCase(country)) {
            return R.drawable.flag_de;
        }
        return R.drawable.ic_earth;
    }
}
