/*
 * A TrustedAuthorityMatcher owned by the native library, held by its even handle; its methods call
 * the native methods, and it is freed natively once destroyed or unreachable.
 */
package uniffi.kapun_dcql_rust

import java.util.concurrent.atomic.AtomicBoolean
import uniffi.runtime.UniffiCleaner
import uniffi.kapun_util_rust.FfiConverterTypeValue
import uniffi.kapun_util_rust.Value
import uniffi.runtime.FfiConverterString

/**
 * The lift in FfiConverterTypeTrustedAuthorityMatcher builds this class for handles with the low
 * bit clear. Each method below forwards to the matching native method with this handle.
 */
open class TrustedAuthorityMatcherImpl(
    @Suppress("UNUSED_PARAMETER") withHandle: UniffiWithHandle,
    private val handle: Long,
) : Disposable, TrustedAuthorityMatcher {
    /**
     * The cleaner runs UniffiCleanAction on destroy or when this object becomes unreachable. The
     * action captures only the handle, so it does not keep this object alive.
     */
    private val cleanable: UniffiCleaner.Cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(handle))
    private val wasDestroyed = AtomicBoolean(false)

    override fun destroy() {
        // Only the first destroy call reaches clean, and later calls do nothing.
        if (wasDestroyed.compareAndSet(false, true)) {
            cleanable.clean()
        }
    }

    /**
     * lower in FfiConverterTypeTrustedAuthorityMatcher calls this, so the native side receives its
     * own clone and this instance keeps its handle.
     */
    fun uniffiCloneHandle(): Long = uniffiRustCall { UniffiLib.INSTANCE.uniffi_kapun_dcql_rust_fn_clone_trustedauthoritymatcher(handle, it) }

    override fun `id`(): kotlin.String = FfiConverterString.lift(
        uniffiRustCall { UniffiLib.INSTANCE.uniffi_kapun_dcql_rust_fn_method_trustedauthoritymatcher_id(handle, it) }
    )

    /**
     * Both arguments are lowered to buffers before the call, and the result is lifted as an
     * optional Boolean, so a native None arrives as null.
     */
    override fun `matches`(`value`: Value, `trustedAuthority`: TrustedAuthority): kotlin.Boolean? = FfiConverterOptionalBoolean.lift(
        uniffiRustCall {
            UniffiLib.INSTANCE.uniffi_kapun_dcql_rust_fn_method_trustedauthoritymatcher_matches(
                handle, FfiConverterTypeValue.lower(`value`), FfiConverterTypeTrustedAuthority.lower(`trustedAuthority`), it)
        }
    )

    /**
     * Follows the same pattern as id: it takes no arguments beyond the handle and lifts the native
     * string with FfiConverterString.
     */
    override fun `queryType`(): kotlin.String = FfiConverterString.lift(
        uniffiRustCall { UniffiLib.INSTANCE.uniffi_kapun_dcql_rust_fn_method_trustedauthoritymatcher_query_type(handle, it) }
    )

    private class UniffiCleanAction(private val handle: Long) : Runnable {
        override fun run() {
            // Frees the native object behind the handle. It runs through the cleaner and is not
            // called directly.
            uniffiRustCall { UniffiLib.INSTANCE.uniffi_kapun_dcql_rust_fn_free_trustedauthoritymatcher(handle, it) }
        }
    }
}
