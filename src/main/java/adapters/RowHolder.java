package adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvonex.multiscreenvideoplayer2019.R;

/**
 * A browser list row: a title and a line of text under it.
 */
public class RowHolder extends RecyclerView.ViewHolder {
    public final TextView title;
    public final TextView text;

    public RowHolder(ViewGroup parent) {
        // The parent is passed so the row gets its layout params, and attachToRoot is false
        // because RecyclerView attaches the row itself.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.browser_row, parent, false));
        title = itemView.findViewById(R.id.rowTitle);
        text = itemView.findViewById(R.id.rowText);
    }
}
