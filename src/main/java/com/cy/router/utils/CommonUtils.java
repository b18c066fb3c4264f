/*
 * Stateless helpers for colour, number, time and context handling, plus a toast helper whose
 * static fields remember the last toast, its text and its time to hold back repeats.
 */
package com.cy.router.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.os.Vibrator;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.TintContextWrapper;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class CommonUtils {
    public static Toast toast;
    public static String lastMessage;
    public static long lastShowTime;

    /**
     * Keeps the last two hex digits after zero padding: 10 gives "0a", 255 gives "ff", and 511
     * also gives "ff" since only the low byte survives.
     */
    public static String toHex(int n) {
        String hexString = Integer.toHexString(n);
        String padded = "00" + hexString;
        return padded.substring(padded.length() - 2, padded.length());
    }

    @ColorInt
    public static int argb(float alpha, float red, float green, float blue) {
        // Each channel is expected in 0..1, scaled by 255 and rounded by adding 0.5 before
        // truncation, so 0.5 becomes 128.
        return (((int) ((alpha * 255.0f) + 0.5f)) << 24) | (((int) ((red * 255.0f) + 0.5f)) << 16) | (((int) ((green * 255.0f) + 0.5f)) << 8) | ((int) ((blue * 255.0f) + 0.5f));
    }

    @ColorInt
    public static int rgb(float red, float green, float blue) {
        // -16777216 is 0xFF000000, a fully opaque alpha ORed with the three rounded channels.
        return -16777216 | (((int) ((red * 255.0f) + 0.5f)) << 16) | (((int) ((green * 255.0f) + 0.5f)) << 8) | ((int) ((blue * 255.0f) + 0.5f));
    }

    public static String colorToHex(int color) {
        int alpha = Color.alpha(color);
        int blue = Color.blue(color);
        int green = Color.green(color);
        int red = Color.red(color);
        // Order is alpha, red, green, blue with no leading #, so opaque red 0xFFFF0000 gives
        // "ffff0000".
        return toHex(alpha) + toHex(red) + toHex(green) + toHex(blue);
    }

    @SuppressLint({"DefaultLocale"})
    public static String formatCount(int count) {
        // Thresholds are tested from largest down: 12345 gives "1.2W", 1500 gives "1.5K", 999 is
        // returned as "999", and 9999 rounds to "10.0K"; the digits follow the default locale's
        // format.
        if (count >= 100000000) {
            return String.format("%.1f\u4ebf", new Object[]{Float.valueOf(((float) count) / 1.0E8f)});
        } else if (count >= 10000) {
            return String.format("%.1fW", new Object[]{Float.valueOf(((float) count) / 10000.0f)});
        } else if (count >= 1000) {
            return String.format("%.1fK", new Object[]{Float.valueOf(((float) count) / 1000.0f)});
        } else {
            return String.valueOf(count);
        }
    }

    public static int gcd(int x, int y) {
        // Euclid's method: gcd(12, 18) goes to gcd(18, 12), then gcd(12, 6), where 12 % 6 is 0 and
        // 6 is returned; a y of 0 throws ArithmeticException.
        int remainder = x % y;
        return remainder != 0 ? gcd(y, remainder) : y;
    }

    public static String currentTimeSeconds() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /**
     * Builds className through its public constructor matching paramTypes; a missing class or
     * constructor, or a checked reflection failure, is printed and yields null.
     */
    public static Object newInstance(String className, Class[] paramTypes, Object[] params) {
        try {
            Class clazz = null;
            try {
                clazz = Class.forName(className);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            if (clazz != null) {
                Constructor constructor = clazz.getConstructor(paramTypes);
                if (constructor != null) {
                    return constructor.newInstance(params);
                }
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Unwraps base contexts until an Activity is found; a context that is neither an Activity nor
     * a ContextWrapper ends the search with null.
     */
    public static Activity getActivity(Context context) {
        Activity activity = null;
        if (context == null) {
            return null;
        }
        if (context instanceof Activity) {
            return (Activity)context;
        }
        if (context instanceof TintContextWrapper) {
            return getActivity(((TintContextWrapper)context).getBaseContext());
        }
        if (!(context instanceof ContextWrapper)) {
            return activity;
        }
        return getActivity(((ContextWrapper)context).getBaseContext());
    }

    /**
     * Takes seconds: 90061 splits into 1 day, 1 hour, 1 minute and 1 second and gives the day
     * count with its suffix, then "01:01:01"; 125 gives "02:05", since zero hours are left out but
     * minutes and seconds always print.
     */
    public static String formatDuration(Long time) {
        Long days = time / 86400;
        time = time - (86400 * days);
        Long hours = time / 3600;
        time = time - (3600 * hours);
        Long minutes = time / 60;
        time = time - (60 * minutes);
        Long seconds = time / 1;
        StringBuffer stringBuffer = new StringBuffer();
        if (days > 0) {
            stringBuffer.append(days + "\u5929");
        }
        if (hours > 0) {
            stringBuffer.append((hours > 9 ? "" : "0") + hours + ":");
        }
        if (minutes > 0) {
            stringBuffer.append((minutes > 9 ? "" : "0") + minutes + ":");
        } else {
            stringBuffer.append("00:");
        }
        if (seconds > 0) {
            stringBuffer.append(seconds > 9 ? seconds : "0" + seconds);
        } else {
            stringBuffer.append("00");
        }
        return stringBuffer.toString();
    }

    public static void showToastRes(Context context, @StringRes int resId) {
        String string = context.getResources().getString(resId);
        showToastInternal(string, Toast.makeText(context.getApplicationContext(), string, Toast.LENGTH_SHORT));
    }

    public static void showToast(Context context, String message) {
        showToastInternal(message, Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT));
    }

    // the same message is not shown again within two seconds
    public static void showToastInternal(String message, @NonNull Toast toast) {
        long currentTimeMillis = System.currentTimeMillis();
        // A null message is always shown, and the time is only updated when a toast shows, so
        // repeated calls inside the window do not extend it.
        if (message == null || !message.equals(lastMessage) || currentTimeMillis - lastShowTime >= 2000) {
            // Cancelling the previous toast first keeps at most one of these toasts on screen.
            if (CommonUtils.toast != null) {
                CommonUtils.toast.cancel();
            }
            CommonUtils.toast = toast;
            toast.show();
            lastMessage = message;
            lastShowTime = currentTimeMillis;
        }
    }

    public static void vibrate(Context context) {
        Object systemService = context.getSystemService(Context.VIBRATOR_SERVICE);
        // vibrate(50) runs the motor for 50 ms; the app needs the VIBRATE permission.
        if (systemService != null) {
            ((Vibrator) systemService).vibrate(50);
        }
    }

    public static String formatTimestamp(String timestamp) {
        // The string holds epoch seconds, multiplied by 1000 for Date; non-numeric text throws
        // NumberFormatException, and the output uses the default time zone.
        long j = Long.parseLong(timestamp) * 1000L;
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(j));
    }

}
