package adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talnonix.alohabrowserwithprivatevpn.TabsListScreen;

import java.util.List;

import entity.TabEntry;

/**
 * The saved tabs; a tapped tab goes back to the browser tab (isClicked, tab = its id).
 */
public class TabAdapter extends RecyclerView.Adapter<RowHolder> {
    public interface Listener {
    }

    public final TabsListScreen context;
    public List<TabEntry> tabs;

    public TabAdapter(TabsListScreen context, List<TabEntry> tabs, Listener listener) {
        this.context = context;
        this.tabs = tabs;
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RowHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        final TabEntry tab = tabs.get(position);
        holder.title.setText(tab.title);
        holder.text.setText(tab.url);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent result = new Intent();
                result.putExtra("isClicked", true);
                result.putExtra("tab", tab.id);
                context.setResult(Activity.RESULT_OK, result);
                context.finish();
            }
        });
    }

    @Override
    public int getItemCount() {
        return tabs.size();
    }
}
