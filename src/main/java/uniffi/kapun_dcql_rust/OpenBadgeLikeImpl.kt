/*
 * An OpenBadgeLike object owned by the native library, held by its even handle and freed natively
 * once destroyed or unreachable.
 */
package uniffi.kapun_dcql_rust

import java.util.concurrent.atomic.AtomicBoolean
import uniffi.runtime.UniffiCleaner

open class OpenBadgeLikeImpl(
    @Suppress("UNUSED_PARAMETER") withHandle: UniffiWithHandle,
    private val handle: Long,
) : Disposable, OpenBadgeLike {
    private val cleanable: UniffiCleaner.Cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(handle))
    private val wasDestroyed = AtomicBoolean(false)

    override fun destroy() {
        if (wasDestroyed.compareAndSet(false, true)) {
            cleanable.clean()
        }
    }

    fun uniffiCloneHandle(): Long = uniffiRustCall { UniffiLib.INSTANCE.uniffi_kapun_dcql_rust_fn_clone_openbadgelike(handle, it) }

    private class UniffiCleanAction(private val handle: Long) : Runnable {
        override fun run() {
            uniffiRustCall { UniffiLib.INSTANCE.uniffi_kapun_dcql_rust_fn_free_openbadgelike(handle, it) }
        }
    }
}
