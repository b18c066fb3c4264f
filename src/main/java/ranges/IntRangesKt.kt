/*
 * Builds IntRange values from half-open bounds, for example 5 until 8 gives 5..7, and re-steps
 * ranges while keeping their direction.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ranges

infix fun Int.until(to: Int): IntRange {
    // Subtracting 1 from Int.MIN_VALUE would overflow, so an empty range is returned instead.
    if (to <= Int.MIN_VALUE) return IntRange.EMPTY
    return IntRange(this, to - 1, 1)
}
fun IntRange.step(step: Int): IntProgression {
    require(step > 0) { "Step must be positive, was: $step." }
    return IntProgression(first, last, if (this.step > 0) step else -step)
}
