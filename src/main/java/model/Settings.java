/*
 * Mutable holder for three public options: verbose starts off, caching starts on, and retryCount
 * starts at zero.
 */
package model;

public final class Settings {
    public boolean verbose = false;
    public boolean cacheEnabled = true;
    public int retryCount;
}
