/*
 * Gives each thread its own Random, which a ThreadLocal creates on that thread's first getRandom
 * call.
 */
package random

import java.util.Random

class PerThreadRandomSource : RandomSource() {
    private val holder = PerThreadRandom()

    override fun getRandom(): Random {
        return holder.get()
    }

    class PerThreadRandom : ThreadLocal<Random>() {
        override fun initialValue(): Random {
            return Random()
        }
    }
}
