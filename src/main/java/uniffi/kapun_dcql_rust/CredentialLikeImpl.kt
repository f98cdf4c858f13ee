/*
 * A CredentialLike owned by the native library, held by its even handle; its methods call the
 * native methods, and it is freed natively once destroyed or unreachable.
 */
package uniffi.kapun_dcql_rust

import java.util.concurrent.atomic.AtomicBoolean
import uniffi.runtime.UniffiCleaner
import uniffi.kapun_credential_core_rust.FfiConverterTypeSelector
import uniffi.kapun_credential_core_rust.Selector
import uniffi.kapun_util_rust.FfiConverterTypeValue
import uniffi.kapun_util_rust.Value
import uniffi.runtime.FfiConverterString

/**
 * The withHandle argument is never read. Only handle is kept, and this object's clean action frees
 * it.
 */
open class CredentialLikeImpl(
    @Suppress("UNUSED_PARAMETER") withHandle: UniffiWithHandle,
    private val handle: Long,
) : Disposable, CredentialLike {
    /**
     * Registered at construction with an action that holds only the handle, so the shared cleaner
     * can free the native object once this wrapper is unreachable.
     */
    private val cleanable: UniffiCleaner.Cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(handle))
    private val wasDestroyed = AtomicBoolean(false)

    override fun destroy() {
        // compareAndSet lets only the first destroy run the clean action, including a destroy that
        // comes through close.
        if (wasDestroyed.compareAndSet(false, true)) {
            cleanable.clean()
        }
    }

    /**
     * Asks the native side for a second handle to the same object. This wrapper keeps its own
     * handle and still frees it.
     */
    fun uniffiCloneHandle(): Long = uniffiRustCall { UniffiLib.INSTANCE.uniffi_kapun_dcql_rust_fn_clone_credentiallike(handle, it) }

    /**
     * Each method passes handle and the call status to its native function through uniffiRustCall,
     * then lifts the result into the Kotlin type.
     */
    override fun `getBody`(): Value = FfiConverterTypeValue.lift(
        uniffiRustCall { UniffiLib.INSTANCE.uniffi_kapun_dcql_rust_fn_method_credentiallike_get_body(handle, it) }
    )

    override fun `serialize`(): kotlin.String = FfiConverterString.lift(
        uniffiRustCall { UniffiLib.INSTANCE.uniffi_kapun_dcql_rust_fn_method_credentiallike_serialize(handle, it) }
    )

    override fun `formatSpecifiers`(): List<kotlin.String> = FfiConverterSequenceString.lift(
        uniffiRustCall { UniffiLib.INSTANCE.uniffi_kapun_dcql_rust_fn_method_credentiallike_format_specifiers(handle, it) }
    )

    /**
     * A null meta is lowered as absent. A null result means the native method returned no
     * MetaMismatch.
     */
    override fun `matchesMeta`(`meta`: Meta?): MetaMismatch? = FfiConverterOptionalTypeMetaMismatch.lift(
        uniffiRustCall {
            UniffiLib.INSTANCE.uniffi_kapun_dcql_rust_fn_method_credentiallike_matches_meta(
                handle, FfiConverterOptionalTypeMeta.lower(`meta`), it)
        }
    )

    /**
     * The selector is lowered as a cloned handle, so the caller's Selector keeps its own. A null
     * list means the native get returned nothing.
     */
    override fun `get`(`selector`: Selector): List<Value>? = FfiConverterOptionalSequenceTypeValue.lift(
        uniffiRustCall {
            UniffiLib.INSTANCE.uniffi_kapun_dcql_rust_fn_method_credentiallike_get(
                handle, FfiConverterTypeSelector.lower(`selector`), it)
        }
    )

    /**
     * Holds only the handle, not the wrapper, and frees it through the native free function when
     * the clean action runs.
     */
    private class UniffiCleanAction(private val handle: Long) : Runnable {
        override fun run() {
            uniffiRustCall { UniffiLib.INSTANCE.uniffi_kapun_dcql_rust_fn_free_credentiallike(handle, it) }
        }
    }
}
