package adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import entity.HistoryEntry;

/**
 * The visited pages; a tapped page goes back to the browser tab (extra link).
 */
public class HistoryListener extends RecyclerView.Adapter<RowHolder> {
    public interface HistoryItemListener {
    }

    public final Activity context;
    public final List<HistoryEntry> entries;

    public HistoryListener(Activity context, List<HistoryEntry> entries, HistoryItemListener listener) {
        this.context = context;
        this.entries = entries;
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RowHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        final HistoryEntry entry = entries.get(position);
        holder.title.setText(entry.title);
        holder.text.setText(entry.link);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.setResult(Activity.RESULT_OK, new Intent().putExtra("link", entry.link));
                context.finish();
            }
        });
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }
}
