/*
 * Runnable that wraps the DAO's deleteHistory call so the delete can be handed to an executor.
 */
package repository;

public class ClearHistoryTask implements Runnable {
    public final BrowsingDataRepository repository;

    public ClearHistoryTask(BrowsingDataRepository repository) {
        this.repository = repository;
    }

    @Override
    public void run() {
        repository.dao.deleteHistory();
    }
}
