/*
 * LiveData observer for the search history: every emitted list of entries replaces the
 * RecyclerView's layout manager and adapter with fresh instances, so the shown rows always match
 * the latest query result.
 */
package observers;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.talnonix.alohabrowserwithprivatevpn.AllSearchHistory;

import java.util.List;

import adapters.HistoryAdapter;
import entity.HistoryEntry;

/**
 * Shows the history read from the database in the list.
 */
public class HistoryChangeObserver implements Observer<List<HistoryEntry>> {
    public final AllSearchHistory screen;

    public HistoryChangeObserver(AllSearchHistory screen) {
        this.screen = screen;
    }

    @Override
    public void onChanged(List<HistoryEntry> entries) {
        screen.viewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(screen));
        // The adapter gets the screen in two argument positions, as the bookmark observer does.
        screen.viewBinding.recyclerView.setAdapter(new HistoryAdapter(screen, entries, screen));
    }
}
