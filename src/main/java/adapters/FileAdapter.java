package adapters;

import android.content.Context;
import android.text.format.Formatter;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

/**
 * The downloaded files: name and size.
 */
public class FileAdapter extends RecyclerView.Adapter<RowHolder> {
    public final Context context;
    public final ArrayList<File> files;

    public FileAdapter(Context context, ArrayList<File> files) {
        this.context = context;
        this.files = files;
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RowHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        File file = files.get(position);
        holder.title.setText(file.getName());
        holder.text.setText(Formatter.formatFileSize(context, file.length()));
    }

    @Override
    public int getItemCount() {
        return files.size();
    }
}
