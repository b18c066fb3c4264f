/*
 * Picks one shared RandomSource from the SDK level and provides a serializable source that is
 * serialized through a singleton proxy.
 */
package random

import java.io.Serializable
import threadlocal.ThreadLocalRandomSource

abstract class RandomSources : Any() {

    class SerializedRandomSource : RandomSources(), Serializable {
        /**
         * Serialization writes the proxy object in place of this instance.
         */
        private fun writeReplace(): Any {
            return SerializedSingleton
        }

        object SerializedSingleton : Serializable {
            private const val serialVersionUID = 0L

            /**
             * Deserialization returns the companion's shared instance, so every deserialized copy
             * becomes that same object.
             */
            private fun readResolve(): Any {
                return serializable
            }
        }
    }

    companion object {
        // A known version below 34 uses a ThreadLocal-held Random, otherwise ThreadLocalRandom
        @JvmStatic
        val instance: RandomSource = (android.os.Build.VERSION.SDK_INT as Int?).let { version ->
            if (version != null && version < 34) PerThreadRandomSource() else ThreadLocalRandomSource()
        }
         val serializable: SerializedRandomSource = SerializedRandomSource()

    }
}
