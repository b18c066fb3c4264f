/*
 * Thin wrapper: dfget returns VipUtils.isVipUser for the given context.
 */
package com.eltetia.library_pay;

import android.content.Context;

public class PPPUtils {

    public static boolean dfget(Context context){
        return VipUtils.isVipUser(context);
    }

}
