package message;

/**
 * Error texts that name a resource.
 */
public final class ResourceMessages {
    /** The message followed by the resource id in hex, as in "Resource not found: 0x7f120001". */
    public static String withResourceId(int resourceId, String message) {
        return message + "0x" + Integer.toHexString(resourceId);
    }
}
