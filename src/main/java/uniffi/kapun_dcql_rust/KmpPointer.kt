/*
 * A native object holding a claims path (a list of PointerPart); asSelector turns it into the
 * credential-core Selector. Freed natively once destroyed or unreachable.
 */
package uniffi.kapun_dcql_rust

import java.util.concurrent.atomic.AtomicBoolean
import uniffi.kapun_credential_core_rust.FfiConverterTypeSelector
import uniffi.kapun_credential_core_rust.Selector
import uniffi.runtime.UniffiCleaner

open class KmpPointer(
    @Suppress("UNUSED_PARAMETER") withHandle: UniffiWithHandle,
    private val handle: Long,
) : Disposable {
    /**
     * The list is lowered and passed to the native constructor. The handle it returns becomes the
     * primary constructor's handle, and uniffiRustCall supplies the call status as it.
     */
    constructor(`pointer`: List<PointerPart>) : this(UniffiWithHandle, uniffiRustCall {
        UniffiLib.INSTANCE.uniffi_kapun_dcql_rust_fn_constructor_kmppointer_new(
            FfiConverterSequenceTypePointerPart.lower(`pointer`), it)
    })

    /**
     * Registering this object with the cleaner ties the native free to it, so the action runs on
     * destroy or once this object becomes unreachable. UniffiCleanAction holds only the handle,
     * not this object, so it cannot keep the object reachable.
     */
    private val cleanable: UniffiCleaner.Cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(handle))
    private val wasDestroyed = AtomicBoolean(false)

    /**
     * compareAndSet makes destroy idempotent, because only the first call reaches
     * cleanable.clean().
     */
    override fun destroy() {
        if (wasDestroyed.compareAndSet(false, true)) {
            cleanable.clean()
        }
    }

    /**
     * Returns a new handle from the native clone function. This lets the object cross the FFI
     * while this instance keeps its own handle.
     */
    fun uniffiCloneHandle(): Long = uniffiRustCall { UniffiLib.INSTANCE.uniffi_kapun_dcql_rust_fn_clone_kmppointer(handle, it) }

    /**
     * Calls the native method with this handle and lifts the result with the credential-core
     * Selector converter.
     */
    fun `asSelector`(): Selector = FfiConverterTypeSelector.lift(
        uniffiRustCall { UniffiLib.INSTANCE.uniffi_kapun_dcql_rust_fn_method_kmppointer_as_selector(handle, it) }
    )

    private class UniffiCleanAction(private val handle: Long) : Runnable {
        override fun run() {
            uniffiRustCall { UniffiLib.INSTANCE.uniffi_kapun_dcql_rust_fn_free_kmppointer(handle, it) }
        }
    }
}
