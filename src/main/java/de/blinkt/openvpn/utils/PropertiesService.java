package de.blinkt.openvpn.utils;

import android.content.Context;

public class PropertiesService {

    /** The VPN data used on the given day, in bytes, or "" when none is stored. */
    public static String getDailyQuota(Context context, String date) {
        // A day with nothing stored gives "" rather than "0", so check before parsing.
        return context.getSharedPreferences("daily_quota", Context.MODE_PRIVATE).getString(date, "");
    }

    /** Stores the VPN data used on the given day, in bytes. */
    public static void saveDailyQuota(Context context, String date, double bytes) {
        // Fractions are cut: 1536.7 is stored as "1536".
        context.getSharedPreferences("daily_quota", Context.MODE_PRIVATE).edit().putString(date, String.valueOf((long) bytes)).apply();
    }
}
