package click;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that lets one click through per interval, so a double tap does not run a job
 * twice. Subclasses handle the click in onViewClick (or override onClick to skip the check).
 */
public abstract class ClickListenerBase implements View.OnClickListener {
    public static final long INTERVAL_MS = 500;
    private long lastClick = -INTERVAL_MS;

    public ClickListenerBase() {
    }

    /** owner: the screen, dialog or adapter the subclass works on; subclasses keep it themselves. */
    public ClickListenerBase(Object owner) {
    }

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClick < INTERVAL_MS) return;
        lastClick = now;
        onViewClick(v);
    }

    public void onViewClick(View v) {
    }
}
