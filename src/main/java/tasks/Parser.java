/*
 * Single-method task contract whose run may throw any Throwable, checked or unchecked.
 */
package tasks;

public interface Parser {
    void run() throws Throwable;
}
