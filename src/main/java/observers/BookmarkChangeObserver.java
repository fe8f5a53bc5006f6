/*
 * LiveData observer for the bookmark list: each change builds a new LinearLayoutManager and a new
 * BookmarkAdapter from the delivered links and installs both on the screen's RecyclerView.
 */
package observers;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.talnonix.alohabrowserwithprivatevpn.BookmarkList;

import java.util.List;

import adapters.BookmarkAdapter;

/**
 * Shows the bookmarks read from the database in the list.
 */
public class BookmarkChangeObserver implements Observer<List<String>> {
    public final BookmarkList screen;

    public BookmarkChangeObserver(BookmarkList screen) {
        this.screen = screen;
    }

    @Override
    public void onChanged(List<String> links) {
        screen.viewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(screen));
        // The screen is passed to the adapter twice, and the old adapter is replaced rather than
        // updated.
        screen.viewBinding.recyclerView.setAdapter(new BookmarkAdapter(screen, links, screen));
    }
}
