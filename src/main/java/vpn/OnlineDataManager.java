/*
 * fetchOnlineData requests vpn_servers.txt under the URL prefix in R.string.srver_link through an
 * OkHttp async call and parses it on OkHttp's thread. Each listener call is posted to the main
 * looper. The static listeners and servers list are shared process-wide, so the called listeners
 * must be set before a fetch. servers is replaced only by a fetch that parsed at least one entry.
 */
package vpn;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.alvonex.multiscreenvideoplayer2019.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Fetches the VPN server data from the app's server and reports to its listeners on the main
 * thread: splash down once servers arrived, a credential error when the data holds none, a data
 * error when the fetch fails.
 */
public class OnlineDataManager {

    public interface OnlineDataErrorListener {
        void onlineDataGetError(Exception exception);
    }

    public interface OnlineDataSuccessListener {
        void onlineDataGetSuccess();
    }

    public interface SplashDownListener {
        void onStartSplashDown();
    }

    public interface CredentialErrorListener {
        void onCredentialError(Exception exception);
    }

    public static OnlineDataErrorListener onlineDataErrorListener;
    public static OnlineDataSuccessListener onlineDataSuccessListener;
    public static SplashDownListener splashDownListener;
    public static CredentialErrorListener credentialErrorListener;
    /** The servers of the last fetch, each {country, host}. */
    public static List<String[]> servers = new ArrayList<>();

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null network info means no active network and counts as offline.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The data file holds one server a line: "country,host". */
    public static void fetchOnlineData(Context context) {
        final Handler main = new Handler(Looper.getMainLooper());
        // The resource string is a plain prefix, so it must end with "/" for the file name to join
        // correctly.
        Request request = new Request.Builder().url(context.getString(R.string.srver_link) + "vpn_servers.txt").build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure, a non-2xx status and a body read error all reach this same
                // listener on the main thread.
                main.post(() -> onlineDataErrorListener.onlineDataGetError(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the response, and with it the body, on every path
                // including the thrown IOException.
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        // Thrown so a bad status goes to the catch below; a 404 becomes "server
                        // data: HTTP 404".
                        throw new IOException("server data: HTTP " + r.code());
                    }
                    final List<String[]> list = new ArrayList<>();
                    for (String line : r.body().string().split("\n")) {
                        String[] parts = line.trim().split(",");
                        if (parts.length == 2 && !parts[0].trim().isEmpty() && !parts[1].trim().isEmpty()) {
                            list.add(new String[]{parts[0].trim(), parts[1].trim()});
                        }
                    }
                    // The list is built off the main thread but published inside the posted task,
                    // so servers is written only on the main thread.
                    main.post(() -> {
                        if (list.isEmpty()) {
                            // A fetch with no valid line leaves the previous servers list in
                            // place.
                            credentialErrorListener.onCredentialError(new Exception("no server in the server data"));
                        } else {
                            // The whole list is swapped in, not appended, so index 0 becomes the
                            // server VpnStarter uses.
                            servers = list;
                            splashDownListener.onStartSplashDown();
                        }
                    });
                } catch (IOException e) {
                    main.post(() -> onlineDataErrorListener.onlineDataGetError(e));
                }
            }
        });
    }
}
