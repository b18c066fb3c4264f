/*
 * A single class serves several unrelated callback interfaces. An integer tag set at construction
 * chooses the behaviour, and an untyped payload holds the object each callback works on.
 * Constructors either store a given payload or build one from the tag, such as a collection, a
 * connection pool or a native-order float buffer. Each override casts the payload to the type it
 * expects, so the handler must be built with the payload that matches the callback it will
 * receive. The network callbacks post their outcome to OkHttpManager's main handler instead of
 * calling the response callback on OkHttp's thread.
 */
package app.camera.callback

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import com.google.gson.internal.ObjectConstructor
import com.google.gson.internal.UnsafeAllocator
import org.greenrobot.eventbus.EventBus

import android.content.Context
import android.net.ConnectivityManager

import app.album.loader.FileListCallback
import app.album.loader.FolderDeleteCallback
import app.album.selector.AudioSelectorFragment
import app.album.selector.ImageVideoFragment
import app.album.ui.DeleteItemListener
import app.db.GlShaderUtils
import event.MessageEvent
import app.filesync.StringRes2
import app.colorfilter.TaskRunner
import requests.RequestManager
import com.cy.module_camera.CameraController
import com.cy.module_camera.TaskRunnable
import com.cy.module_camera.VideoRecordTask
import com.cy.module_camera.VideoShareDialogListener
import com.cy.module_camera.dialog.DialogTaked
import com.cy.router.sdk.okhttpniubility.OkHttpManager
import com.cy.router.sdk.okhttpniubility.ResponseCallback
import com.cy.router.utils.GlideUtils
import com.cy.router.utils.MediaStoreUtils
import com.cy.router.utils.VersionUtils

import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashSet
import java.util.concurrent.ConcurrentHashMap

import okhttp3.ConnectionPool

/** Multi-purpose callback: [tag] selects the behaviour and [payload] holds the object it works on. */
class TaggedHandler : FileListCallback<Any?>, ObjectConstructor<Any?>, Callback, FolderDeleteCallback {
    /**
     * Fixed at construction and read by onLoaded to pick the fragment type and by the one-argument
     * constructor to pick the payload.
     */
    @JvmField val tag: Int
    /**
     * Untyped and mutable: each callback casts it to its own expected type, so a wrong type fails
     * with a ClassCastException at call time, not at construction.
     */
    @JvmField var payload: Any? = null

    constructor(tag: Int, payload: Any?) {
        this.tag = tag
        this.payload = payload
    }

    /**
     * The tag 2 payload is a direct buffer of four bytes per float in native byte order, so three
     * floats take 12 bytes; put leaves the buffer's position at values.size.
     */
    constructor(values: FloatArray) {
        tag = 2
        payload = ByteBuffer.allocateDirect(values.size * 4).order(ByteOrder.nativeOrder()).asFloatBuffer().put(values)
    }

    /**
     * Tag 7 yields an insertion-ordered set, 9 a HashMap, 16 a ConcurrentHashMap, and any other
     * tag an OkHttp ConnectionPool.
     */
    constructor(tag: Int) {
        this.tag = tag
        payload = when (tag) {
            7 -> LinkedHashSet<Any?>()
            9 -> {
                val map = HashMap<Any?, Any?>()
                HashMap<Any?, Any?>()
                map
            }
            16 -> ConcurrentHashMap<Any, Any>()
            else -> ConnectionPool()
        }
    }

    /**
     * The payload stays null here until assigned, so a callback invoked before then fails its
     * cast.
     */
    constructor(tag: Int, flag: Boolean) {
        this.tag = tag
    }

    /**
     * Tag 19 treats the payload as the audio selector and sets data before ending the refresh;
     * every other tag treats it as the image/video fragment and ends the refresh first.
     */
    override fun onLoaded(list: List<Any?>) {
        when (tag) {
            19 -> {
                val target = payload as AudioSelectorFragment
                target.adapterListener.setData(list)
                target.refreshLayout.finishRefresh()
            }

            else -> {
                val target = payload as ImageVideoFragment
                target.refreshLayout.finishRefresh()
                target.adapterListener.setData(list)
            }
        }
    }

    /**
     * Removes the item at the listener's position from the viewer's adapter and posts a delete
     * event only in overall mode. It closes the activity once no items remain; otherwise it
     * rebuilds the pager.
     */
    override fun deleteImageAndRefresh() {
        val payload = payload as DeleteItemListener
        RequestManager.Holder.INSTANCE.clear(payload.activity)
        val activity = payload.activity

        activity.adapter.items.removeAt(payload.position)

        if (activity.isOverall) {
            EventBus.getDefault().post(MessageEvent("KEY_EVENT_FILE_DELETE", payload.position))
        }

        if (activity.adapter.items.size == 0) {
            activity.finish()
            return
        }
        // Reattach the adapter so the pager drops its old pages.
        val temp = ArrayList<Any>()
        // The copy holds the remaining items while the adapter is emptied, reset to position -1
        // and reattached. They are then re-added, and the pager returns to the deleted index,
        // which now shows the next item: deleting index 2 of 5 shows the former index 3.
        temp.addAll(activity.adapter.items)
        activity.adapter.items.clear()
        activity.adapter.views.clear()
        activity.adapter.position = -1
        activity.adapter.notifyDataSetChanged()
        activity.viewPager.adapter = activity.adapter
        activity.adapter.items.addAll(temp)
        activity.adapter.notifyDataSetChanged()
        activity.viewPager.setCurrentItem(payload.position, false)
    }

    /**
     * Serves Gson as an object constructor that creates an instance of the Class in the payload
     * through UnsafeAllocator, without running any constructor; any failure is rethrown as a
     * RuntimeException that carries the cause.
     */
    override fun construct(): Any? {
        val payload = payload as Class<*>
        try {
            return UnsafeAllocator.INSTANCE.newInstance(payload)
        } catch (e: Exception) {
            throw RuntimeException(
                "Unable to create instance of " + payload + ". Registering an InstanceCreator" + " or a " + "TypeAdapter for this type, or adding a no-args constructor may fix this problem.",
                e
            )
        }
    }

    /**
     * First interrupts the thread stored in the GL camera's thread holder and queues task 6 on the
     * GL thread. On success with mirrorFlag set, it opens a preview dialog and saves a GIF to a
     * timestamped path. On success otherwise, it registers the video in MediaStore, reports it and
     * clears recording. On failure it only reports and clears recording.
     */
    fun finishCapture(isSuccess: Boolean, timeInMillis: Long, filePath: String) {
        val sessionHolder = payload as VideoRecordTask.SessionHolder
        val camera = sessionHolder.outer.recorder
        val glSurface = camera.glCamera!!
        val thread1 = glSurface.threadHolder.payload as Thread?
        thread1?.interrupt()
        glSurface.runOnGlThread(TaskRunner(6, glSurface))

        if (isSuccess) {
            if (sessionHolder.outer.mirrorFlag) {
                val tempGifFile = GlShaderUtils.getOutputDir(camera.activity) + "/" + VersionUtils.getAppName(camera.activity) + "_" + System.currentTimeMillis() + ".gif"
                camera.takedDialog = DialogTaked(camera.activity, VideoShareDialogListener(sessionHolder, tempGifFile))
                val miniSurfaceView = camera.takedDialog.frameLayout
                val rectangleRatio = miniSurfaceView.getRectangleRatio()
                // The preview is square in portrait; otherwise it uses height over width, so
                // 1280x720 gives 0.5625.
                rectangleRatio.ratio =
                    if (CameraController.isPortrait(camera.currentOrientation()))
                        1f
                    else
                        camera.videoHeight * 1f / camera.videoWidth
                miniSurfaceView.requestLayout()
                GlideUtils.loadImage(camera.activity, camera.outputPath, 0, camera.takedDialog.imageView)
                camera.takedDialog.show()
                CameraController.saveGif(camera, tempGifFile, timeInMillis, 10, sessionHolder.captureA, sessionHolder.captureB)
            } else {
                MediaStoreUtils.insertVideo(
                    sessionHolder.outer.recorder.activity,
                    sessionHolder.outer.recorder.videoWidth,
                    sessionHolder.outer.recorder.videoHeight,
                    timeInMillis,
                    filePath
                )
                sessionHolder.outer.recorder.captureCallback.onRecordSaved(filePath, isSuccess)
                sessionHolder.outer.recorder.recording = false
            }
        } else {
            sessionHolder.outer.recorder.captureCallback.onRecordSaved(filePath, isSuccess)
            sessionHolder.outer.recorder.recording = false
        }
    }

    /**
     * Splits failures into two codes. Without a usable active network it posts -1 with the
     * check_net string; otherwise it posts -2 with the exception message.
     */
    override fun onFailure(call: Call, e: IOException) {
        val callback = payload as ResponseCallback
        val activity = callback.pending
        var available = false
        if (activity != null) {
            val mConnectivityManager =
                (activity as Context).getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val mNetworkInfo = mConnectivityManager.activeNetworkInfo
            if (mNetworkInfo != null) {
                available = mNetworkInfo.isAvailable
            }
        }
        if (!available) {
            val errorMessage = (callback.pending as Context).resources.getString(StringRes2.check_net)
            val runnable: Runnable = TaskRunnable(callback, call, -1, errorMessage)
            OkHttpManager.Holder.INSTANCE.mainHandler.post(runnable)
            return
        }
        val errorMessage = e.message
        val runnable: Runnable = TaskRunnable(callback, call, -2, errorMessage)
        OkHttpManager.Holder.INSTANCE.mainHandler.post(runnable)
    }

    /**
     * For a successful status, the body is read as a string and onSuccess runs on the main thread;
     * if reading throws, an error carrying the HTTP code is posted instead.
     */
    override fun onResponse(call: Call, response: Response) {
        val isSuc = response.isSuccessful()
        val callback = payload as ResponseCallback
        val code = response.code()
        val body = response.body()!!
        if (isSuc) {
            var result: String
            try {
                result = body.string()
            } catch (e: Exception) {
                e.printStackTrace()
                val errorMessage = "response.isSuccessful() return true but " + e.message
                val runnable: Runnable = TaskRunnable(callback, call, code, errorMessage)
                OkHttpManager.Holder.INSTANCE.mainHandler.post(runnable)
                return
            }
            val runnable = Runnable { callback.onSuccess(result) }
            OkHttpManager.Holder.INSTANCE.mainHandler.post(runnable)
        } else {
            // For a failed status, reading the body is best effort: it stays empty if reading
            // throws, and the text is appended to the error message posted with the HTTP code.
            var result = ""
            try {
                result = body.string()
            } catch (e: Exception) {
            }
            val errorMessage = "response.isSuccessful() return false:$result"
            val runnable: Runnable = TaskRunnable(callback, call, code, errorMessage)
            OkHttpManager.Holder.INSTANCE.mainHandler.post(runnable)
        }
    }
}
