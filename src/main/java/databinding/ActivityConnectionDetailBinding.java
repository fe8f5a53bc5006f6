/*
 * Holds the views of the connection detail layout, each looked up once when the binding is built.
 * inflate creates the layout with no parent, and the private constructor finds every child by id.
 * Callers reach all the views through one object and attach getRoot to their screen.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvonex.multiscreenvideoplayer2019.R;

/** View binding of activity_connection_detail. */
public final class ActivityConnectionDetailBinding {
    /**
     * The layout's top view. inflate casts it to LinearLayout, so a root of any other type throws
     * ClassCastException.
     */
    private final LinearLayout rootView;
    public final TextView imgBack;
    public final RelativeLayout header;
    public final RelativeLayout relCountryDetail;
    public final ImageView imgSelectedFlag;
    public final ImageView imgActive;
    public final View divider1;
    public final LinearLayout downlodInfo;
    public final LinearLayout uploadInfo;
    public final TextView downloadIc;
    public final TextView uploadIc;
    public final LinearLayout dspeedHolder;
    public final LinearLayout uspeedHolder;
    public final TextView downloadSpeed;
    public final TextView uploadSpeed;

    private ActivityConnectionDetailBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // findViewById returns null for an id the layout lacks, so any of these fields may be
        // null; nothing here checks them.
        imgBack = rootView.findViewById(R.id.imgBack);
        header = rootView.findViewById(R.id.header);
        relCountryDetail = rootView.findViewById(R.id.relCountryDetail);
        imgSelectedFlag = rootView.findViewById(R.id.imgSelectedFlag);
        imgActive = rootView.findViewById(R.id.imgActive);
        divider1 = rootView.findViewById(R.id.divider1);
        downlodInfo = rootView.findViewById(R.id.downlodInfo);
        uploadInfo = rootView.findViewById(R.id.uploadInfo);
        downloadIc = rootView.findViewById(R.id.downloadIc);
        uploadIc = rootView.findViewById(R.id.uploadIc);
        dspeedHolder = rootView.findViewById(R.id.dspeedHolder);
        uspeedHolder = rootView.findViewById(R.id.uspeedHolder);
        downloadSpeed = rootView.findViewById(R.id.downloadSpeed);
        uploadSpeed = rootView.findViewById(R.id.uploadSpeed);
    }

    public View getRoot() {
        return rootView;
    }

    public static ActivityConnectionDetailBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root has no parent layout params yet and
        // must be attached by the caller, for example through setContentView(getRoot()).
        return new ActivityConnectionDetailBinding((LinearLayout) inflater.inflate(R.layout.activity_connection_detail, null, false));
    }
}
