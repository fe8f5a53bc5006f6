// Stand-in for the R class of the ics-openvpn library (not the real one): a library's resources are
// merged into the app, so its ids are the app's own.
package de.blinkt.openvpn;

public final class R {
    public static final class id {
        public static final int home = com.alvonex.multiscreenvideoplayer2019.R.id.home;
    }
}
