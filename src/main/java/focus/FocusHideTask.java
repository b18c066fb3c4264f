package focus;

import com.cy.module_camera.view.PreviewFocusView;

import java.util.TimerTask;

/**
 * Runs on the Timer's thread a while after a tap and hides the focus frame on the UI thread.
 */
public final class FocusHideTask extends TimerTask {
    public final PreviewFocusView view;

    public FocusHideTask(PreviewFocusView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.handler.post(view::clearFocus);
    }
}
