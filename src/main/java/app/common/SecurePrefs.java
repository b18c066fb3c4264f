package app.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import core.ReportContext;

/**
 * TripleDES-backed wrapper over the default {@link SharedPreferences}.
 *
 * <p>Values are TripleDES-encrypted and Base64-encoded before being written,
 * and decoded and decrypted when read. The cipher key is derived from the
 * application's package name.
 */
public final class SecurePrefs {
    // Lazy cached 24-char TripleDES key derived from the package name,
    // padded with zeros up to 24 characters.
    public static String cipherKey;

    /**
     * Read and TripleDES-decrypt the pref value for {@code key}. Returns
     * {@code null} when nothing is stored or the value can't be decrypted;
     * a failed decryption is reported. Never returns the raw stored ciphertext.
     */
    public static synchronized String getSecurePref(ReportContext reportContext, Context context, String key, String defValue) {
        String decrypted = null;
        try {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            String stored = preferences.getString(key, defValue);
            if (!TextUtils.isEmpty(stored)) {
                String cipherKey = getPackageKey(context);
                try {
                    byte[] raw = crypto.TriDes.decrypt(cipherKey, key, crypto.Base64Coder.decode(stored));
                    decrypted = new String(raw);
                } catch (Exception ignored) {
                }
            }
            if (!TextUtils.isEmpty(stored) && TextUtils.isEmpty(decrypted)) {
                report.ErrorReporter.report(reportContext, "cp", "TriDesEncryptError", key + "," + stored);
            }
        } catch (Exception e) {
            LogHelper.report(e);
        }
        return decrypted;
    }

    /**
     * Build (and cache) the 24-character TripleDES secret used as the
     * shared-prefs cipher key.
     */
    public static String getPackageKey(Context context) {
        if (TextUtils.isEmpty(cipherKey)) {
            String packageName;
            try {
                packageName = context.getApplicationContext().getPackageName();
            } catch (Throwable t) {
                LogHelper.report(t);
                packageName = "";
            }
            String padding = "0000000000000000000000000000";
            String combined = packageName + padding;
            cipherKey = combined.substring(0, 24);
        }
        return cipherKey;
    }

    /**
     * TripleDES-encrypt {@code value} and persist under {@code key}. A
     * failed encryption leaves the pref removed (null stored) and reports
     * a warning — fail-closed rather than silently storing plaintext.
     */
    public static synchronized void putSecurePref(ReportContext reportContext, Context context, String key, String value) {
        try {
            String cipherKey = getPackageKey(context);
            String encoded = null;
            try {
                byte[] encrypted = crypto.TriDes.encrypt(cipherKey, key, value.getBytes());
                encoded = crypto.Base64Coder.encode(encrypted);
            } catch (Exception ignored) {
            }
            if (!TextUtils.isEmpty(value) && TextUtils.isEmpty(encoded)) {
                report.ErrorReporter.report(reportContext, "cp", "TriDesDecryptError", key);
            }
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(key, encoded);
            editor.apply();
        } catch (Throwable t) {
            LogHelper.report(t);
        }
    }
}
