package listener;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import com.talnonix.alohabrowserwithprivatevpn.SearchWebTab;
import com.talnonix.alohabrowserwithprivatevpn.TabsListScreen;

/**
 * Opens the tabs list; its answer comes back to the tab as request 1001.
 */
public class TabsClickListener implements View.OnClickListener {
    private final SearchWebTab tab;

    public TabsClickListener(SearchWebTab tab) {
        this.tab = tab;
    }

    @Override
    public void onClick(View v) {
        if (tappedAgainTooSoon(tab)) {
            return;
        }
        // 1001 must match the tab's result handler for the tabs list.
        tab.startActivityForResult(new Intent(tab, TabsListScreen.class), 1001);
    }

    /** The tab's bar buttons take one tap a second; a tap counts as the tab's last action. */
    static boolean tappedAgainTooSoon(SearchWebTab tab) {
        long now = SystemClock.elapsedRealtime();
        // 0 means no tap yet; taps 999 ms apart are dropped, 1000 ms apart pass.
        if (tab.lastActionTime != 0 && now - tab.lastActionTime < 1000) {
            return true;
        }
        // Dropped taps do not reset the clock, so rapid tapping still lets one through each
        // second.
        tab.lastActionTime = now;
        return false;
    }
}
