/*
 * A native Selector object (a path into a credential), held by its handle. Its native side is
 * released once it is closed or no longer reachable.
 */
package uniffi.kapun_credential_core_rust

import java.lang.ref.Cleaner
import java.util.concurrent.atomic.AtomicBoolean
import uniffi.runtime.UniffiNullRustCallStatusErrorHandler
import uniffi.runtime.UniffiRustCallStatusHelper
import uniffi.runtime.uniffiCheckCallStatus
import uniffi.runtime.withReference

open class Selector(private val handle: Long) : AutoCloseable {
    /**
     * The clean action holds only the handle, never this object. The Selector can therefore still
     * become unreachable, and the cleaner can then free the native side.
     */
    private val cleanable = CLEANER.register(this, UniffiCleanAction(handle))
    private val wasClosed = AtomicBoolean(false)

    /**
     * The call status is checked before the cloned handle is returned.
     */
    fun uniffiCloneHandle(): Long = UniffiRustCallStatusHelper.withReference { status ->
        val cloned = UniffiLib.INSTANCE.uniffi_kapun_credential_core_rust_fn_clone_selector(handle, status)
        uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        cloned
    }

    override fun close() {
        // compareAndSet lets only the first close run the clean action. Later or concurrent calls
        // do nothing.
        if (wasClosed.compareAndSet(false, true)) {
            cleanable.clean()
        }
    }

    /**
     * Declared as a nested class, not an inner one, so it keeps no reference to the Selector.
     */
    private class UniffiCleanAction(private val handle: Long) : Runnable {
        override fun run() {
            UniffiRustCallStatusHelper.withReference { status ->
                UniffiLib.INSTANCE.uniffi_kapun_credential_core_rust_fn_free_selector(handle, status)
            }
        }
    }

    companion object {
        /**
         * One Cleaner is shared by every Selector, and Cleaner.create starts its own thread.
         */
        private val CLEANER: Cleaner = Cleaner.create()
    }
}
