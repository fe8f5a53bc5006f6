/*
 * On OK, joins the two typed fields into a file name, writes the held bytes to that file in the
 * folder StoragePaths returns for CalcVaultBrowser, reports success or failure in a toast and
 * closes the dialog.
 */
package dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.talnonix.alohabrowserwithprivatevpn.SearchWebTab;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import utils.StoragePaths;

/**
 * OK of the dialog that saves an image given inline (data: address): writes its bytes into the
 * downloads folder under the name typed (name + extension).
 */
public class EditOkListener implements View.OnClickListener {
    private final EditText name;
    private final EditText extension;
    private final SearchWebTab tab;
    private final byte[] data;
    private final AlertDialog dialog;

    public EditOkListener(EditText name, EditText extension, SearchWebTab tab, byte[] data, AlertDialog dialog) {
        this.name = name;
        this.extension = extension;
        this.tab = tab;
        this.data = data;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Both parts are trimmed and joined with nothing between them, so the dot comes from the
        // extension field: "photo" and ".png" give "photo.png", while "png" would give "photopng".
        String fileName = name.getText().toString().trim() + extension.getText().toString().trim();
        File folder = new File(StoragePaths.getFolderPath("CalcVaultBrowser"));
        // If the folder cannot be created, opening the stream throws an IOException and the
        // failure toast is shown.
        folder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(folder, fileName))) {
            out.write(data);
            Toast.makeText(tab, "Saved " + fileName, Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Toast.makeText(tab, "Could not save " + fileName, Toast.LENGTH_SHORT).show();
        }
        // Reached after either toast, so the dialog closes after a failed save as well.
        dialog.dismiss();
    }
}
