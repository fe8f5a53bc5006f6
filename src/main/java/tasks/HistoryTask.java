package tasks;

import entity.TabEntry;
import repository.BrowsingDataRepository;

/**
 * Saves a tab row (op is the caller's case number, 1).
 */
public class HistoryTask implements Runnable {
    public final BrowsingDataRepository repository;
    public final TabEntry tab;

    /**
     * op is not stored; run always inserts the tab, whatever value is passed.
     */
    public HistoryTask(BrowsingDataRepository repository, TabEntry tab, int op) {
        this.repository = repository;
        this.tab = tab;
    }

    @Override
    public void run() {
        repository.dao.insertTab(tab);
    }
}
