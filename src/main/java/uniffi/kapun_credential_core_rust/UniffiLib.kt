/*
 * Binds the kapun_credential_core_rust component. Its symbols live in the kapun_dcql_rust native
 * library unless uniffi.component.kapun_credential_core_rust.libraryOverride names another one.
 */
package uniffi.kapun_credential_core_rust

import com.sun.jna.Library
import com.sun.jna.Native
import uniffi.runtime.UniffiRustCallStatusStruct

internal interface UniffiLib : Library {
    companion object {
        /**
         * The library is loaded on first access. The default lazy is synchronized, so concurrent
         * first uses load it only once.
         */
        internal val INSTANCE: UniffiLib by lazy {
            // When set, the system property names the library to load instead of kapun_dcql_rust.
            val libName = System.getProperty("uniffi.component.kapun_credential_core_rust.libraryOverride") ?: "kapun_dcql_rust"
            Native.load<UniffiLib>(libName, UniffiLib::class.java).also { lib ->
                if (lib.ffi_kapun_credential_core_rust_uniffi_contract_version() != 30) {
                    throw RuntimeException("UniFFI contract version mismatch: try cleaning and rebuilding your project")
                }
            }
        }
    }

    /**
     * Each binding takes the call status by reference so the native side can report a failure
     * through it.
     */
    fun uniffi_kapun_credential_core_rust_fn_clone_selector(
        `handle`: Long,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): Long

    fun uniffi_kapun_credential_core_rust_fn_free_selector(
        `handle`: Long,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): Unit

    fun ffi_kapun_credential_core_rust_uniffi_contract_version(): Int
}

/**
 * Reading INSTANCE forces the lazy load, so a missing library or a version mismatch shows up here
 * rather than on the first real call.
 */
public fun uniffiEnsureInitialized() {
    UniffiLib.INSTANCE
}
