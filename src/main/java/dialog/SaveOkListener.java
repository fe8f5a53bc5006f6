/*
 * On OK, builds the target file from the typed name and extension inside the CalcVaultBrowser
 * folder, queues the address with the system DownloadManager to be written there, shows a toast
 * and closes the dialog. The download itself continues in the system after the dialog is gone.
 */
package dialog;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.talnonix.alohabrowserwithprivatevpn.SearchWebTab;

import java.io.File;

import utils.StoragePaths;

/**
 * OK of the "save as" dialog: downloads the address into the downloads folder under the name
 * typed (name + extension), through the system's download manager.
 */
public class SaveOkListener implements View.OnClickListener {
    private final EditText name;
    private final EditText extension;
    private final SearchWebTab tab;
    private final String url;
    private final AlertDialog dialog;

    public SaveOkListener(EditText name, EditText extension, SearchWebTab tab, String url, AlertDialog dialog) {
        this.name = name;
        this.extension = extension;
        this.tab = tab;
        this.url = url;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Joined with no separator, so "clip" and ".mp4" become "clip.mp4".
        String fileName = name.getText().toString().trim() + extension.getText().toString().trim();
        File file = new File(StoragePaths.getFolderPath("CalcVaultBrowser"), fileName);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        // setDestinationUri takes a file: URI, built here from the full path of the target file.
        request.setDestinationUri(Uri.fromFile(file));
        DownloadManager manager = (DownloadManager) tab.getSystemService(Context.DOWNLOAD_SERVICE);
        // enqueue returns as soon as the request is queued, so the toast appears before any bytes
        // arrive.
        manager.enqueue(request);
        Toast.makeText(tab, "Downloading " + fileName, Toast.LENGTH_SHORT).show();
        dialog.dismiss();
    }
}
