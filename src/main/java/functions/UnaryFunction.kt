/*
 * One-argument function type whose invoke operator allows plain call syntax.
 */
package functions

interface UnaryFunction<in P1, out R> : Function<R> {
    operator fun invoke(p1: P1): R
}
