/*
 * A single mutable, class-wide SSLSocketFactory slot that any code can set or read; it starts out
 * null.
 */
package tasks;

import javax.net.ssl.SSLSocketFactory;

public final class SslFactoryHolder {
    public static SSLSocketFactory socketFactory;
}
