/*
 * A Parser that also declares compute with an Object result, so a concrete subclass must implement
 * both run and compute.
 */
package tasks;

public abstract class ResultTask implements Parser {
    public abstract Object compute() throws Throwable;
}
