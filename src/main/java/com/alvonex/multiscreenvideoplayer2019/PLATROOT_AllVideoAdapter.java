/*
 * Shows each path in a list of video paths as a thumbnail cell in a RecyclerView, and lets the
 * user tick cells up to a limit. Ticked positions are kept in the static list
 * PLATROOT_VUtil.pathPos, which other screens share, and the limit is PLATROOT_VUtil.videos. Every
 * bind reads pathPos again, so a recycled holder shows the right tick. A tap on the thumbnail
 * toggles its selection, and a tap elsewhere on the row goes to the listener passed in. Cell sizes
 * are scaled from the screen size read in the constructor.
 */
package com.alvonex.multiscreenvideoplayer2019;

import android.content.Context;
import android.net.Uri;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class PLATROOT_AllVideoAdapter extends RecyclerView.Adapter<PLATROOT_AllVideoAdapter.FileHolder> {

    ArrayList<String> fileList;
    Context context;
    PLATROOT_CustomItemClickListener listener;
    /**
     * Screen size in pixels, read once in the constructor and used to scale every cell in
     * onBindViewHolder.
     */
    int width,height;

    public PLATROOT_AllVideoAdapter(ArrayList<String> fileList, Context context, PLATROOT_CustomItemClickListener listener) {
        this.fileList = fileList;
        this.context = context;
        this.listener = listener;

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        width = metrics.widthPixels;
        height = metrics.heightPixels;
    }

    @Override
    @NonNull
    public FileHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.platroot_video_icon, parent, false);
        return new FileHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final FileHolder holder, final int position) {
        // Glide is given only the path part of the stored string; for a plain file path such as
        // /sdcard/a.mp4, Uri.parse leaves it unchanged.
        Glide.with(context)
                .load(Uri.parse(fileList.get(position)).getPath())
                .into(holder.imageView);
        // The tick is reset first because holders are recycled: without this, a holder that showed
        // a ticked item would keep its tick when bound to an unticked one.
        holder.ivSelect.setVisibility(View.GONE);
        for (int i = 0; i < PLATROOT_VUtil.pathPos.size(); i++) {
            if (PLATROOT_VUtil.pathPos.get(i) == position) {
                holder.ivSelect.setVisibility(View.VISIBLE);
            }
        }

        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tick's visibility is the selection state read by this toggle. Adding is
                // refused once pathPos already holds PLATROOT_VUtil.videos entries: with videos =
                // 2 and two cells picked, a third tap only shows the toast.
                if (holder.ivSelect.getVisibility() == View.GONE) {
                    if(PLATROOT_VUtil.pathPos.size() <PLATROOT_VUtil.videos) {
                        holder.ivSelect.setVisibility(View.VISIBLE);
                        PLATROOT_VUtil.pathPos.add(position);
                    }else {
                        Toast.makeText(context, "Select only "+PLATROOT_VUtil.videos+" Videos", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    holder.ivSelect.setVisibility(View.GONE);
                    // Deselecting takes this position out of the shared list so that it no longer
                    // counts toward the limit.
                    for (int j = 0; j < PLATROOT_VUtil.pathPos.size(); j++) {
                        if (PLATROOT_VUtil.pathPos.get(j) == position) {
                            PLATROOT_VUtil.pathPos.remove(j);
                        }
                    }

                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position passed here is the one captured when this holder was last bound.
                listener.onItemClick(v, position);
            }
        });


        // Sizes are scaled from a 1080 x 1920 reference with integer division: on a 720 x 1280
        // screen a cell is 720*300/1080 = 200 by 1280*244/1920 = 162 pixels. Thumbnail, tick and
        // background share one size, so the tick lies exactly over the image.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width*300/1080,height*244/1920);
        holder.imageView.setLayoutParams(params);
        holder.ivSelect.setLayoutParams(params);
        holder.row_bg.setLayoutParams(params);


    }



    @Override
    public int getItemCount() {
        return fileList.size();
    }

    /**
     * Looks up the row's views once for each inflated row, so that binding does not search the
     * view tree again.
     */
    public class FileHolder extends RecyclerView.ViewHolder {

        PLATROOT_RoundcornerIV imageView;
        RelativeLayout relLay;
        ImageView ivSelect,row_bg;

        public FileHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.picture);
            ivSelect = itemView.findViewById(R.id.ivSelect);
            row_bg = itemView.findViewById(R.id.row_bg);
            relLay = itemView.findViewById(R.id.relLay);


        }
    }
}
