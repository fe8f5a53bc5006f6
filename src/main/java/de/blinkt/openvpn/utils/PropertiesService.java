package de.blinkt.openvpn.utils;

import android.content.Context;

public class PropertiesService {

    /** The VPN data used on the given day, in bytes, or "" when none is stored. */
    public static String getDailyQuota(Context context, String date) {
        return context.getSharedPreferences("daily_quota", Context.MODE_PRIVATE).getString(date, "");
    }
}
