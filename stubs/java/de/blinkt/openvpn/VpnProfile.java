// Stand-in for ics-openvpn's VpnProfile (not the real one): a holder for the profile the app builds
// from the fetched server data, handed to the VPN service in its start intent.
package de.blinkt.openvpn;

import java.io.Serializable;

public class VpnProfile implements Serializable {
    public String mUsername;
}
