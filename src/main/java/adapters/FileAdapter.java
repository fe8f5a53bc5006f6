/*
 * Lists File objects as rows, with the file name as title and the size, formatted by
 * Formatter.formatFileSize, as text. The rows get no tap action.
 */
package adapters;

import android.app.Activity;
import android.text.format.Formatter;

import androidx.annotation.NonNull;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The downloaded files: name and size.
 */
public class FileAdapter extends RowAdapter<File> {
    public final ArrayList<File> files;

    public FileAdapter(Activity context, ArrayList<File> files) {
        super(context);
        this.files = files;
    }

    @Override
    protected List<File> items() {
        return files;
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        File file = files.get(position);
        holder.title.setText(file.getName());
        // The length is read at each bind; a file that no longer exists gives 0.
        holder.text.setText(Formatter.formatFileSize(context, file.length()));
    }
}
