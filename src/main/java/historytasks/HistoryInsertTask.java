package historytasks;

import entity.HistoryEntry;
import repository.BrowsingDataRepository;

/**
 * Saves a visited page in search_history (op is the caller's case number, 2).
 */
public class HistoryInsertTask implements Runnable {
    public final BrowsingDataRepository repository;
    public final HistoryEntry entry;

    /**
     * op is accepted but not kept; every run does the same single insert.
     */
    public HistoryInsertTask(BrowsingDataRepository repository, HistoryEntry entry, int op) {
        this.repository = repository;
        this.entry = entry;
    }

    @Override
    public void run() {
        // Runs on whatever thread calls run().
        repository.dao.insertHistory(entry);
    }
}
