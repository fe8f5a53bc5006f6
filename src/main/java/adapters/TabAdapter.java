/*
 * Shows each TabEntry as a row with its title and url. A tap returns extra isClicked true and
 * extra tab with the entry's id, then closes TabsListScreen through RowAdapter.returnOnTap. The
 * tabs list is public and not final; getItemCount reads it anew through items().
 */
package adapters;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.talnonix.alohabrowserwithprivatevpn.TabsListScreen;

import java.util.List;

import entity.TabEntry;

/**
 * The saved tabs; a tapped tab goes back to the browser tab (isClicked, tab = its id).
 */
public class TabAdapter extends RowAdapter<TabEntry> {
    public interface Listener {
    }

    public List<TabEntry> tabs;

    public TabAdapter(TabsListScreen context, List<TabEntry> tabs, Listener listener) {
        super(context);
        this.tabs = tabs;
    }

    @Override
    protected List<TabEntry> items() {
        return tabs;
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        TabEntry tab = tabs.get(position);
        holder.title.setText(tab.title);
        holder.text.setText(tab.url);
        returnOnTap(holder, new Intent().putExtra("isClicked", true).putExtra("tab", tab.id));
    }
}
