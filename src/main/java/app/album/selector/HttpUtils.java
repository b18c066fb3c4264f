/*
 * Static helpers that map an integer HTTP method code to its method name, tell whether that code
 * carries a request body, and apply a color resource and a typeface style to a TextView.
 */
package app.album.selector;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.widget.TextView;

public final class HttpUtils {
    public static boolean hasRequestBody(int HttpMethod) {
        // Codes 0, 2, 3, 4 and 8 count as having a body; in methodName, 2, 3, 4 and 8 are POST,
        // PUT, PATCH and DELETE.
        return HttpMethod == 0
                || HttpMethod == 2
                || HttpMethod == 3
                || HttpMethod == 4
                || HttpMethod == 8;
    }

    public static String methodName(int HttpMethod) {
        String result;
        // Codes run from 1 to 11; for example, 5 gives "HEAD". Any other code reaches the default
        // branch, where throw null raises a NullPointerException.
        switch (HttpMethod) {
            case 1:
                result = "GET";
                break;
            case 2:
                result = "POST";
                break;
            case 3:
                result = "PUT";
                break;
            case 4:
                result = "PATCH";
                break;
            case 5:
                result = "HEAD";
                break;
            case 6:
                result = "MOVE";
                break;
            case 7:
                result = "COPY";
                break;
            case 8:
                result = "DELETE";
                break;
            case 9:
                result = "OPTIONS";
                break;
            case 10:
                result = "TRACE";
                break;
            case 11:
                result = "CONNECT";
                break;
            default:
                throw null;
        }

        return result;
    }

    public static void applyTextStyle(Resources res, int colorArrayId, TextView v, int myStyle) {
        // Looks up colorArrayId as a color resource; an unknown id throws
        // Resources.NotFoundException.
        v.setTextColor(res.getColor(colorArrayId));
        // myStyle is a Typeface style constant such as Typeface.BOLD; defaultFromStyle returns the
        // default family in that style.
        v.setTypeface(Typeface.defaultFromStyle(myStyle));
    }
}
