/*
 * Holds the static string serverAdFlagOnline, which is null until set.
 */
package com.alvonex.lib.Activities;

public class ServerList {
    public static String serverAdFlagOnline;
}
