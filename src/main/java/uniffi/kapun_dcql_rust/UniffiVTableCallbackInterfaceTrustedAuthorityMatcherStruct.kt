/*
 * Lays out, as a JNA structure, the TrustedAuthorityMatcher vtable passed to
 * uniffi_kapun_dcql_rust_fn_init_callback_vtable_trustedauthoritymatcher: free, clone, then id, matches and queryType.
 */
package uniffi.kapun_dcql_rust

import com.sun.jna.Structure
import kotlin.jvm.JvmField
import uniffi.runtime.UniffiCallbackInterfaceClone
import uniffi.runtime.UniffiCallbackInterfaceFree

/**
 * JNA writes fields in this order, so the order must match the native vtable layout.
 */
@Structure.FieldOrder("uniffiFree", "uniffiClone", "id", "matches", "queryType")
internal open class UniffiVTableCallbackInterfaceTrustedAuthorityMatcherStruct(
    uniffiFree: Any? = null,
    uniffiClone: Any? = null,
    id: Any? = null,
    matches: Any? = null,
    queryType: Any? = null,
) : Structure() {
    @JvmField internal var uniffiFree: UniffiCallbackInterfaceFree? = uniffiFree as UniffiCallbackInterfaceFree?
    @JvmField internal var uniffiClone: UniffiCallbackInterfaceClone? = uniffiClone as UniffiCallbackInterfaceClone?
    @JvmField internal var id: UniffiCallbackInterfaceTrustedAuthorityMatcherMethod0? = id as UniffiCallbackInterfaceTrustedAuthorityMatcherMethod0?
    @JvmField internal var matches: UniffiCallbackInterfaceTrustedAuthorityMatcherMethod1? = matches as UniffiCallbackInterfaceTrustedAuthorityMatcherMethod1?
    @JvmField internal var queryType: UniffiCallbackInterfaceTrustedAuthorityMatcherMethod2? = queryType as UniffiCallbackInterfaceTrustedAuthorityMatcherMethod2?

    internal class UniffiByValue(
        uniffiFree: Any?,
        uniffiClone: Any?,
        id: Any?,
        matches: Any?,
        queryType: Any?,
    ) : UniffiVTableCallbackInterfaceTrustedAuthorityMatcherStruct(uniffiFree,uniffiClone,id,matches,queryType,), Structure.ByValue
}
