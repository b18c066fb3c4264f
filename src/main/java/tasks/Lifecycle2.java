/*
 * Contract for objects that callers start and stop; either step may throw any Throwable.
 */
package tasks;

public interface Lifecycle2 {
    void start() throws Throwable;
    void stop() throws Throwable;
}
