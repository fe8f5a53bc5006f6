/*
 * Carries the tab list screen's views exactly as the caller passes them: the root, header and tab
 * holder, the buttons for a new tab, normal tabs, incognito tabs and clear all, the empty-list
 * text and the normal tabs list. Nothing is looked up here.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * View binding of tabs_list_screen (the screen looks its views up itself).
 */
public final class TabsListScreenBinding {
    public final ConstraintLayout rootView;
    public final ImageView addNewTab;
    public final ImageView btnBackSet;
    public final ImageView clearAll;
    public final ConstraintLayout header;
    public final ImageView incognitoTabs;
    public final TextView noData;
    public final ImageView normalTabs;
    public final RecyclerView normalTabsRv;
    public final ConstraintLayout tabHolder;

    /**
     * Many arguments are ImageViews, some next to each other (btnBackSet, clearAll) and others
     * spread out (addNewTab, incognitoTabs, normalTabs). A call with two of them swapped compiles
     * but binds the wrong buttons.
     */
    public TabsListScreenBinding(ConstraintLayout rootView, FrameLayout adViewContainer, FrameLayout adViewContainer1,
            ImageView addNewTab, TextView browser, ImageView btnBackSet, ImageView clearAll, ConstraintLayout header,
            ImageView incognitoTabs, LinearLayout layADs, LinearLayout layADs1, TextView noData, ImageView normalTabs,
            RecyclerView normalTabsRv, ConstraintLayout tabHolder) {
        this.rootView = rootView;
        this.addNewTab = addNewTab;
        this.btnBackSet = btnBackSet;
        this.clearAll = clearAll;
        this.header = header;
        this.incognitoTabs = incognitoTabs;
        this.noData = noData;
        this.normalTabs = normalTabs;
        this.normalTabsRv = normalTabsRv;
        this.tabHolder = tabHolder;
    }
}
