/*
 * Deletes all incognito tabs through the repository's DAO each time it runs, as a Runnable for
 * whatever executor receives it.
 */
package data;

import repository.BrowsingDataRepository;

public class ClearIncognitoTabsTask implements Runnable {
    public final BrowsingDataRepository repository;

    public ClearIncognitoTabsTask(BrowsingDataRepository repository) {
        this.repository = repository;
    }

    @Override
    public void run() {
        repository.dao.deleteIncognitoTabs();
    }
}
