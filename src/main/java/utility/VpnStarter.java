package utility;

import android.content.Context;
import android.content.Intent;

import de.blinkt.openvpn.VpnProfile;
import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.utils.LimitService;

import vpn.OnlineDataManager;

public class VpnStarter {

    /**
     * Builds the profile of the first fetched server (its country as the user name), starts the VPN
     * service with it and the daily-cap watcher. Every caller passes false for the flag, whose
     * meaning the callers do not show, so it changes nothing.
     */
    public static void startVpn(Context context, boolean flag) {
        VpnProfile profile = new VpnProfile();
        // get(0) throws unless at least one server has been fetched, and only the first server is
        // used. The cap watcher starts after the VPN service.
        profile.mUsername = OnlineDataManager.servers.get(0)[0];
        context.startService(new Intent(context, OpenVPNService.class).putExtra(OpenVPNService.EXTRA_PROFILE, profile));
        context.startService(new Intent(context, LimitService.class));
    }
}
