/*
 * Argument checks that throw IllegalArgumentException, plus a shared Marker instance.
 */
package validation;

public final class Checks {

    public static final Marker marker = new Marker();

    public static final class Marker {}

    public static void checkPositive(int value, String name) {
        // Zero and negative values both fail, e.g. checkPositive(0, "size") throws "size > 0
        // required but it was 0".
        if (value <= 0) {
            throw new IllegalArgumentException(name + " > 0 required but it was " + value);
        }
    }
}
