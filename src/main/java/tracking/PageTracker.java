package tracking;

import android.content.Context;

import model.PageEvent;

/**
 * Page statistics. Stand-in for the analytics SDK's page tracking (Umeng's MobclickAgent does
 * not verify under the JVM here): it keeps the page last reported and its lifecycle step.
 */
public final class PageTracker {
    public String lastPage;
    public String lastLifecycle;

    public static final class Holder {
        public static final PageTracker INSTANCE = new PageTracker();
    }

    public void track(Context context, PageEvent event) {
        lastPage = event.pageName;
        lastLifecycle = event.lifecycle;
    }
}
