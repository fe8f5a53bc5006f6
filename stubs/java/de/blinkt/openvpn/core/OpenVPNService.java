// Stand-in for ics-openvpn's OpenVPNService (not the real one): no VPN server or tunnel device is
// built. Started with a profile, it reports CONNECTED on the local "connectionState" broadcast, and
// again once a second while it runs, with the traffic since it connected ("byteIn", "byteOut", as
// TotalTraffic.calc gives them, read from the device's mobile counters in TrafficStats) and the
// "duration"; OpenVPNThread.stop() stops it and the reports, and reports DISCONNECTED.
package de.blinkt.openvpn.core;

import android.content.Intent;
import android.net.TrafficStats;
import android.net.VpnService;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.Locale;

import de.blinkt.openvpn.VpnProfile;
import de.blinkt.openvpn.utils.TotalTraffic;

public class OpenVPNService extends VpnService {
    public static final String EXTRA_PROFILE = "de.blinkt.openvpn.profile";
    public static boolean vpnStart;
    private static VpnProfile profile;
    static OpenVPNService running;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long startRx, startTx, connectedAt;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (running == OpenVPNService.this) {
                sendState("CONNECTED");
                handler.postDelayed(this, 1000);
            }
        }
    };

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
        startRx = TrafficStats.getMobileRxBytes();
        startTx = TrafficStats.getMobileTxBytes();
        connectedAt = SystemClock.elapsedRealtime();
        handler.removeCallbacks(report);
        report.run();
        return START_NOT_STICKY;
    }

    void sendState(String state) {
        Intent intent = new Intent("connectionState").putExtra("state", state);
        if (running == this) {
            long seconds = (SystemClock.elapsedRealtime() - connectedAt) / 1000;
            intent.putExtra("byteIn", TotalTraffic.calc(TrafficStats.getMobileRxBytes() - startRx))
                    .putExtra("byteOut", TotalTraffic.calc(TrafficStats.getMobileTxBytes() - startTx))
                    .putExtra("duration", String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
        }
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
}
