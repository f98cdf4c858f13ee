/*
 * Lets native code call a Kotlin TrustedAuthorityMatcher through a handle. The id, matches and
 * queryType callbacks look the object up in FfiConverterTypeTrustedAuthorityMatcher.handleMap,
 * call it and lower the result into the supplied return buffer; an exception is reported as status
 * code 2 with its text. register passes the assembled table to the library.
 */
package uniffi.kapun_dcql_rust

import uniffi.kapun_util_rust.FfiConverterTypeValue
import uniffi.runtime.FfiConverterString
import uniffi.runtime.RustBufferStruct
import uniffi.runtime.UniffiCallbackInterfaceClone
import uniffi.runtime.UniffiCallbackInterfaceFree
import uniffi.runtime.UniffiRustCallStatusStruct
import uniffi.runtime.setValue

public object uniffiCallbackInterfaceTrustedAuthorityMatcher {

    // Runs the call and writes its lowered result, or reports the exception as an unexpected error.
    private fun <T> uniffiCall(
        uniffiOutReturn: RustBufferStruct,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
        makeCall: () -> T,
        lower: (T) -> RustBufferStruct,
    ) {
        try {
            // lower runs only after makeCall returns, so when the call or its argument lifting
            // throws, uniffiOutReturn is left untouched and only the status is set.
            uniffiOutReturn.setValue(lower(makeCall()))
        } catch (e: Exception) {
            // Only Exception is caught; a Throwable that is not an Exception, such as an Error,
            // leaves the callback without setting the status.
            uniffiCallStatus.code = UNIFFI_CALLBACK_UNEXPECTED_ERROR.toByte()
            // e.toString() is the exception's class name followed by ": " and its message, if it
            // has one. For example, "java.lang.IllegalStateException: body unavailable" is the
            // text that failingCallbackBecomesTheCallsError finds in the resulting error.
            uniffiCallStatus.errorBuf = FfiConverterString.lower(e.toString())
        }
    }

    internal object id: UniffiCallbackInterfaceTrustedAuthorityMatcherMethod0 {
        override fun callback(`uniffiHandle`: Long,`uniffiOutReturn`: RustBufferStruct,uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,) {
            // The handle lookup runs before uniffiCall, outside its try block, so an exception
            // from handleMap.get is not turned into a status code.
            val uniffiObj = FfiConverterTypeTrustedAuthorityMatcher.handleMap.get(`uniffiHandle`)
            uniffiCall(`uniffiOutReturn`, uniffiCallStatus, { uniffiObj.id() }, FfiConverterString::lower)
        }
    }

    internal object matches: UniffiCallbackInterfaceTrustedAuthorityMatcherMethod1 {
        override fun callback(`uniffiHandle`: Long,`value`: RustBufferStruct.ByValue,`trustedAuthority`: RustBufferStruct.ByValue,`uniffiOutReturn`: RustBufferStruct,uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,) {
            val uniffiObj = FfiConverterTypeTrustedAuthorityMatcher.handleMap.get(`uniffiHandle`)
            // Both arguments are lifted inside makeCall, so a malformed argument buffer is
            // reported through the status just like an exception from the matcher.
            // FfiConverterTypeValue.lift reads the value buffer whole and then frees it.
            val makeCall = { ->
                uniffiObj.matches(FfiConverterTypeValue.lift(`value`), FfiConverterTypeTrustedAuthority.lift(`trustedAuthority`))
            }
            // matches returns Boolean?, so the lowering converter has to carry null as well as
            // true and false.
            uniffiCall(`uniffiOutReturn`, uniffiCallStatus, makeCall, FfiConverterOptionalBoolean::lower)
        }
    }

    internal object queryType: UniffiCallbackInterfaceTrustedAuthorityMatcherMethod2 {
        override fun callback(`uniffiHandle`: Long,`uniffiOutReturn`: RustBufferStruct,uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,) {
            val uniffiObj = FfiConverterTypeTrustedAuthorityMatcher.handleMap.get(`uniffiHandle`)
            uniffiCall(`uniffiOutReturn`, uniffiCallStatus, { uniffiObj.queryType() }, FfiConverterString::lower)
        }
    }

    internal object uniffiFree: UniffiCallbackInterfaceFree{
        override fun callback(handle: Long) {
            // After removal, the other callbacks can no longer look up this handle in handleMap.
            FfiConverterTypeTrustedAuthorityMatcher.handleMap.remove(handle)
        }
    }

    internal object uniffiClone: UniffiCallbackInterfaceClone {
        override fun callback(handle: Long): Long {
            // The returned handle is one native code holds on its own and later passes to
            // uniffiFree.
            return FfiConverterTypeTrustedAuthorityMatcher.handleMap.clone(handle)
        }
    }

    /**
     * The arguments follow the struct's FieldOrder (free, clone, id, matches, queryType), and that
     * order is the layout the native side reads.
     */
    internal val vtable = UniffiVTableCallbackInterfaceTrustedAuthorityMatcherStruct(
        uniffiFree,
        uniffiClone,
        id,
        matches,
        queryType,
    )

    internal fun register(lib: UniffiLib) {
        // The callbacks above are reachable from native code only through the table passed here.
        lib.uniffi_kapun_dcql_rust_fn_init_callback_vtable_trustedauthoritymatcher(vtable)
    }
}
