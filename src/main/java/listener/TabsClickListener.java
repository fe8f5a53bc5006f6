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
        long now = SystemClock.elapsedRealtime();
        if (tab.lastActionTime != 0 && now - tab.lastActionTime < 1000) {
            return;
        }
        tab.lastActionTime = now;
        tab.startActivityForResult(new Intent(tab, TabsListScreen.class), 1001);
    }
}
