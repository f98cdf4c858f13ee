/*
 * Lays out, as a JNA structure, the CredentialParser vtable passed to
 * uniffi_kapun_dcql_rust_fn_init_callback_vtable_credentialparser: free, clone, then id and fromStr.
 */
package uniffi.kapun_dcql_rust

import com.sun.jna.Structure
import kotlin.jvm.JvmField
import uniffi.runtime.UniffiCallbackInterfaceClone
import uniffi.runtime.UniffiCallbackInterfaceFree

/**
 * JNA writes fields in this order, so the order must match the native vtable layout.
 */
@Structure.FieldOrder("uniffiFree", "uniffiClone", "id", "fromStr")
internal open class UniffiVTableCallbackInterfaceCredentialParserStruct(
    uniffiFree: Any? = null,
    uniffiClone: Any? = null,
    id: Any? = null,
    fromStr: Any? = null,
) : Structure() {
    @JvmField internal var uniffiFree: UniffiCallbackInterfaceFree? = uniffiFree as UniffiCallbackInterfaceFree?
    @JvmField internal var uniffiClone: UniffiCallbackInterfaceClone? = uniffiClone as UniffiCallbackInterfaceClone?
    @JvmField internal var id: UniffiCallbackInterfaceCredentialParserMethod0? = id as UniffiCallbackInterfaceCredentialParserMethod0?
    @JvmField internal var fromStr: UniffiCallbackInterfaceCredentialParserMethod1? = fromStr as UniffiCallbackInterfaceCredentialParserMethod1?

    internal class UniffiByValue(
        uniffiFree: Any?,
        uniffiClone: Any?,
        id: Any?,
        fromStr: Any?,
    ) : UniffiVTableCallbackInterfaceCredentialParserStruct(uniffiFree,uniffiClone,id,fromStr,), Structure.ByValue
}
