/*
 * Passes each download of the callback's list to the screen's adapter, in order.
 */
package listeners;

import com.talnonix.alohabrowserwithprivatevpn.DownloadListActivity;

import java.util.List;

import kc.Download;
import kc.Func;

/**
 * Fills the download list with the downloads of the group.
 */
public class GroupListener implements Func<List<Download>> {
    private final DownloadListActivity activity;

    public GroupListener(DownloadListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(List<Download> downloads) {
        // An empty list updates nothing; the same fixed second and third arguments go with every
        // download.
        for (Download download : downloads) {
            activity.adapter.updateDownload(download, -1L, 0L);
        }
    }
}
