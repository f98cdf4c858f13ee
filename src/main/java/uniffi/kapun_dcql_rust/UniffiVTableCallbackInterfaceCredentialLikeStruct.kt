/*
 * Lays out, as a JNA structure, the CredentialLike vtable passed to
 * uniffi_kapun_dcql_rust_fn_init_callback_vtable_credentiallike: free, clone, then getBody,
 * serialize, formatSpecifiers, matchesMeta and get.
 */
package uniffi.kapun_dcql_rust

import com.sun.jna.Structure
import kotlin.jvm.JvmField
import uniffi.runtime.UniffiCallbackInterfaceClone
import uniffi.runtime.UniffiCallbackInterfaceFree

/**
 * JNA writes fields in this order, so the order must match the native vtable layout.
 */
@Structure.FieldOrder("uniffiFree", "uniffiClone", "getBody", "serialize", "formatSpecifiers", "matchesMeta", "get")
internal open class UniffiVTableCallbackInterfaceCredentialLikeStruct(
    uniffiFree: Any? = null,
    uniffiClone: Any? = null,
    getBody: Any? = null,
    serialize: Any? = null,
    formatSpecifiers: Any? = null,
    matchesMeta: Any? = null,
    `get`: Any? = null,
) : Structure() {
    /**
     * Each constructor argument is typed Any? and cast to its callback interface, so an object of
     * the wrong type fails with ClassCastException when the struct is built, not when native code
     * calls it. JNA lays these fields out as callback pointers in FieldOrder order: free and clone
     * first, then getBody (Method0), serialize (Method1), formatSpecifiers (Method2), matchesMeta
     * (Method3) and get (Method4). The numbered method interfaces must stay paired with these
     * names. A null field is written as a null pointer. UniffiByValue passes all seven through
     * unchanged and adds Structure.ByValue so the struct can be passed by value.
     */
    @JvmField internal var uniffiFree: UniffiCallbackInterfaceFree? = uniffiFree as UniffiCallbackInterfaceFree?
    @JvmField internal var uniffiClone: UniffiCallbackInterfaceClone? = uniffiClone as UniffiCallbackInterfaceClone?
    @JvmField internal var getBody: UniffiCallbackInterfaceCredentialLikeMethod0? = getBody as UniffiCallbackInterfaceCredentialLikeMethod0?
    @JvmField internal var serialize: UniffiCallbackInterfaceCredentialLikeMethod1? = serialize as UniffiCallbackInterfaceCredentialLikeMethod1?
    @JvmField internal var formatSpecifiers: UniffiCallbackInterfaceCredentialLikeMethod2? = formatSpecifiers as UniffiCallbackInterfaceCredentialLikeMethod2?
    @JvmField internal var matchesMeta: UniffiCallbackInterfaceCredentialLikeMethod3? = matchesMeta as UniffiCallbackInterfaceCredentialLikeMethod3?
    @JvmField internal var `get`: UniffiCallbackInterfaceCredentialLikeMethod4? = `get` as UniffiCallbackInterfaceCredentialLikeMethod4?

    internal class UniffiByValue(
        uniffiFree: Any?,
        uniffiClone: Any?,
        getBody: Any?,
        serialize: Any?,
        formatSpecifiers: Any?,
        matchesMeta: Any?,
        `get`: Any?,
    ) : UniffiVTableCallbackInterfaceCredentialLikeStruct(uniffiFree,uniffiClone,getBody,serialize,formatSpecifiers,matchesMeta,`get`,), Structure.ByValue
}
