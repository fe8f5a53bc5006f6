/*
 * Shows each bookmarked link string as a row title, while RowAdapter supplies row creation and the
 * count. A tap returns the link as extra link to the screen that opened the list, then closes it.
 * The listener argument is not kept.
 */
package adapters;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * The bookmarked links; a tapped link goes back to the browser tab (extra link).
 */
public class BookmarkAdapter extends RowAdapter<String> {
    public interface BookmarkItemListener {
    }

    public final List<String> links;

    public BookmarkAdapter(Activity context, List<String> links, BookmarkItemListener listener) {
        super(context);
        this.links = links;
    }

    @Override
    protected List<String> items() {
        return links;
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        String link = links.get(position);
        holder.title.setText(link);
        returnOnTap(holder, new Intent().putExtra("link", link));
    }
}
