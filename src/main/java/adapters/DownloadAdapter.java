/*
 * Keeps one Item per download, matched by download id, each holding the download with its eta and
 * speed. updateDownload replaces or appends an Item, and removeDownload drops one; each is
 * followed by the matching notify call so only that row changes. Binding builds the file name from
 * the download's file path, plus the progress bar and a state line. The callback passed to the
 * constructor is not kept.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvonex.multiscreenvideoplayer2019.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import interfaces.ActivityCallback;
import kc.Download;
import kc.Status;

/**
 * The downloads of the download list: file name, progress and state of each.
 */
public class DownloadAdapter extends RecyclerView.Adapter<DownloadAdapter.Holder> {
    public final List<Item> items = new ArrayList<>();

    public DownloadAdapter(ActivityCallback callback) {
    }

    /** Shows the download's new state, adding it when it is not listed yet. */
    public void updateDownload(Download download, long eta, long bytesPerSecond) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).download.getId() == download.getId()) {
                // Item fields are final, so a new Item replaces the old one rather than being
                // changed in place.
                items.set(i, new Item(download, eta, bytesPerSecond));
                notifyItemChanged(i);
                return;
            }
        }
        items.add(new Item(download, eta, bytesPerSecond));
        // A new download is appended, so its index after the add is size - 1.
        notifyItemInserted(items.size() - 1);
    }

    public void removeDownload(Download download) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).download.getId() == download.getId()) {
                // Only the first match is removed. The removal comes before notifyItemRemoved so
                // the count already matches when the grid asks.
                items.remove(i);
                notifyItemRemoved(i);
                return;
            }
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.download_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Item item = items.get(position);
        int progress = item.download.getProgress();
        holder.name.setText(new File(item.download.getFile()).getName());
        // A negative progress turns the bar indeterminate and is shown as 0.
        holder.progress.setIndeterminate(progress < 0);
        holder.progress.setProgress(Math.max(progress, 0));
        String state;
        if (item.download.getStatus() == Status.DOWNLOADING) {
            state = "Downloading " + Math.max(progress, 0) + "%";
            if (item.bytesPerSecond > 0) {
                // Integer division: 153600 bytes per second shows as "150 KB/s". A speed of 0 or
                // less is left out.
                state += ", " + item.bytesPerSecond / 1024 + " KB/s";
            }
            if (item.eta > 0) {
                // The eta is in milliseconds: 45500 shows as "45 s left". An eta of 0 or less is
                // left out.
                state += ", " + item.eta / 1000 + " s left";
            }
        } else if (item.download.getStatus() == Status.COMPLETED) {
            state = "Completed";
        } else if (item.download.getStatus() == Status.FAILED) {
            state = "Failed";
        } else {
            // Every status other than the three named above shows as Queued.
            state = "Queued";
        }
        holder.status.setText(state);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class Item {
        public final Download download;
        public final long eta;
        public final long bytesPerSecond;

        Item(Download download, long eta, long bytesPerSecond) {
            this.download = download;
            this.eta = eta;
            this.bytesPerSecond = bytesPerSecond;
        }
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final ProgressBar progress;
        final TextView status;

        Holder(View view) {
            super(view);
            name = view.findViewById(R.id.downloadName);
            progress = view.findViewById(R.id.downloadProgress);
            status = view.findViewById(R.id.downloadStatus);
        }
    }
}
