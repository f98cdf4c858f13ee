/*
 * A CredentialParser owned by the native library, held by its even handle; its methods call the
 * native methods, and it is freed natively once destroyed or unreachable.
 */
package uniffi.kapun_dcql_rust

import java.util.concurrent.atomic.AtomicBoolean
import uniffi.runtime.UniffiCleaner
import uniffi.runtime.FfiConverterString

/**
 * The withHandle argument is never read. The handle is kept and is freed by the clean action.
 */
open class CredentialParserImpl(
    @Suppress("UNUSED_PARAMETER") withHandle: UniffiWithHandle,
    private val handle: Long,
) : Disposable, CredentialParser {
    /**
     * The action keeps only the handle, so this wrapper can become unreachable and then be
     * cleaned.
     */
    private val cleanable: UniffiCleaner.Cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(handle))
    private val wasDestroyed = AtomicBoolean(false)

    override fun destroy() {
        // Only the first destroy, whether called directly or through close, runs the clean action.
        // Repeated calls do nothing.
        if (wasDestroyed.compareAndSet(false, true)) {
            cleanable.clean()
        }
    }

    fun uniffiCloneHandle(): Long = uniffiRustCall { UniffiLib.INSTANCE.uniffi_kapun_dcql_rust_fn_clone_credentialparser(handle, it) }

    override fun `id`(): kotlin.String = FfiConverterString.lift(
        uniffiRustCall { UniffiLib.INSTANCE.uniffi_kapun_dcql_rust_fn_method_credentialparser_id(handle, it) }
    )

    /**
     * The credential string is lowered and sent with the handle. The optional result is lifted,
     * and it is null when the native parser gives no Credential.
     */
    override fun `fromStr`(`credential`: kotlin.String): Credential? = FfiConverterOptionalTypeCredential.lift(
        uniffiRustCall {
            UniffiLib.INSTANCE.uniffi_kapun_dcql_rust_fn_method_credentialparser_from_str(
                handle, FfiConverterString.lower(`credential`), it)
        }
    )

    /**
     * Frees the native parser through its free function, whether the action is triggered by
     * destroy or by the cleaner.
     */
    private class UniffiCleanAction(private val handle: Long) : Runnable {
        override fun run() {
            uniffiRustCall { UniffiLib.INSTANCE.uniffi_kapun_dcql_rust_fn_free_credentialparser(handle, it) }
        }
    }
}
