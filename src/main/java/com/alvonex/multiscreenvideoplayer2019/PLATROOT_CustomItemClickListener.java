/*
 * Callback that an adapter calls with the tapped view and its adapter position.
 */
package com.alvonex.multiscreenvideoplayer2019;

import android.view.View;

public interface PLATROOT_CustomItemClickListener {
    public void onItemClick(View v, int position);
}
