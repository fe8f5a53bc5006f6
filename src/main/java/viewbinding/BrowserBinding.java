/*
 * Immutable holder for the views of the browser tab layout. A caller builds it once from the
 * inflated views, and the tab then reaches each view through a final field.
 */
package viewbinding;

import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding of layout search_web_tab (the browser tab), under the names the tab uses.
 */
public final class BrowserBinding {
    public final ConstraintLayout root;
    public final ImageView backButton;
    public final ConstraintLayout bottomBar;
    public final ImageView closeFindButton;
    public final ImageView downloadButton;
    public final EditText findEditText;
    public final ConstraintLayout findView;
    public final ImageView findDownButton;
    public final ImageView findUpButton;
    public final ImageView forwardButton;
    public final ImageView homeButton;
    public final ImageView menuButton;
    public final ProgressBar progressBar;
    public final ImageView reloadButton;
    public final ImageView searchAllButton;
    public final ImageView sslIcon;
    public final RelativeLayout tabsButton;
    public final ConstraintLayout topLinkBar;
    public final TextView totalTabs;
    public final EditText urlEditText;
    public final WebView webView;

    /**
     * Parameters are positional and many share a type, so two views passed in swapped order still
     * compile; callers must match this exact order.
     */
    public BrowserBinding(ConstraintLayout root, ImageView backward, ConstraintLayout bottomBar, ImageView closeFind,
                          ImageView download, EditText findEt, ConstraintLayout findEtHolder, ConstraintLayout findView,
                          ImageView finddown, ImageView findup, ImageView forward, ImageView home, ImageView menu,
                          ProgressBar progressBar, ImageView reload, ImageView searchAll,
                          ConstraintLayout searchButtonsHolder, ImageView sslCertification, RelativeLayout tabs,
                          ConstraintLayout topLinkBar, TextView totalTabs, EditText urlLinkEt, WebView webView) {
        // Each field is final and assigned only here, so a binding cannot later be pointed at
        // different views.
        this.root = root;
        this.backButton = backward;
        this.bottomBar = bottomBar;
        this.closeFindButton = closeFind;
        this.downloadButton = download;
        this.findEditText = findEt;
        this.findView = findView;
        this.findDownButton = finddown;
        this.findUpButton = findup;
        this.forwardButton = forward;
        this.homeButton = home;
        this.menuButton = menu;
        this.progressBar = progressBar;
        this.reloadButton = reload;
        this.searchAllButton = searchAll;
        this.sslIcon = sslCertification;
        this.tabsButton = tabs;
        this.topLinkBar = topLinkBar;
        this.totalTabs = totalTabs;
        this.urlEditText = urlLinkEt;
        this.webView = webView;
    }
}
