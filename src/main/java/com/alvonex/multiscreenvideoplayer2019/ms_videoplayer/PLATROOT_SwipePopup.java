package com.alvonex.multiscreenvideoplayer2019.ms_videoplayer;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.alvonex.multiscreenvideoplayer2019.R;

/**
 * The swipe hint shown once when a player opens: the platroot_swipe_popup view as a short toast in
 * the middle of the screen, sized against a 1920x1080 landscape reference.
 */
public class PLATROOT_SwipePopup {

    private final Context context;

    public PLATROOT_SwipePopup(Context context) {
        this.context = context;
    }

    public void show() {
        View view = LayoutInflater.from(context).inflate(R.layout.platroot_swipe_popup, null);
        ImageView img = view.findViewById(R.id.img);
        // Width scales with the screen height and height with the width, as in landscape, and
        // integer division truncates. On a 2400x1080 landscape screen the image is 759 by 390 px.
        img.setLayoutParams(new LinearLayout.LayoutParams(
                (context.getResources().getDisplayMetrics().heightPixels * 759) / 1080,
                (context.getResources().getDisplayMetrics().widthPixels * 312) / 1920));
        Toast toast = new Toast(context);
        toast.setView(view);
        // The toast is centred, then shifted 100 px down.
        toast.setGravity(Gravity.CENTER, 0, 100);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
