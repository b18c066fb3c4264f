package util;

/**
 * Number helpers of the compress screens.
 */
public final class MathUtils {
    /**
     * value * factor / max, kept within [min, max]. The quality bars pass 100 * progress with
     * factor 1, max 100 and min 0, which gives the progress itself as the quality (0..100).
     */
    public static float scale(float value, float factor, float max, float min) {
        return Math.max(min, Math.min(max, value * factor / max));
    }
}
