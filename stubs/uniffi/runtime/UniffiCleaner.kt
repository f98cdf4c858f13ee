/*
 * Replacement for the uniffi.runtime package (not served here): runs a clean-up task once its
 * object is unreachable or cleaned by hand, on java.lang.ref.Cleaner.
 */
package uniffi.runtime

interface UniffiCleaner {
    interface Cleanable {
        fun clean()
    }

    fun register(value: Any, cleanUpTask: Runnable): Cleanable

    companion object
}

fun UniffiCleaner.Companion.create(): UniffiCleaner {
    val cleaner = java.lang.ref.Cleaner.create()
    return object : UniffiCleaner {
        override fun register(value: Any, cleanUpTask: Runnable): UniffiCleaner.Cleanable {
            val cleanable = cleaner.register(value, cleanUpTask)
            return object : UniffiCleaner.Cleanable {
                override fun clean() = cleanable.clean()
            }
        }
    }
}
