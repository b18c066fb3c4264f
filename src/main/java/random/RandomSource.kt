/*
 * Base type whose getRandom supplies the Random that callers should draw from.
 */
package random

import java.util.Random

abstract class RandomSource : RandomSources() {
    abstract fun getRandom(): Random
}
