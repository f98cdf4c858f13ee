/*
 * Gives the native library a table of two callbacks for Kotlin W3cLike objects it holds by handle,
 * which release or duplicate entries in FfiConverterTypeW3cLike.handleMap.
 */
package uniffi.kapun_dcql_rust

import uniffi.runtime.UniffiCallbackInterfaceClone
import uniffi.runtime.UniffiCallbackInterfaceFree

public object uniffiCallbackInterfaceW3CLike {

    internal object uniffiFree: UniffiCallbackInterfaceFree{
        override fun callback(handle: Long) {
            // Native code calls this to release a handle, and the map then stops referencing the
            // object behind it.
            FfiConverterTypeW3cLike.handleMap.remove(handle)
        }
    }


    internal object uniffiClone: UniffiCallbackInterfaceClone {
        override fun callback(handle: Long): Long {
            return FfiConverterTypeW3cLike.handleMap.clone(handle)
        }
    }


    internal val vtable = UniffiVTableCallbackInterfaceW3cLikeStruct(
        uniffiFree,
        uniffiClone

    )

    internal fun register(lib: UniffiLib) {
        lib.uniffi_kapun_dcql_rust_fn_init_callback_vtable_w3clike(vtable)
    }
}
