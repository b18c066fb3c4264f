package app.util2;

import android.content.Context;

/**
 * dp to pixels. (Written by the editor helper with only the member its area calls; the album
 * helper owns app/util2.)
 */
public final class DensityUtils {
    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
