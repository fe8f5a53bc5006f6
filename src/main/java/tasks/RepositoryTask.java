package tasks;

import repository.BrowsingDataRepository;

/**
 * Clears the normal tabs (op is the caller's case number, 2).
 */
public class RepositoryTask implements Runnable {
    public final BrowsingDataRepository repository;

    /**
     * op is not stored; run always deletes the normal tabs, whatever value is passed.
     */
    public RepositoryTask(BrowsingDataRepository repository, int op) {
        this.repository = repository;
    }

    @Override
    public void run() {
        repository.dao.deleteNormalTabs();
    }
}
