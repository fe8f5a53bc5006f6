package de.blinkt.openvpn.utils;

import java.util.Locale;

public class TotalTraffic {
    /** The daily data cap. */
    public static double limitInMB = 500;
    /** Today's usage stored before this session, in bytes. */
    public static double lastSession;

    /** Today's usage stored before this session, in bytes; LimitService adds the session's. */
    public static double getTotal() {
        return lastSession;
    }

    /**
     * Bytes as "<number> <unit>"; from 1 MB on the unit stays MB, the unit the callers compare with
     * the cap.
     */
    public static String calc(long bytes) {
        // Below 1 KB, whole bytes: 512 gives "512 B".
        if (bytes < 1024) {
            return bytes + " B";
        }
        if (bytes < 1024 * 1024) {
            // 1536 gives "1.50 KB"; Locale.US keeps the dot as decimal separator.
            return String.format(Locale.US, "%.2f KB", bytes / 1024d);
        }
        // There is no GB step: 2 GiB shows as "2048.00 MB".
        return String.format(Locale.US, "%.2f MB", bytes / (1024d * 1024d));
    }
}
