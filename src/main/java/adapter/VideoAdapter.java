/*
 * Shows a grid of video thumbnails, loaded by Glide from path strings, and lets the user tick up
 * to PLATROOT_VUtil.videos of them. The ticked adapter positions live in the shared static list
 * PLATROOT_VUtil.pathPos, which both the bind step and the tap handler read and change. The
 * listener passed to the constructor is not kept.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alvonex.multiscreenvideoplayer2019.PLATROOT_RoundcornerIV;
import com.alvonex.multiscreenvideoplayer2019.PLATROOT_VUtil;
import com.alvonex.multiscreenvideoplayer2019.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import helper.VideoSelectListener;

/**
 * Grid of the picker's videos. A tap on a thumbnail ticks it and adds its position to
 * PLATROOT_VUtil.pathPos (up to PLATROOT_VUtil.videos), a second tap unticks it.
 */
public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoHolder> {

    /**
     * View type of a video cell; the picker gives type 0 a full row and every other type one column.
     */
    public static final int TYPE_VIDEO = 1;

    /**
     * One path string per cell. The list is held by reference, so changes to it reach the grid
     * only after a notify call.
     */
    ArrayList<String> paths;
    Context context;

    public VideoAdapter(ArrayList<String> paths, Context context, VideoSelectListener listener) {
        this.paths = paths;
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // Every cell reports the same type, so onCreateViewHolder ignores viewType.
        return TYPE_VIDEO;
    }

    @NonNull
    @Override
    public VideoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.platroot_video_icon, parent, false);
        return new VideoHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final VideoHolder holder, int position) {
        Glide.with(context).load(paths.get(position)).into(holder.picture);
        // The tick mark is set from pathPos on each bind because a recycled holder may still show
        // the tick of the position it held before.
        holder.ivSelect.setVisibility(PLATROOT_VUtil.pathPos.contains(position) ? View.VISIBLE : View.GONE);
        holder.picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The value is boxed to Integer so that ArrayList.remove(Integer) removes that
                // value; remove(int) would remove by index instead. getAdapterPosition gives the
                // cell's current position, not the one captured at bind time.
                Integer pos = holder.getAdapterPosition();
                if (PLATROOT_VUtil.pathPos.contains(pos)) {
                    PLATROOT_VUtil.pathPos.remove(pos);
                    holder.ivSelect.setVisibility(View.GONE);
                } else if (PLATROOT_VUtil.pathPos.size() < PLATROOT_VUtil.videos) {
                    // This branch is reached only while fewer than videos positions are ticked.
                    // With videos = 2 and two positions ticked, a third tap shows the toast and
                    // adds nothing.
                    PLATROOT_VUtil.pathPos.add(pos);
                    holder.ivSelect.setVisibility(View.VISIBLE);
                } else {
                    Toast.makeText(context, "Select only " + PLATROOT_VUtil.videos + " Videos", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    public static class VideoHolder extends RecyclerView.ViewHolder {
        PLATROOT_RoundcornerIV picture;
        ImageView ivSelect;

        public VideoHolder(View itemView) {
            super(itemView);
            picture = itemView.findViewById(R.id.picture);
            ivSelect = itemView.findViewById(R.id.ivSelect);
        }
    }
}
