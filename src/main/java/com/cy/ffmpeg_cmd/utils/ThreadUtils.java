/*
 * Holds shared threading helpers: one Handler bound to the main Looper, and a task base class. The
 * task does its work on whatever thread runs it and then hands the result back to that main
 * Handler. The result-callback interface takes a MediaInfo directly rather than its type
 * parameter.
 */
package com.cy.ffmpeg_cmd.utils;

import media.MediaInfo;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThreadUtils {

    /* 主线程Handler */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());


    /* 线程池工厂类 */
    public static final class ThreadPools{

        public static final int DEFAULT_INDEX = 0;

        static{

            // 初始化 Handler
            Handler mainHandler = ThreadUtils.mainHandler;

            /* 固定大小线程池 */
            ExecutorService mediaExecutor = Executors.newFixedThreadPool(Math.max(1, Runtime.getRuntime().availableProcessors() - 1));

            /* 单线程池 */
            ExecutorService ioExecutor = Executors.newSingleThreadExecutor();
        }

    }

    /**
     * 后台耗时任务
     * @param <T> result 泛型参数
     */
    public static abstract class BackgroundTask<T> implements Runnable{

        /* 是否取消任务 */
        public volatile boolean cancelled = false;


        @Override
        public final void run() {
            // Cancellation is checked only once, before the work starts. Setting cancelled after
            // doInBackground has begun does not stop the work or the posted onPostExecute.
            if(cancelled){
                return;
            }
            // The result must be computed before posting. The anonymous Runnable captures this
            // effectively-final local.
            T result = doInBackground();

            // 传递给主线程
            mainHandler.post(new Runnable() {
                @Override
                public final void run() {
                    onPostExecute(result);
                }
            });
        }

        /**
         * 子线程执行任务
         */
        public abstract T doInBackground();

        /**
         * 主线程更新UI
         * @param result doInBackground 后返回的结果
         */
        public abstract void onPostExecute(T result);

    }

    public interface ResultCallback<T> {
        void onResult(MediaInfo mediaInfo);
    }

}
