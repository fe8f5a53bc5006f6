/*
 * Holds the downloads screen's views: two ad containers with their layouts, the back button, the
 * header, the empty-list text and the list. inflate builds the layout with no parent and passes
 * each child it looks up to the private constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvonex.multiscreenvideoplayer2019.R;

/**
 * View binding of downloads.
 */
public final class DownloadsBinding {
    private final LinearLayout rootView;
    public final FrameLayout adViewContainer;
    public final FrameLayout adViewContainer1;
    public final ImageView btnBackSet;
    public final LinearLayout header;
    public final LinearLayout layADs;
    public final LinearLayout layADs1;
    public final TextView noDownload;
    public final RecyclerView rclv;

    private DownloadsBinding(LinearLayout rootView, FrameLayout adViewContainer, FrameLayout adViewContainer1,
            ImageView btnBackSet, LinearLayout header, LinearLayout layADs, LinearLayout layADs1, TextView noDownload,
            RecyclerView rclv) {
        this.rootView = rootView;
        this.adViewContainer = adViewContainer;
        this.adViewContainer1 = adViewContainer1;
        this.btnBackSet = btnBackSet;
        this.header = header;
        this.layADs = layADs;
        this.layADs1 = layADs1;
        this.noDownload = noDownload;
        this.rclv = rclv;
    }

    /**
     * Returns the LinearLayout root, which the caller attaches, for example with setContentView.
     */
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DownloadsBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.downloads, null, false);
        // Layout ids and field names differ in form: ad_view_container fills adViewContainer and
        // ad_view_container1 fills adViewContainer1. Arguments must stay in constructor order
        // because several share a type: two FrameLayouts first, then three LinearLayouts around
        // the back button. A swapped call still compiles but binds the wrong views.
        return new DownloadsBinding((LinearLayout) root, root.findViewById(R.id.ad_view_container),
                root.findViewById(R.id.ad_view_container1), root.findViewById(R.id.btnBackSet),
                root.findViewById(R.id.header), root.findViewById(R.id.layADs),
                root.findViewById(R.id.layADs1), root.findViewById(R.id.noDownload),
                root.findViewById(R.id.rclv));
    }
}
