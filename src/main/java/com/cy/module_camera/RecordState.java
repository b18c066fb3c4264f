/*
 * Bundles the recorder, encoder input surface, worker thread and elapsed time that
 * VideoRecordRunnable's worker and main-thread callbacks share.
 */
package com.cy.module_camera;

import android.media.MediaRecorder;
import android.view.Surface;

public final class RecordState {
    //当某个变量是volatile修饰的，在线程跟新这个变量者会第一时间将这个变量写回到内存，
    // 另外其他线程访问这个变量时，会直接从内存中拿去这个变量
    //怕 record的线程更新时间时，其他线程不能及时获取这个更新后的时间
    public volatile long elapsedMillis;
    public Thread thread;
    public MediaRecorder recorder;
    public Surface inputSurface;
}
