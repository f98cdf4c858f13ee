/*
 * Binds the kapun_util_rust component. Its symbols live in the kapun_dcql_rust native library
 * unless uniffi.component.kapun_util_rust.libraryOverride names another one.
 */
package uniffi.kapun_util_rust

import com.sun.jna.Library
import com.sun.jna.Native

internal interface UniffiLib : Library {
    companion object {
        /**
         * The library loads and is checked on the first access. If that throws, the lazy value is
         * not stored, and the next access tries again.
         */
        internal val INSTANCE: UniffiLib by lazy {
            val libName = System.getProperty("uniffi.component.kapun_util_rust.libraryOverride") ?: "kapun_dcql_rust"
            Native.load<UniffiLib>(libName, UniffiLib::class.java).also { lib ->
                if (lib.ffi_kapun_util_rust_uniffi_contract_version() != 30) {
                    throw RuntimeException("UniFFI contract version mismatch: try cleaning and rebuilding your project")
                }
            }
        }
    }

    fun ffi_kapun_util_rust_uniffi_contract_version(): Int
}

public fun uniffiEnsureInitialized() {
    // Reading INSTANCE is enough to force the load and the version check.
    UniffiLib.INSTANCE
}
