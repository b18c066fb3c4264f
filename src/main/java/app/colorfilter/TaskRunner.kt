package app.colorfilter

import P2.d_2
import android.content.ContentValues
import android.net.Uri
import android.opengl.GLES20
import com.alipay.sdk.app.H5PayActivity
import com.alipay.sdk.app.PayResultActivity
import com.cy.module_camera.GLSurfaceViewCamera
import com.cy.module_camera.O_g_l_c_m
import com.eltetia.library_picture_editor.O_g_l_p_c
import com.eltetia.library_picture_editor.PicEglRenderer
import java.util.logging.Level

/**
 * Runs the action chosen by kind; target must have the type that branch casts to, or run throws
 * ClassCastException.
 */
class TaskRunner(private val kind:Int,private val target:Any) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (target as ColorFilterState).colorFilterView.clearColorFilter()
            1 -> (target as com.steelkiwi.cropiwa.a_2).a()
            2 -> {
                val target = this.target as d_2
                var startedNs = 0L
                while (true) {
                    // The next task is taken under the dispatcher's lock; a null result ends this
                    // worker.
                    val task = synchronized(target) {
                        target.c()
                    } ?: return

                    // The task's c must be set here; a null throws NullPointerException.
                    val call = task.c!!

                    val dispatcher = this.target as d_2
                    // The start time is taken only when FINE logging is on, so durations are
                    // logged only then.
                    val loggingEnabled = d_2.i.isLoggable(Level.FINE)
                    if (loggingEnabled) {
                        startedNs = System.nanoTime()
                        p.b_2.f(task,call,"starting")
                    }
                    // Stays false when the task throws, so the finally block logs a failed run.
                    var completedNormally = false
                    try {
                        try {
                            d_2.a(dispatcher, task)
                        } catch (e: Throwable) {
                            // On failure this runnable is handed back to the backend so the queue keeps being served
                            dispatcher.a.a(this)
                            // Rethrowing ends this loop; the finally block still logs the failure
                            // first.
                            throw e
                        }
                        completedNormally = true
                    } finally {

                        if (loggingEnabled) {
                            if (completedNormally) {
                                p.b_2.f(task,call,"finished run in ${p.b_2.j( System.nanoTime() - startedNs)}")
                            } else {
                                p.b_2.f(task,call,"failed a run in ${p.b_2.j( System.nanoTime() - startedNs)}")
                            }
                        }
                    }
                }
            }
            3 -> (target as H5PayActivity).finish()
            4 -> {
                val target=this.target as Y.b_2
                while (true){
                    try {
                        // Loops forever; after an interrupt the flag is restored and the loop goes
                        // on.
                        target.b(target.c.remove() as Y.b_2.a_2)
                    } catch (e:InterruptedException) {
                        Thread.currentThread().interrupt()
                    }
                }
            }
            5 -> (target as PayResultActivity).finish()
            6 ->
                O_g_l_c_m.SingletonHolder.INSTANCE.stopR((target as GLSurfaceViewCamera).nativeHandle)
            7 -> (target as com.alipay.sdk.m.b0.d_2).a.finish()
            8 -> {// 上报OAID到VMS中心
                // Reports only when the summed counters are positive.
                if (i3.a_2.l+
                        i3.a_2.m+
                        i3.a_2.r+
                        i3.a_2.u+
                        (i3.a_2.n+
                        i3.a_2.o+
                        i3.a_2.t+
                        i3.a_2.u)+
                        (i3.a_2.p+
                        i3.a_2.q+
                        i3.a_2.v+
                        i3.a_2.w)> 0) {
                    val address = "content://com.vivo.vms.IdProvider/IdentifierId/STATISTICS_vivo"
                    val testUri = Uri.parse(address)
                    // bulkInsert takes an array; the single row carries all three identifiers.
                    val contentValueses = arrayOf(ContentValues())
                    contentValueses[0].put("oaid", i3.a_2.a(target as i3.a_2, i3.a_2.l, i3.a_2.m, i3.a_2.r, i3.a_2.s))
                    contentValueses[0].put("vaid", i3.a_2.a(target as i3.a_2, i3.a_2.n, i3.a_2.o, i3.a_2.t, i3.a_2.u))
                    contentValueses[0].put("aaid", i3.a_2.a(target as i3.a_2, i3.a_2.p, i3.a_2.q, i3.a_2.v, i3.a_2.w))
                    val statistics = i3.a_2.k
                    if (testUri != null) {
                        try {
                            // Provider errors are ignored, and the counters below are reset either
                            // way.
                            statistics.a.contentResolver.bulkInsert(testUri, contentValueses)
                        } catch (e: Exception) {
                        }
                    }
                    // The counters are cleared after every attempt, so a failed insert is not
                    // retried with these counts.
                    i3.a_2.q = 0
                    i3.a_2.p = 0
                    i3.a_2.o = 0
                    i3.a_2.n = 0
                    i3.a_2.m = 0
                    i3.a_2.l = 0
                    i3.a_2.w = 0
                    i3.a_2.v = 0
                    i3.a_2.u = 0
                    i3.a_2.t = 0
                    i3.a_2.s = 0
                    i3.a_2.r = 0
                }

            }
            9 -> {
                // Deletes the one texture named by c; -1 then marks that no texture is held.
                GLES20.glDeleteTextures(1,intArrayOf((target as jp.co.cyberagent.android.gpuimage.b_2).c),0)
                target.c =-1
            }
            10 -> {
                try {
                    // Exceptions go to p.b_2.c instead of escaping run.
                    r.a_2.b(target as r.a_2)
                } catch (throwable: Exception) {
                     p.b_2.c(throwable)
                }
            }
            else -> O_g_l_p_c.Holder.instance.onDrawFrame((target as PicEglRenderer).nativePtr,null,null,null)

        }
    }

}
