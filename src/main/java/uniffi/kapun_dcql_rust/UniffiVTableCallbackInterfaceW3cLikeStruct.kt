/*
 * Lays out, as a JNA structure, the free and clone callbacks that make up the W3cLike vtable
 * passed to uniffi_kapun_dcql_rust_fn_init_callback_vtable_w3clike.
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
internal open class UniffiVTableCallbackInterfaceW3cLikeStruct(
    uniffiFree: Any? = null,
    uniffiClone: Any? = null,
) : Structure() {
    @JvmField internal var uniffiFree: UniffiCallbackInterfaceFree? = uniffiFree as UniffiCallbackInterfaceFree?
    @JvmField internal var uniffiClone: UniffiCallbackInterfaceClone? = uniffiClone as UniffiCallbackInterfaceClone?

    internal class UniffiByValue(
        uniffiFree: Any?,
        uniffiClone: Any?,
    ) : UniffiVTableCallbackInterfaceW3cLikeStruct(uniffiFree,uniffiClone,), Structure.ByValue
}
