/*
 * Runnable whose type picks the action. Type 0 calls startR on the GLSurfaceViewCamera's native
 * handle, with payload as the Surface and arg. Type 1 reports an error to a ResponseCallback, with
 * arg as the code and payload as the message. Any other type decodes drawable resource arg through
 * payload as a Context, downsampled, gives it to the PicEglRenderer target and recycles it. Each
 * cast works only if the constructor arguments match the type.
 */
package com.cy.module_camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Surface;

import okhttp3.Call;

import com.cy.router.sdk.okhttpniubility.ResponseCallback;
import com.cy.router.utils.BitmapUtils;
import com.eltetia.library_picture_editor.PicEglRenderer;

public final class TaskRunnable implements Runnable {
    public final Object target;
    public final int arg;
    public final int type;
    public final Object payload;


    public TaskRunnable(int arg, int type, Object target, Object payload) {
        this.type = type;
        this.target = target;
        this.payload = payload;
        this.arg = arg;
    }

    /**
     * Always builds a type 1 task; the Call is not stored.
     */
    public TaskRunnable(ResponseCallback callback, Call result, int code, String message) {
        type = 1;
        target = callback;
        arg = code;
        payload = message;
    }

    @Override
    public void run() {
        switch (type) {
            case 0:
                O_g_l_c_m.SingletonHolder.INSTANCE.startR(((GLSurfaceViewCamera) target).nativeHandle, ((Surface) payload), arg);
                break;
            case 1:
                ((ResponseCallback) target).onError(arg, (String) payload);
                break;
            default:
                BitmapFactory.Options options = new BitmapFactory.Options();
                // The first pass, with inJustDecodeBounds, only fills in the image size, and
                // computeSampleSize uses that size to choose inSampleSize for the real decode.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeResource(((Context) payload).getResources(), arg, options);
                options.inSampleSize = BitmapUtils.computeSampleSize(options);
                options.inJustDecodeBounds = false;
                Bitmap bitmap = BitmapFactory.decodeResource(((Context) payload).getResources(), arg, options);
                PicEglRenderer.setSourceBitmap(((PicEglRenderer) target), bitmap);
                // Recycled as soon as setSourceBitmap returns, so the renderer must have taken
                // what it needs by then.
                bitmap.recycle();
                break;
        }

    }
}
