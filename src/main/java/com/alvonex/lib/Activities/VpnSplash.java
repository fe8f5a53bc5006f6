/*
 * Checks the network and today's traffic quota, fetches online data, then brings up the VPN while
 * a non-cancelable "Connecting" dialog shows, and closes itself on failure or once connected.
 * onCreate makes this activity the four static OnlineDataManager listeners and starts the fetch.
 * The success callback either hands off to a task or asks for VPN permission and starts the VPN.
 * Between onResume and onPause, four receivers follow the tunnel: the state receiver shows or
 * hides the dialog and finishes with RESULT_OK on CONNECTED, while the stop, no_interner and error
 * paths just finish. The dialog field is created in onCreate and replaced only by prepareVpn.
 */
package com.alvonex.lib.Activities;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.VpnService;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import b4.OnlineDataSuccessTask;

import com.alvonex.multiscreenvideoplayer2019.R;
import com.alvonex.multiscreenvideoplayer2019.databinding.ActivitySplashBinding;

import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.utils.PropertiesService;
import de.blinkt.openvpn.utils.TotalTraffic;
import de.blinkt.openvpn.utils.UStats;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import m5.FinishSplashTask;
import m5.AlreadyConnectedTask;

import utility.VpnStarter;
import vpn.CommonUtils;
import vpn.OnlineDataManager;

public class VpnSplash extends AppCompatActivity implements OnlineDataManager.OnlineDataErrorListener,
        OnlineDataManager.OnlineDataSuccessListener, OnlineDataManager.SplashDownListener,
        OnlineDataManager.CredentialErrorListener {
    public final static int defaultCode = 0;
    /**
     * Read from the launching intent's fromSplash extra, which defaults to false.
     * onlineDataGetSuccess uses it to choose between connecting here and posting FinishSplashTask.
     */
    public boolean fromSplash = false;
    /**
     * Built in onCreate before any receiver is registered, so receivers and callbacks can call
     * isShowing without a null check.
     */
    public ProgressDialog progressDialog;
    public final BroadcastReceiver showDialogReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // prepareVpn dismisses a dialog that is already showing before it replaces it with a
            // new instance, so the state receiver always holds the one on screen.
            prepareVpn();
        }
    };

    /**
     * Registered through LocalBroadcastManager, so only connectionState broadcasts sent inside
     * this app process reach it. The state extra picks the branch, and a missing or unrecognised
     * state does nothing.
     */
    public final BroadcastReceiver connectionStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String state = intent.getStringExtra("state");
                if (state != null) {
                    if ("DISCONNECTED".equals(state)) {
                        // On DISCONNECTED the service status is reset and the dialog is closed,
                        // but the screen stays open for a later state or another receiver to end
                        // it.
                        OpenVPNService.setDefaultStatus();
                        // The isFinishing guard keeps dialog calls away from an activity that is
                        // already closing.
                        if (!VpnSplash.this.isFinishing()) {
                            if (VpnSplash.this.progressDialog.isShowing())
                                VpnSplash.this.progressDialog.dismiss();
                        }
                    } else {
                        if ("CONNECTED".equals(state)) {
                            Log.i(VpnSplash.class.getSimpleName(), "getDataTime vpn connected" + CommonUtils.currentTime());
                            if (!VpnSplash.this.isFinishing()) {
                                if (VpnSplash.this.progressDialog.isShowing())
                                    VpnSplash.this.progressDialog.dismiss();
                            }
                            // RESULT_OK reaches the starting activity's onActivityResult to report
                            // that the tunnel came up; the empty Intent carries no data.
                            VpnSplash.this.setResult(RESULT_OK, new Intent());
                            finish();
                        } else if ("WAIT".equals(state) || "AUTH".equals(state) || "RECONNECTING".equals(state)) {
                            // Intermediate states keep the dialog up, and the isShowing check
                            // avoids calling show on a dialog already on screen.
                            if (!VpnSplash.this.isFinishing()) {
                                if (!VpnSplash.this.progressDialog.isShowing())
                                    VpnSplash.this.progressDialog.show();
                            }
                        } else if ("NONETWORK".equals(state)) {
                            if (!VpnSplash.this.isFinishing()) {
                                if (!VpnSplash.this.progressDialog.isShowing())
                                    VpnSplash.this.progressDialog.show();
                            }
                            // NONETWORK first shows the dialog, then ends the screen only if the
                            // device reports no network. With a network present, the dialog stays
                            // up and waits for a later state.
                            if (!OnlineDataManager.isNetworkAvailable(VpnSplash.this)) {
                                if (!VpnSplash.this.isFinishing()) {
                                    if (VpnSplash.this.progressDialog.isShowing())
                                        VpnSplash.this.progressDialog.dismiss();
                                }
                                finish();
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                // Any exception while handling the state closes the screen rather than leaving it
                // waiting with no result.
                ex.printStackTrace();
                finish();
            }
        }
    };
    /**
     * Registered with the context, not the local manager, for the no_interner action. It closes
     * the screen without setting a result, so the caller receives RESULT_CANCELED by default.
     */
    public final BroadcastReceiver noInternetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };
    /**
     * Listens on the local manager for the OpenVPN service-stop action and closes the screen.
     */
    public final BroadcastReceiver serviceStopReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    /**
     * Runs on the caller's thread. The work is moved to a fresh single-thread executor, which is
     * shut down at once, so its thread ends after that one task.
     */
    @Override
    public void onStartSplashDown() {
        Log.i(VpnSplash.class.getSimpleName(), "getDataTime start splash down " + CommonUtils.currentTime());
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new OnlineDataSuccessTask(this, 1));
        executor.shutdown();
    }

    @Override
    public void onlineDataGetSuccess() {
        // If the VPN service is already running, no new connection is made and
        // AlreadyConnectedTask is posted to the main thread instead.
        if (UStats.isMyServiceRunning(this, OpenVPNService.class)) {
            runOnUiThread(new AlreadyConnectedTask(this, 3));
        } else {
            // VpnService.prepare returns an Intent when this app does not yet hold VPN permission.
            // That prompt is launched with request code 2 and onActivityResult continues from
            // there. A null result means permission is held, so the VPN starts at once.
            if (fromSplash) {
                Intent intent = VpnService.prepare(this);
                if (intent != null) {
                    startActivityForResult(intent, 2);
                } else {
                    isFinishing();
                    OpenVPNService.vpnStart = false;
                    VpnStarter.startVpn(this, false);
                    // Posted with runOnUiThread so the dialog is shown on the main thread,
                    // whichever thread delivered this callback.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.show();
                        }
                    });
                }
            } else {
                // Without fromSplash no connection is made here, and FinishSplashTask runs on the
                // main thread.
                runOnUiThread(new FinishSplashTask(VpnSplash.this, 1));
            }
        }
    }

    /**
     * Credential and data errors both only log and close the screen without a result, which the
     * caller receives as RESULT_CANCELED.
     */
    @Override
    public void onCredentialError(Exception exception) {
        Log.i(VpnSplash.class.getSimpleName(), "onCredentialError: " + exception);
        finish();
    }

    @Override
    public void onlineDataGetError(final Exception exception) {
        Log.i(VpnSplash.class.getSimpleName(), "onlineDataGetError: " + exception);
        finish();
    }

    /**
     * Rebuilds the dialog with the same settings as onCreate, then follows the same permission
     * logic as onlineDataGetSuccess. Because it is reached through a context-registered receiver,
     * it runs on the main thread and shows the dialog directly.
     */
    public final void prepareVpn() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = new ProgressDialog(this, R.style.AppCompatAlertDialogStyle);
        progressDialog.setMessage("Connecting");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        Intent intent = VpnService.prepare(this);
        if (intent != null) {
            startActivityForResult(intent, 2);
        } else {
            isFinishing();
            OpenVPNService.vpnStart = false;
            VpnStarter.startVpn(this, false);
            if (progressDialog != null) {
                progressDialog.show();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int result, Intent data) {
        super.onActivityResult(requestCode, result, data);
        // Request code 2 is the VPN permission prompt.
        if (requestCode == 2) {
            // The result code is not read; calling prepare again decides, since it returns null
            // when permission is held. If the service is already running by then, the screen
            // closes without setting a result.
            if (VpnService.prepare(this) == null) {
                if (UStats.isMyServiceRunning(this, OpenVPNService.class)) {
                    finish();
                } else {
                    isFinishing();
                    VpnStarter.startVpn(this, false);
                    progressDialog.show();
                }

            } else {
                setResult(RESULT_CANCELED, new Intent());
                finish();
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        fromSplash = getIntent().getBooleanExtra("fromSplash", false);
        ActivitySplashBinding binding = ActivitySplashBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // These fields are static, so the instance that assigned them last receives the callbacks.
        // They are set before fetchOnlineData so the fetch reports back to this screen.
        OnlineDataManager.onlineDataErrorListener = this;
        OnlineDataManager.onlineDataSuccessListener = this;
        OnlineDataManager.splashDownListener = this;
        OnlineDataManager.credentialErrorListener = this;
        // Today's stored quota seeds TotalTraffic.lastSession, and an empty result resets it to 0.
        // A non-empty value must parse as a double.
        String todayQuota = PropertiesService.getDailyQuota(this, UStats.getHumanDate());
        if (!todayQuota.isEmpty()) {
            TotalTraffic.lastSession = Double.parseDouble(todayQuota);
        } else {
            TotalTraffic.lastSession = 0d;
        }

        progressDialog = new ProgressDialog(this, R.style.AppCompatAlertDialogStyle);
        progressDialog.setMessage("Connecting");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);

        if (OnlineDataManager.isNetworkAvailable(this)) {
            String balance = PropertiesService.getDailyQuota(this, UStats.getHumanDate());
            if (!balance.isEmpty()) {
                // calc formats the stored value as text. Only when that text contains MB is the
                // number before its last space compared with limitInMB: "950.5 MB" gives used =
                // 950.5. Text in any other unit skips the cap check and the fetch goes ahead.
                String total = TotalTraffic.calc((long) Double.parseDouble(balance));
                if (total.contains("MB")) {
                    int end = total.lastIndexOf(" ");
                    double used = Double.parseDouble(total.substring(0, end).trim());
                    if (used >= TotalTraffic.limitInMB) {
                        // The cap is reached: the screen closes without fetching or connecting.
                        finish();
                        return;
                    }
                }
            }
            OnlineDataManager.fetchOnlineData(VpnSplash.this);
        } else {
            // Without a network the screen closes before any fetch, with no result set.
            finish();
        }
    }

    @Override
    public void onPause() {
        // Mirrors onResume, with each receiver unregistered through the same mechanism that
        // registered it. While paused, state broadcasts are missed.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(connectionStateReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(serviceStopReceiver);
        super.onPause();
        unregisterReceiver(showDialogReceiver);
        unregisterReceiver(noInternetReceiver);
    }

    @Override
    public void onResume() {
        // Registered in onResume so the screen reacts only while in the foreground. Two receivers
        // use the local manager and two use the context, and onPause must unregister each one the
        // same way.
        LocalBroadcastManager.getInstance(this).registerReceiver(connectionStateReceiver, new IntentFilter("connectionState"));
        LocalBroadcastManager.getInstance(this).registerReceiver(serviceStopReceiver, new IntentFilter("de.blinkt.openvpn.core.Service_Stop"));
        super.onResume();
        registerReceiver(showDialogReceiver, new IntentFilter("show_dialog"));
        registerReceiver(noInternetReceiver, new IntentFilter("no_interner"));
    }
}
