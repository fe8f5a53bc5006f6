package listener;

import com.talnonix.alohabrowserwithprivatevpn.SearchWebTab;

/**
 * Counts the saved tabs (on a worker thread) and shows the count on the tabs button.
 */
public class InitTask implements Runnable {
    private final SearchWebTab tab;

    public InitTask(SearchWebTab tab) {
        this.tab = tab;
    }

    @Override
    public void run() {
        // Read on the calling thread; only the text update goes to the main thread.
        final int count = tab.tabRepository.getAllTabs().size();
        tab.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tab.binding.totalTabs.setText(String.valueOf(count));
            }
        });
    }
}
