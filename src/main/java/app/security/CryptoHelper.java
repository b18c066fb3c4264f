/*
 * Provides AES/CBC/PKCS5Padding string encryption with uppercase hex output, its matching
 * decryption, and a device identifier lookup. encrypt and decrypt fetch the key from getAesKey and
 * the IV from getIv on every call, so text round-trips only while both return the same bytes; any
 * failure is swallowed and reported as null. getCloudUuid tries two system properties and a
 * reflected class for an id and otherwise builds a 16-byte one from the clock and random numbers,
 * using intToBytes and getSystemProperty as helpers.
 */
package app.security;

import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加解密帮助类
 */
public final class CryptoHelper {

    /**
     * AES加密，结果为十六进制字符串
     */
    public static String encrypt(String source) {
        try {
            byte[] rawKey = getAesKey();
            // getBytes here and new String in decrypt both use the platform default charset, so
            // the two must stay matched.
            byte[] result = source.getBytes();
            SecretKeySpec skeySpec = new SecretKeySpec(rawKey, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            IvParameterSpec iv = new IvParameterSpec(getIv());
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
            result = cipher.doFinal(result);
            if (result != null) {
                StringBuffer sb = new StringBuffer(result.length * 2);
                for (int i = 0; i < result.length; i++) {
                    // The byte widens to a signed int; >> binds tighter than &, so the high nibble
                    // is (bt >> 4) & 0x0f. For byte 0xAB (-85): -85 >> 4 = -6, and -6 & 15 = 10
                    // gives 'A'; -85 & 15 = 11 gives 'B'.
                    int bt = result[i];
                    //高四位
                    sb.append("0123456789ABCDEF".charAt(0x0f & bt >> 0x04));
                    //低四位
                    sb.append("0123456789ABCDEF".charAt(0x0f & bt));
                }
                return sb.toString();
            } else {
                return null;
            }
        } catch (Exception e) {
        }
        // Reached only after an exception, for example a null source or a key the cipher rejects.
        return null;
    }

    /**
     * AES解密，输入为十六进制字符串
     */
    public static String decrypt(String source) {
        try {
            byte[] rawKey = getAesKey();
            // Two hex characters make one byte; an odd-length input drops its last character, and
            // non-hex text throws and yields null.
            byte[] result = new byte[source.length() / 2];
            for (int i = 0; i < result.length; i++) {
                int index = i * 2;
                // "AB" parses to 171, and byteValue wraps it to -85, the same byte encrypt wrote
                // as "AB".
                result[i] = Integer.valueOf(source.substring(index, index + 2), 16).byteValue();
            }
            SecretKeySpec skeySpec = new SecretKeySpec(rawKey, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            IvParameterSpec iv = new IvParameterSpec(getIv());
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
            byte[] original = cipher.doFinal(result);
            return new String(original);
        } catch (Exception e) {
        }
        return null;
    }

    // 获取密钥（占位值，需替换为实际密钥）
    public static byte[] getAesKey() throws Exception {
        // Any exception from mixing propagates, and encrypt or decrypt catch it and return null.
        return KeyMixer.mix(new byte[16]);
    }

    public static byte[] getIv() {
        try {
            // IV值
            byte[] ivSource = Base64Utils.decode(
                    "IUQSvE6r1TfFPdPEjfklLw==".getBytes("UTF-8"));
            // The decoded bytes go through the same KeyMixer.mix step as the key.
            return KeyMixer.mix(ivSource);
        } catch (Exception e) {
        }
        // If decoding or mixing throws, a new 16-byte array is returned so the cipher still gets
        // an IV of AES block length.
        return new byte[16];
    }

    /**
     * 获取云UUID，获取不到时随机生成
     */
    public static String getCloudUuid() {
        String mCloudUUID = getSystemProperty("ro.aliyun.clouduuid");
        // A blank first property falls through to the second one.
        if (TextUtils.isEmpty(mCloudUUID)) {
            mCloudUUID = getSystemProperty("ro.sys.aliyun.clouduuid");
        }
        if (TextUtils.isEmpty(mCloudUUID)) {
            // Reset to empty so that, if the reflective call below fails, the value is blank and
            // the random fallback runs.
            mCloudUUID = "";
            try {
                // 反射获取
                Class<?> cls = Class.forName("com.yunos.baseservice.clouduuid.CloudUUID");
                Method getCloudUUIDMethod = cls.getMethod("getCloudUUID");
                mCloudUUID = (String) getCloudUUIDMethod.invoke(null);
            } catch (Exception e) {
            }
        }
        if (StringUtils.isBlank(mCloudUUID)) {
            // Seconds since the epoch cut to 32 bits, and only the low 32 bits of nanoTime.
            int time = (int) (System.currentTimeMillis() / 1000L);
            int longValue = (int) System.nanoTime();
            int nextLong = new Random().nextInt();
            int nextLongs = new Random().nextInt();

            // Each int becomes four big-endian bytes, filling the 16-byte result in order: time,
            // nano counter, then the two random ints.
            byte[] byte0 = intToBytes(time);
            byte[] byte1 = intToBytes(longValue);
            byte[] byte2 = intToBytes(nextLong);
            byte[] byte3 = intToBytes(nextLongs);

            //最前面4字节放得是时间
            byte[] result = new byte[16];
            System.arraycopy(byte0, 0, result, 0, 4);
            System.arraycopy(byte1, 0, result, 4, 4);
            System.arraycopy(byte2, 0, result, 8, 4);
            System.arraycopy(byte3, 0, result, 12, 4);
            String base64String = Base64Utils.encode(result);
            mCloudUUID = base64String;
        }
        return mCloudUUID;
    }

    /**
     * Big-endian split, so 0x01020304 becomes {1, 2, 3, 4}. For negative input % 256 yields a
     * negative remainder, but the byte cast keeps the same low eight bits, so -1 gives 0xFF in
     * every slot.
     */
    public static byte[] intToBytes(int src) {
        byte[] result = new byte[4];
        result[3] = (byte) (src % 256);
        result[2] = (byte) ((src >> 8) % 256);
        result[1] = (byte) ((src >> 16) % 256);
        result[0] = (byte) ((src >> 24) % 256);
        return result;
    }

    public static String getSystemProperty(String key) {
        try {
            // android.os.SystemProperties is not public API, so it is reached by reflection; the
            // two-argument get returns the supplied default "" when the key is unset.
            Class<?> cls = Class.forName("android.os.SystemProperties");
            Method getMethod = cls.getMethod("get", new Class[]{String.class, String.class});
            return (String) getMethod.invoke(cls, new Object[]{key, ""});
        } catch (Exception e) {
        }
        // Any reflection failure gives the same empty result as an unset key.
        return "";
    }

}
