// Stand-in for the maker's rvadapterniubility ThreadUtils: the main-thread handler and one shared background executor.
package com.cy.rvadapterniubility;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThreadUtils {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public final ExecutorService executor = Executors.newCachedThreadPool();

    public static final class Holder {
        public static final ThreadUtils INSTANCE = new ThreadUtils();
    }
}
