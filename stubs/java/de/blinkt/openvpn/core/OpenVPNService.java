// Stand-in for ics-openvpn's OpenVPNService (not the real one): no VPN server or tunnel device is
// built. Started with a profile, it reports CONNECTED on the local "connectionState" broadcast and
// counts no traffic; OpenVPNThread.stop() stops it and reports DISCONNECTED.
package de.blinkt.openvpn.core;

import android.content.Intent;
import android.net.VpnService;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import de.blinkt.openvpn.VpnProfile;

public class OpenVPNService extends VpnService {
    public static final String EXTRA_PROFILE = "de.blinkt.openvpn.profile";
    public static boolean vpnStart;
    private static VpnProfile profile;
    static OpenVPNService running;

    public static VpnProfile getProfile() {
        return profile;
    }

    public static void setDefaultStatus() {
        vpnStart = false;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        profile = (VpnProfile) intent.getSerializableExtra(EXTRA_PROFILE);
        running = this;
        vpnStart = true;
        sendState("CONNECTED");
        return START_NOT_STICKY;
    }

    void sendState(String state) {
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("connectionState").putExtra("state", state));
    }
}
