package com.alvonex.multiscreenvideoplayer2019.hardk.activities;

/**
 * The vault screen is not in this tree; the loader only sets its back-ad flag.
 */
public class VaultActivity {
    /**
     * This is a string flag, and it is "0" until the loader sets it.
     */
    public static String vaultAdFlagOnline = "0";
}
