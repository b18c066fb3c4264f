package app.common;

import worker.TaskRunnable;

import net.HttpCall;
import net.TimeSwitchListener;

import eventbus.Event;
import app.camera.callback.EventBus;

import pending.PendingQueue;

import render.GlFilter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.os.ConditionVariable;

import com.alipay.tscenter.biz.rpc.report.general.DataReportService;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;
import com.cy.router.sdk.okhttpniubility.ResponseCallback;
import com.cy.router.utils.BitmapUtils;
import com.eltetia.library_picture_editor.PicEglRenderer;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * {@link Runnable} that performs one of several unrelated tasks, selected
 * by {@code kind}, on a target object with a payload.
 *
 * <ul>
 *   <li>{@code 0} — run a {@link TaskRunnable} and open a
 *       {@link ConditionVariable} when it finishes.</li>
 *   <li>{@code 1} — take one {@link Event} from a {@link PendingQueue} and
 *       hand it to an {@link EventBus}.</li>
 *   <li>{@code 2} — pass a response body to a {@link ResponseCallback}.</li>
 *   <li>{@code 3} — swap in a new {@link GlFilter} on a GPUImage renderer
 *       on the GL thread.</li>
 *   <li>{@code 4} — upload one data report via {@link DataReportService}.</li>
 *   <li>any other — decode a downsampled Bitmap from disk and push it into
 *       a {@link PicEglRenderer}.</li>
 * </ul>
 */
public final class BackgroundTask implements Runnable {
    // 0 = runnable task; 1 = event-bus dispatch; 2 = response callback;
    // 3 = set filter; 4 = data report upload; other = load picture
    public final int kind;
    public final Object target;
    public final Object payload;

    public BackgroundTask(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    // ---------------------------------------------------------------
    @Override
    public final void run() {
        switch (kind) {
            case 2: { // onSuccess(responseBody)
                ResponseCallback callback = (ResponseCallback) target;
                String timeStr = (String) payload;
                callback.onSuccess(timeStr);
                break;
            }
            case 0: { // TaskRunnable
                ConditionVariable cv = (ConditionVariable) target;
                try {
                    TaskRunnable task = (TaskRunnable) payload;
                    task.run();
                } finally {
                    cv.open();
                }
                break;
            }
            case 1: { // EventBus
                PendingQueue queue = (PendingQueue) payload;
                Event event = queue.poll();
                if (event == null) {
                    throw new IllegalStateException("No pending post available");
                }
                EventBus bus = (EventBus) target;
                bus.invokeSubscriber(event);
                break;
            }
            case 3: { // setFilter
                jp.co.cyberagent.android.gpuimage.b_2 renderer = (jp.co.cyberagent.android.gpuimage.b_2) target;
                GlFilter newFilter = (GlFilter) payload;
                GlFilter oldFilter = renderer.a;
                renderer.a = newFilter;
                if (oldFilter != null) {
                    oldFilter.enabled = false;
                    GLES20.glDeleteProgram(oldFilter.program);
                }
                renderer.a.onInit();
                GLES20.glUseProgram(renderer.a.program);
                break;
            }
            case 4: { // uploadStaticData
                try {
                    PendingQueue queue = (PendingQueue) target;
                    DataReportRequest request = (DataReportRequest) payload;
                    DataReportService service = (DataReportService) queue.service;
                    PendingQueue.lastResult = service.reportData(request);
                    break;
                } catch (Throwable t) {
                    // Failure sink: synthesize a not-success result so the
                    // host observes a clean failure instead of propagating.
                    DataReportResult failResult = new DataReportResult();
                    PendingQueue.lastResult = failResult;
                    failResult.success = false;
                    StringWriter sw = new StringWriter();
                    PrintWriter pw = new PrintWriter(sw);
                    t.printStackTrace(pw);
                    failResult.resultCode = "static data rpc upload error, " + sw.toString();
                    StringWriter sw2 = new StringWriter();
                    PrintWriter pw2 = new PrintWriter(sw2);
                    t.printStackTrace(pw2);
                    sw2.toString();
                    break;
                }
            }
            default: { // setPath — decode downsampled picture
                PicEglRenderer renderer = (PicEglRenderer) target;
                String path = (String) payload;
                BitmapFactory.Options opts = new BitmapFactory.Options();
                opts.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, opts);
                opts.inSampleSize = BitmapUtils.computeSampleSize(opts);
                opts.inJustDecodeBounds = false;
                Bitmap decoded = BitmapFactory.decodeFile(path, opts);
                if (decoded == null) {
                    break;
                }
                PicEglRenderer.setSourceBitmap(renderer, decoded);
                decoded.recycle();
                break;
            }
        }
    }

    // ---------------------------------------------------------------
    // kind = 0: run a TaskRunnable then open the ConditionVariable so a
    // waiting caller unblocks.
    // ---------------------------------------------------------------
    public BackgroundTask(TaskRunnable runnable, ConditionVariable cv) {
        this.kind = 0;
        this.payload = runnable;
        this.target = cv;
    }

    // ---------------------------------------------------------------
    // kind = 1: one PendingQueue entry per dispatch on the EventBus.
    // ---------------------------------------------------------------
    public BackgroundTask(EventBus eventBus) {
        this.kind = 1;
        this.target = eventBus;
        this.payload = new PendingQueue();
    }

    // ---------------------------------------------------------------
    // kind = 2: response callback dispatch.
    // ---------------------------------------------------------------
    public BackgroundTask(ResponseCallback callback, HttpCall call, String rawResponse, TimeSwitchListener switchListener) {
        this.kind = 2;
        this.target = callback;
        this.payload = rawResponse;
    }
}
