/*
 * Lays out, as a JNA structure, the free and clone callbacks that make up the OpenBadgeLike vtable
 * passed to uniffi_kapun_dcql_rust_fn_init_callback_vtable_openbadgelike.
 */
package uniffi.kapun_dcql_rust

import com.sun.jna.Structure
import kotlin.jvm.JvmField
import uniffi.runtime.UniffiCallbackInterfaceClone
import uniffi.runtime.UniffiCallbackInterfaceFree

/**
 * JNA writes fields in this order, so the order must match the native vtable layout.
 */
@Structure.FieldOrder("uniffiFree", "uniffiClone")
internal open class UniffiVTableCallbackInterfaceOpenBadgeLikeStruct(
    uniffiFree: Any? = null,
    uniffiClone: Any? = null,
) : Structure() {
    @JvmField internal var uniffiFree: UniffiCallbackInterfaceFree? = uniffiFree as UniffiCallbackInterfaceFree?
    @JvmField internal var uniffiClone: UniffiCallbackInterfaceClone? = uniffiClone as UniffiCallbackInterfaceClone?

    internal class UniffiByValue(
        uniffiFree: Any?,
        uniffiClone: Any?,
    ) : UniffiVTableCallbackInterfaceOpenBadgeLikeStruct(uniffiFree,uniffiClone,), Structure.ByValue
}
