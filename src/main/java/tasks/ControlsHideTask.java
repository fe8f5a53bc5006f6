package tasks;

import android.view.View;

import com.alvonex.service.VideoSecondService;
import com.alvonex.service.VideothreeService;

/**
 * Hides a pop-up's controls (play/pause, remove, resize, repeat, volume and their background), as
 * VideoFirstService's own lambda does; posted 2 s after the pop-up starts. A touch on the pop-up
 * shows them again.
 */
public class ControlsHideTask implements Runnable {
    private final View[] controls;

    public ControlsHideTask(VideoSecondService service) {
        // The views are captured when the task is built, so the service's fields must already be
        // set; views assigned to them later are not hidden.
        controls = new View[]{service.playPauseButton, service.removeButton, service.resizeButton, service.repeatButton, service.volumeButton, service.backgroundImage};
    }

    public ControlsHideTask(VideothreeService service) {
        controls = new View[]{service.playPauseButton, service.removeButton, service.resizeButton, service.repeatButton, service.volumeButton, service.backgroundImage};
    }

    @Override
    public void run() {
        for (View control : controls) {
            // INVISIBLE keeps each control's space in the layout, so the pop-up's layout does not
            // shift when they hide.
            control.setVisibility(View.INVISIBLE);
        }
    }
}
