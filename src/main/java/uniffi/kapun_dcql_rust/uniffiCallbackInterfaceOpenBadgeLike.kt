/*
 * Registers with the native library a table of two handle callbacks for Kotlin OpenBadgeLike
 * objects, which remove or clone entries in FfiConverterTypeOpenBadgeLike.handleMap.
 */
package uniffi.kapun_dcql_rust

import uniffi.runtime.UniffiCallbackInterfaceClone
import uniffi.runtime.UniffiCallbackInterfaceFree

public object uniffiCallbackInterfaceOpenBadgeLike {

    internal object uniffiFree: UniffiCallbackInterfaceFree{
        override fun callback(handle: Long) {
            FfiConverterTypeOpenBadgeLike.handleMap.remove(handle)
        }
    }


    internal object uniffiClone: UniffiCallbackInterfaceClone {
        override fun callback(handle: Long): Long {
            // The returned handle is whatever the map's clone produces, and native code later
            // passes it to uniffiFree.
            return FfiConverterTypeOpenBadgeLike.handleMap.clone(handle)
        }
    }


    internal val vtable = UniffiVTableCallbackInterfaceOpenBadgeLikeStruct(
        uniffiFree,
        uniffiClone

    )

    internal fun register(lib: UniffiLib) {
        lib.uniffi_kapun_dcql_rust_fn_init_callback_vtable_openbadgelike(vtable)
    }
}
