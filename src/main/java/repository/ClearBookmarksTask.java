/*
 * Runnable that wraps the DAO's deleteBookmarks call so the delete can be handed to an executor.
 */
package repository;

public class ClearBookmarksTask implements Runnable {
    public final BrowsingDataRepository repository;

    public ClearBookmarksTask(BrowsingDataRepository repository) {
        this.repository = repository;
    }

    @Override
    public void run() {
        repository.dao.deleteBookmarks();
    }
}
