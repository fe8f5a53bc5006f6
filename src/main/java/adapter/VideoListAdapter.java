/*
 * Lists VideoItem entries with name, duration and width x height. A row tap hands the video's path
 * to startPopup, which picks one of three pop-up player services by their static counters in
 * ServiceCounter. The play button opens SinglePlayerActivity instead, with the path as extra
 * videoPath. This adapter only raises the counters and never lowers them.
 */
package adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvonex.multiscreenvideoplayer2019.Activity.SinglePlayerActivity;
import com.alvonex.multiscreenvideoplayer2019.R;
import com.alvonex.service.VideoFirstService;
import com.alvonex.service.VideoSecondService;
import com.alvonex.service.VideothreeService;

import java.util.ArrayList;

import service.ServiceCounter;
import utils.VideoItem;

/**
 * The video list's adapter: a tap on a video plays it in the
 * next free pop-up player, its play button opens it in SinglePlayerActivity.
 */
public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.Holder> {
    public final Context context;
    public final ArrayList<VideoItem> videos;

    public VideoListAdapter(Context context, ArrayList<VideoItem> videos) {
        this.context = context;
        this.videos = videos;
    }

    /**
     * Starts the first of the three pop-up players whose counter is 0 with the video at path.
     * Returns false, starting none, when all three run.
     */
    public static boolean startPopup(Context context, String path) {
        // The slots are checked in order first, second, third. For example, with primaryCount 1
        // and secondaryCount 0, VideoSecondService is chosen and secondaryCount becomes 1.
        Class<?> service;
        if (ServiceCounter.primaryCount == 0) {
            service = VideoFirstService.class;
            // The counter is raised before startService, so the next tap already sees this slot as
            // taken.
            ServiceCounter.primaryCount++;
        } else if (ServiceCounter.secondaryCount == 0) {
            service = VideoSecondService.class;
            ServiceCounter.secondaryCount++;
        } else if (ServiceCounter.tertiaryCount == 0) {
            service = VideothreeService.class;
            ServiceCounter.tertiaryCount++;
        } else {
            // No service is started and no counter changes. The row tap ignores this false result,
            // so nothing visible happens.
            return false;
        }
        Intent intent = new Intent(context, service);
        // The path travels under the key path, a different key from the videoPath extra used for
        // SinglePlayerActivity.
        intent.putExtra("path", path);
        context.startService(intent);
        return true;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.ntmvrmvro_video_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final VideoItem video = videos.get(position);
        holder.name.setText(video.fileName);
        holder.duration.setText(video.duration);
        // Shown as, for example, 1920x1080.
        holder.size.setText(video.width + "x" + video.height);
        holder.itemView.setOnClickListener(v -> startPopup(context, video.path));
        holder.play.setOnClickListener(v -> context.startActivity(new Intent(context, SinglePlayerActivity.class).putExtra("videoPath", video.path)));
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView name, duration, size;
        public final ImageView play;

        public Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.video_name);
            duration = itemView.findViewById(R.id.video_duration);
            size = itemView.findViewById(R.id.video_size);
            play = itemView.findViewById(R.id.video_play);
        }
    }
}
