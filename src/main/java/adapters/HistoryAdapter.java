/*
 * Shows each HistoryEntry as a row with its title above its link. A tap returns the link as extra
 * link to the opening screen and closes the list through RowAdapter.returnOnTap. The listener
 * argument is not kept.
 */
package adapters;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import java.util.List;

import entity.HistoryEntry;

/**
 * The visited pages; a tapped page goes back to the browser tab (extra link).
 */
public class HistoryAdapter extends RowAdapter<HistoryEntry> {
    public interface HistoryItemListener {
    }

    public final List<HistoryEntry> entries;

    public HistoryAdapter(Activity context, List<HistoryEntry> entries, HistoryItemListener listener) {
        super(context);
        this.entries = entries;
    }

    @Override
    protected List<HistoryEntry> items() {
        return entries;
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        HistoryEntry entry = entries.get(position);
        holder.title.setText(entry.title);
        holder.text.setText(entry.link);
        // A new Intent is built on each bind, so a recycled row's click returns its current
        // entry's link.
        returnOnTap(holder, new Intent().putExtra("link", entry.link));
    }
}
