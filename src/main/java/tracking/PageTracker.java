package tracking;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import model.PageEvent;

/**
 * Reports page visits to Umeng analytics: a page starts on onResume and ends on onPause.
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
        if ("onResume".equals(event.lifecycle)) {
            MobclickAgent.onPageStart(event.pageName);
        } else if ("onPause".equals(event.lifecycle)) {
            MobclickAgent.onPageEnd(event.pageName);
        }
    }
}
