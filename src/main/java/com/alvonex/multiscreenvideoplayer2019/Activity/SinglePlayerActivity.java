/*
 * Plays one video, named by the "videoPath" intent extra, in a player built once in onCreate and
 * attached to a StyledPlayerView. onPause and onResume share resumePlayback and playbackPosition,
 * so only playback that was running is stopped and later continued from the same position. The
 * buttons get listeners that receive this activity. Every player-event callback this class
 * declares is empty.
 */
package com.alvonex.multiscreenvideoplayer2019.Activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.alvonex.multiscreenvideoplayer2019.R;

import g4.i1_2;
import g4.i2_2;
import g4.k1_2;
import g4.p2_2;
import g4.u2_2;
import g4.v1_2;
import g4.x1_2;
import g4.y1_2;

import h5.y0_2;

import java.util.Collections;
import java.util.List;

import listener.MuteClickListener;
import listener.PopupClickListener;

public class SinglePlayerActivity extends androidx.appcompat.app.AppCompatActivity implements y1_2.e_2 {
    public g4.r_2 player;
    /**
     * Set in onPause only when the player was playing; read back in onResume.
     */
    public long playbackPosition;
    /**
     * True when onPause stopped a playing video; false when the video was already paused.
     */
    public boolean resumePlayback;
    public String videoPath;
    /**
     * The same object as this activity, kept for the player builder.
     */
    public Context context;
    public StyledPlayerView playerView;
    public ImageView playButton,muteButton,addButton,popupButton;

    @Override
    public void onBackPressed() {
        // finish() only schedules the close, so the player calls after it still run.
        finish();
        ((g4.f_2) player).g(false);
        ((i2_2) player).i0();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_player);
        context = SinglePlayerActivity.this;
        videoPath = getIntent().getStringExtra("videoPath");
        playerView = findViewById(R.id.vv_single_player_1);
        playButton= (ImageView)findViewById(R.id.exo_play);
        muteButton = (ImageView)findViewById(R.id.ib_mute_double_1);
        addButton = (ImageView)findViewById(R.id.ib_add_double_1);
        popupButton = (ImageView)findViewById(R.id.ivPopup);

        // Player builder may be used only once
        g4.r_2.b_2 builder = new g4.r_2.b_2(context);
        f6.a_2.d(!builder.r);
        builder.r = true;
        player = new i2_2(builder);
        ((g4.f_2) player).w(Collections.singletonList(i1_2.c(videoPath)), true);
        ((i2_2) player).b();

        ((g4.f_2) player).g(true);
        playerView.setPlayer(player);
        // g(true) was called just before, so the button starts on the pause icon.
        playButton.setImageResource(R.drawable.exomedia_ic_pause);
        playButton.setOnClickListener(new d6.PlayPauseClickListener(this,1));

        muteButton.setOnClickListener(new MuteClickListener(this));
        addButton.setOnClickListener(new d6.AddVideoClickListener(this,1));
        popupButton.setOnClickListener(new PopupClickListener(this));



    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    @Override
    public void onDestroy() {
        // onBackPressed and onStop may already have made the i0 call that follows; it runs again
        // here on the same player.
        super.onDestroy();
        ((i2_2) player).i0();

    }

    @Override
    public void onPause() {
        super.onPause();
        // The position is saved and playback paused only while the player is playing. A video the
        // user had paused stays paused where it is, and onResume leaves it so.
        resumePlayback = ((g4.f_2) player).isPlaying();
        if (resumePlayback) {
            // The position is read through the view's player, which is the same object set on the
            // view in onCreate.
            playbackPosition = playerView.getPlayer().getCurrentPosition();
            ((g4.f_2) player).g(false);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The i0 call here happens only if the player still reports playing when the screen stops.
        if (((g4.f_2) player).isPlaying())
            ((i2_2) player).i0();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Seeks back to the position onPause saved and plays on, only when onPause stopped playback.
        if (resumePlayback && !((g4.f_2) player).isPlaying()) {
            ((g4.f_2) player).b0(playbackPosition);
            ((g4.f_2) player).g(true);
        }
    }


    /**
     * All the interface callbacks below are empty, so no player event changes this screen's fields
     * or views.
     */
    @Override
    public void a(boolean z) {

    }

    @Override
    public void X(y1_2.b_2 flags) {

    }

    @Override
    public void x(y0_2 trackGroups, c6.k_2 trackSelections) {

    }

    @Override
    public void T(boolean z) {

    }

    @Override
    public void N(boolean z, int i) {

    }

    @Override
    public void M(int i) {

    }

    @Override
    public void w(int i) {

    }

    @Override
    public void r(boolean z) {

    }

    @Override
    public void z() {

    }

    @Override
    public void y(boolean z) {

    }

    @Override
    public void l0(int i, boolean z) {

    }

    @Override
    public void h(int i) {

    }

    @Override
    public void s(v1_2 error) {

    }

    @Override
    public void e0(v1_2 error) {

    }

    @Override
    public void i0(y1_2.f_2 oldPosition, y1_2.f_2 newPosition, int i) {

    }

    @Override
    public void C(c6.m_2 tracksInfo) {

    }

    @Override
    public void B() {

    }

    @Override
    public void A(k1_2 error) {

    }

    @Override
    public void D(u2_2 mediaMetadata) {

    }

    @Override
    public void t(int i) {

    }

    @Override
    public void m0(boolean z) {

    }

    @Override
    public void c(List list) {

    }

    @Override
    public void g(y4.a_2 videoSize) {

    }

    @Override
    public void W(int width, int height) {

    }

    @Override
    public void b(g6.v_2 videoSize) {

    }

    @Override
    public void a0(i1_2 mediaItem, int reason) {

    }

    @Override
    public void O(g4.o error) {

    }

    @Override
    public void f0(p2_2 timeline, int reason) {

    }

    @Override
    public void p(boolean playWhenReady, int playbackState) {

    }

    @Override
    public void q(x1_2 playbackParameters) {

    }

    @Override
    public void u(y1_2 player, y1_2.d_2 events) {

    }
}
