/*
 * Watches mobile data use while OpenVPNService runs and stops the VPN thread once today's usage
 * reaches TotalTraffic.limitInMB. onStartCommand records baseline byte counters and posts the
 * runnable. Each run computes usage since then, saves it with the earlier total, and reposts
 * itself a second later. It stops the service once the limit is hit or the VPN is no longer
 * running.
 */
package de.blinkt.openvpn.utils;

import android.app.Service;
import android.content.Intent;
import android.net.TrafficStats;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.OpenVPNThread;

public class LimitService extends Service {

    /**
     * Bound to the main looper, so each check runs on the UI thread.
     */
    private final Handler limitHandler = new Handler(Looper.getMainLooper());
    /**
     * startR and startT are baselines set in onStartCommand; total is recomputed on every tick.
     */
    public long startR, startT, total;

    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {

            long startR1 = TrafficStats.getMobileRxBytes();
            long startT1 = TrafficStats.getMobileTxBytes();
            // Bytes sent plus bytes received on mobile data since onStartCommand. For example, rx
            // growing from 1000 to 5000 and tx from 200 to 700 gives 4500. checkLimit adds it to
            // today's usage stored before this session; the sum is saved as today's usage.
            total = (startT1 - startT) + (startR1 - startR);

            if (UStats.isMyServiceRunning(LimitService.this, OpenVPNService.class)) {
                // Overwrites today's saved usage each second with the earlier total plus this
                // session's bytes.
                PropertiesService.saveDailyQuota(LimitService.this, UStats.getHumanDate(), TotalTraffic.getTotal() + total);
                if (checkLimit()) {
                    try {
                        Log.i("TAG1234", "limit_run: " + OpenVPNThread.stop());
                        stopSelf();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Reposted only while under the limit, so stopping the VPN also ends the loop.
                    limitHandler.postDelayed(runnable, 1000);
                }
            } else {
                Log.i("TAG1234", "run: no service found ");
                stopSelf();
            }
        }
    };

    /**
     * Only text containing "MB" is compared; for example, "150.5 MB" parses to 150.5 and is
     * checked against limitInMB. Any other text returns false.
     */
    private boolean checkLimit() {
        String t = TotalTraffic.calc((long) (TotalTraffic.getTotal() + total));
        Log.i("TAG1234", "checkLimit: " + t);
        if (t.contains("MB")) {
            String result = t.substring(0, t.lastIndexOf(" ")).trim();
            double res = Double.parseDouble(result);
            return res >= TotalTraffic.limitInMB;
        } else {
            return false;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startR = TrafficStats.getMobileRxBytes();
        startT = TrafficStats.getMobileTxBytes();
        limitHandler.post(runnable);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        // A stop from outside ends the polling too.
        limitHandler.removeCallbacks(runnable);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so the service can be started but not bound.
        return null;
    }
}
