package vpn;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CommonUtils {

    /** The time of day, for log lines. */
    public static String currentTime() {
        // A new formatter on every call, because SimpleDateFormat is not thread-safe. Example
        // output: "14:03:07.250".
        return new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(new Date());
    }
}
