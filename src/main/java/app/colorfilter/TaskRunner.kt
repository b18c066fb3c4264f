/*
 * Runnable that applies one deferred action to an untyped target chosen by an integer kind,
 * casting the target to the type that kind expects.
 */
package app.colorfilter

import com.alipay.sdk.app.H5PayActivity
import com.alipay.sdk.app.PayResultActivity
import com.cy.module_camera.GLSurfaceViewCamera
import com.cy.module_camera.O_g_l_c_m
import com.eltetia.library_picture_editor.O_g_l_p_c
import com.eltetia.library_picture_editor.PicEglRenderer

class TaskRunner(private val kind:Int,private val target:Any) : Runnable {
    override fun run() {
        // Kinds 1, 2 and 4 fall into the else branch, and a target of the wrong type throws
        // ClassCastException.
        when (kind) {
            0 -> (target as ColorFilterState).colorFilterView.clearColorFilter()
            3 -> (target as H5PayActivity).finish()
            5 -> (target as PayResultActivity).finish()
            6 ->
                O_g_l_c_m.SingletonHolder.INSTANCE.stopR((target as GLSurfaceViewCamera).nativeHandle)
            else -> O_g_l_p_c.Holder.instance.onDrawFrame((target as PicEglRenderer).nativePtr,null,null,null)

        }
    }

}
