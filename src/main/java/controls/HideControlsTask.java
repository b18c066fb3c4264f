package controls;

import com.cy.library_media.view.SimpleVideoView;

import java.util.TimerTask;

/**
 * Hides SimpleVideoView's menu 4 s after it was shown. TimerTask runs on the timer thread, so
 * the view change is posted to the UI thread.
 */
public final class HideControlsTask extends TimerTask {
    public final SimpleVideoView view;

    public HideControlsTask(SimpleVideoView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.post(new Runnable() {
            @Override
            public void run() {
                view.showControls(false);
            }
        });
    }
}
