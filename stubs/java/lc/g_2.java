// Stand-in for the Fetch download library (not the real one), under its shrunk name: the store of
// the downloads of a namespace, kept in memory for as long as the process lives.
package lc;

import java.util.ArrayList;
import java.util.List;

import kc.Download;

public class g_2 {
    private final List<Download> downloads = new ArrayList<>();

    public g_2(f_2 manager) {
    }

    /** Adds the download, in place of an earlier one with the same id. */
    public synchronized void put(Download download) {
        for (int i = 0; i < downloads.size(); i++) {
            if (downloads.get(i).getId() == download.getId()) {
                downloads.set(i, download);
                return;
            }
        }
        downloads.add(download);
    }

    public synchronized List<Download> inGroup(int group) {
        List<Download> result = new ArrayList<>();
        for (Download download : downloads) {
            if (download.getGroup() == group) {
                result.add(download.copy());
            }
        }
        return result;
    }
}
