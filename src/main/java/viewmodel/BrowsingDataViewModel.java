/*
 * Builds the repository from the application and keeps the DAO's bookmark and history LiveData for
 * screens to observe. Each tab getter wraps a DAO call in a Callable, submits it to
 * TasksDatabase.databaseWriteExecutor and blocks on the Future until the rows return.
 */
package viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.talnonix.alohabrowserwithprivatevpn.database.TasksDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import entity.HistoryEntry;
import entity.TabEntry;
import repository.BrowsingDataRepository;

/**
 * The browser screens' data: live bookmarks and history, and blocking tab reads for worker threads.
 * The reads run on the database's one executor, so they see every write queued before them.
 */
public class BrowsingDataViewModel extends AndroidViewModel {
    public final BrowsingDataRepository repository;
    public final LiveData<List<String>> existingBookmarks;
    public final LiveData<List<HistoryEntry>> existingHistory;

    public BrowsingDataViewModel(Application application) {
        super(application);
        repository = new BrowsingDataRepository(application);
        // Both LiveData objects are fetched once here, so every observer of this ViewModel shares
        // the same two queries.
        existingBookmarks = repository.dao.getBookmarks();
        existingHistory = repository.dao.getHistory();
    }

    private static <T> T read(Callable<T> read) {
        try {
            // get() blocks the calling thread until the task finishes, so a call on the main
            // thread stalls it for the query's length.
            return TasksDatabase.databaseWriteExecutor.submit(read).get();
        } catch (Exception e) {
            // A DAO exception arrives wrapped in ExecutionException and then in this unchecked
            // exception; an interrupt or rejected submit is wrapped the same way.
            throw new RuntimeException(e);
        }
    }

    public List<TabEntry> getNormalTabs() {
        return read(new Callable<List<TabEntry>>() {
            @Override
            public List<TabEntry> call() {
                return repository.dao.getNormalTabs();
            }
        });
    }

    /**
     * id is final so the anonymous Callable can capture it.
     */
    public List<TabEntry> getTab(final int id) {
        return read(new Callable<List<TabEntry>>() {
            @Override
            public List<TabEntry> call() {
                return repository.dao.getTab(id);
            }
        });
    }

    /** All tabs, oldest first. */
    public List<TabEntry> getAllTabs() {
        return read(new Callable<List<TabEntry>>() {
            @Override
            public List<TabEntry> call() {
                return repository.dao.getAllTabs();
            }
        });
    }
}
