/*
 * Supplies the native library with free and clone callbacks for Kotlin MdocLike objects referenced
 * by handle, backed by FfiConverterTypeMdocLike.handleMap and installed through register.
 */
package uniffi.kapun_dcql_rust

import uniffi.runtime.UniffiCallbackInterfaceClone
import uniffi.runtime.UniffiCallbackInterfaceFree

public object uniffiCallbackInterfaceMdocLike {

    internal object uniffiFree: UniffiCallbackInterfaceFree{
        override fun callback(handle: Long) {
            // When native code releases a handle, dropping the entry here ends the map's reference
            // to the object.
            FfiConverterTypeMdocLike.handleMap.remove(handle)
        }
    }


    internal object uniffiClone: UniffiCallbackInterfaceClone {
        override fun callback(handle: Long): Long {
            return FfiConverterTypeMdocLike.handleMap.clone(handle)
        }
    }


    internal val vtable = UniffiVTableCallbackInterfaceMdocLikeStruct(
        uniffiFree,
        uniffiClone

    )

    internal fun register(lib: UniffiLib) {
        lib.uniffi_kapun_dcql_rust_fn_init_callback_vtable_mdoclike(vtable)
    }
}
