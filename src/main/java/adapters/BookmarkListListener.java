package adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The bookmarked links; a tapped link goes back to the browser tab (extra link).
 */
public class BookmarkListListener extends RecyclerView.Adapter<RowHolder> {
    public interface BookmarkItemListener {
    }

    public final Activity context;
    public final List<String> links;

    public BookmarkListListener(Activity context, List<String> links, BookmarkItemListener listener) {
        this.context = context;
        this.links = links;
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RowHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        final String link = links.get(position);
        holder.title.setText(link);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.setResult(Activity.RESULT_OK, new Intent().putExtra("link", link));
                context.finish();
            }
        });
    }

    @Override
    public int getItemCount() {
        return links.size();
    }
}
