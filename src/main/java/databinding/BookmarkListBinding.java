/*
 * Holds the bookmark screen's views. inflate builds the bookmark_list layout on its own, looks up
 * the back button, clear-all button and list by id, and stores them with the root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.alvonex.multiscreenvideoplayer2019.R;

/**
 * View binding of bookmark_list.
 */
public final class BookmarkListBinding {
    private final LinearLayout rootView;
    public final ImageView btnBackSet;
    public final ImageView clearAll;
    public final RecyclerView recyclerView;

    private BookmarkListBinding(LinearLayout rootView, ImageView btnBackSet, ImageView clearAll, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.btnBackSet = btnBackSet;
        this.clearAll = clearAll;
        this.recyclerView = recyclerView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static BookmarkListBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the caller must attach getRoot. A root that is not a
        // LinearLayout fails the cast, and a missing child id gives a null field.
        View root = inflater.inflate(R.layout.bookmark_list, null, false);
        return new BookmarkListBinding((LinearLayout) root, root.findViewById(R.id.btnBackSet),
                root.findViewById(R.id.clearAll), root.findViewById(R.id.recyclerView));
    }
}
