/*
 * Three-parameter function type whose produce method takes no arguments and returns Any?.
 */
package functions

interface TernaryProducer<in P1, in P2, in P3, out R> : Function<R> {

    fun produce(): Any?
}
