package adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A browser list of rows (title and text); a tapped row can hand its result back to the screen
 * that opened the list.
 */
public abstract class RowAdapter<T> extends RecyclerView.Adapter<RowHolder> {
    public final Activity context;

    protected RowAdapter(Activity context) {
        this.context = context;
    }

    /**
     * getItemCount reads this on every call. It must be the same list that onBindViewHolder
     * indexes, or binding can run past its end.
     */
    protected abstract List<T> items();

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // There is only one view type, so every row uses the browser_row layout.
        return new RowHolder(parent);
    }

    @Override
    public int getItemCount() {
        return items().size();
    }

    /** A tap on the row returns the result to the screen that opened the list, and closes it. */
    protected void returnOnTap(RowHolder holder, final Intent result) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The result is set before finish(), because a result set after finishing does not
                // reach the calling screen.
                context.setResult(Activity.RESULT_OK, result);
                context.finish();
            }
        });
    }
}
