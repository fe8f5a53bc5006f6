/*
 * Builds the tab's bottom-sheet menu afresh on each tap and shows it; each item first dismisses
 * the sheet, then opens its screen or the find bar. Taps too soon after the tab's last bar action
 * are dropped by the throttle in TabsClickListener.
 */
package listener;

import android.content.Intent;
import android.view.View;

import com.alvonex.multiscreenvideoplayer2019.R;
import com.talnonix.alohabrowserwithprivatevpn.AllSearchHistory;
import com.talnonix.alohabrowserwithprivatevpn.BookmarkList;
import com.talnonix.alohabrowserwithprivatevpn.Downloads;
import com.talnonix.alohabrowserwithprivatevpn.SearchWebTab;

/**
 * The tab's menu in its bottom sheet: bookmarks (their pick comes back as request 1002), history
 * (request 1003), downloads and find in page.
 */
public class MenuClickListener implements View.OnClickListener {
    private final SearchWebTab tab;

    public MenuClickListener(SearchWebTab tab) {
        this.tab = tab;
    }

    @Override
    public void onClick(View v) {
        // Shares lastActionTime with the tabs button, so a tap on one blocks the other for a
        // second too.
        if (TabsClickListener.tappedAgainTooSoon(tab)) {
            return;
        }
        // A new view is inflated each tap, and setContentView replaces the sheet's earlier content
        // with it.
        View menu = View.inflate(tab, R.layout.browser_tab_menu, null);
        menu.findViewById(R.id.menuBookmarks).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tab.bottomSheet.dismiss();
                // 1002 here, 1003 for history and 1001 in TabsClickListener keep the three answers
                // apart when they come back to the tab.
                tab.startActivityForResult(new Intent(tab, BookmarkList.class), 1002);
            }
        });
        menu.findViewById(R.id.menuHistory).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tab.bottomSheet.dismiss();
                tab.startActivityForResult(new Intent(tab, AllSearchHistory.class), 1003);
            }
        });
        menu.findViewById(R.id.menuDownloads).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tab.bottomSheet.dismiss();
                tab.startActivity(new Intent(tab, Downloads.class));
            }
        });
        menu.findViewById(R.id.menuFind).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tab.bottomSheet.dismiss();
                // Shows the find bar and focuses its field; the search itself starts from the find
                // bar's own buttons.
                tab.binding.findView.setVisibility(View.VISIBLE);
                tab.binding.findEditText.requestFocus();
            }
        });
        tab.bottomSheet.setContentView(menu);
        tab.bottomSheet.show();
    }
}
