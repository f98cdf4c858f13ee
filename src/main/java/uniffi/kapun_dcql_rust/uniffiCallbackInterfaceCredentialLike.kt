/*
 * Exposes a Kotlin CredentialLike implementation to native code as a table of callbacks. Each
 * method callback finds the object by handle in FfiConverterTypeCredentialLike.handleMap, converts
 * the native arguments to Kotlin values, calls the method, and writes the lowered result into the
 * return buffer the caller supplies. Any exception is turned into status code 2 with its text as
 * the error buffer, so no exception travels back into native code. The free and clone callbacks
 * manage map entries, and register hands the whole table to the library.
 */
package uniffi.kapun_dcql_rust

import uniffi.kapun_credential_core_rust.FfiConverterTypeSelector
import uniffi.kapun_util_rust.FfiConverterTypeValue
import uniffi.kapun_util_rust.Value
import uniffi.runtime.FfiConverterString
import uniffi.runtime.RustBufferStruct
import uniffi.runtime.UniffiCallbackInterfaceClone
import uniffi.runtime.UniffiCallbackInterfaceFree
import uniffi.runtime.UniffiRustCallStatusStruct
import uniffi.runtime.setValue

public object uniffiCallbackInterfaceCredentialLike {

    internal object getBody: UniffiCallbackInterfaceCredentialLikeMethod0 {
        override fun callback(`uniffiHandle`: Long,`uniffiOutReturn`: RustBufferStruct,uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,) {
            // This turns the handle into the Kotlin instance stored in the shared map. The lookup
            // sits outside the try below, so anything it throws is not reported through
            // uniffiCallStatus.
            val uniffiObj = FfiConverterTypeCredentialLike.handleMap.get(`uniffiHandle`)
            // The call and the write are kept as separate lambdas so that both the method and the
            // lowering of its result run inside one try. A failure in either is reported the same
            // way.
            val makeCall = { -> uniffiObj.getBody() }
            val writeReturn = { `value`: Value -> `uniffiOutReturn`.setValue(FfiConverterTypeValue.lower(`value`)) }
            try {
                writeReturn(makeCall())
            } catch (e: Exception) {
                // unexpected error: hand the exception text back to Rust
                uniffiCallStatus.code = UNIFFI_CALLBACK_UNEXPECTED_ERROR.toByte()
                // If the call or the lowering fails, the return buffer is never written, so only
                // the status code and the error text reach native code.
                uniffiCallStatus.errorBuf = FfiConverterString.lower(e.toString())
            }
        }
    
    }
    
    internal object serialize: UniffiCallbackInterfaceCredentialLikeMethod1 {
        override fun callback(`uniffiHandle`: Long,`uniffiOutReturn`: RustBufferStruct,uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,) {
            val uniffiObj = FfiConverterTypeCredentialLike.handleMap.get(`uniffiHandle`)
            val makeCall = { -> uniffiObj.serialize() }
            val writeReturn = { `value`: String -> `uniffiOutReturn`.setValue(FfiConverterString.lower(`value`)) }
            try {
                writeReturn(makeCall())
            } catch (e: Exception) {
                // unexpected error: hand the exception text back to Rust
                uniffiCallStatus.code = UNIFFI_CALLBACK_UNEXPECTED_ERROR.toByte()
                uniffiCallStatus.errorBuf = FfiConverterString.lower(e.toString())
            }
        }
    
    }
    
    internal object formatSpecifiers: UniffiCallbackInterfaceCredentialLikeMethod2 {
        override fun callback(`uniffiHandle`: Long,`uniffiOutReturn`: RustBufferStruct,uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,) {
            val uniffiObj = FfiConverterTypeCredentialLike.handleMap.get(`uniffiHandle`)
            val makeCall = { -> uniffiObj.formatSpecifiers() }
            val writeReturn = { `value`: List<String> -> `uniffiOutReturn`.setValue(FfiConverterSequenceString.lower(`value`)) }
            try {
                writeReturn(makeCall())
            } catch (e: Exception) {
                // unexpected error: hand the exception text back to Rust
                uniffiCallStatus.code = UNIFFI_CALLBACK_UNEXPECTED_ERROR.toByte()
                uniffiCallStatus.errorBuf = FfiConverterString.lower(e.toString())
            }
        }
    
    }
    
    internal object matchesMeta: UniffiCallbackInterfaceCredentialLikeMethod3 {
        override fun callback(`uniffiHandle`: Long,`meta`: RustBufferStruct.ByValue,`uniffiOutReturn`: RustBufferStruct,uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,) {
            val uniffiObj = FfiConverterTypeCredentialLike.handleMap.get(`uniffiHandle`)
            // meta arrives as a serialized optional that lifts to a Meta or null. The
            // MetaMismatch? result goes back through the matching optional converter, so null can
            // travel in both directions.
            val makeCall = { -> uniffiObj.matchesMeta(FfiConverterOptionalTypeMeta.lift( `meta`)) }
            val writeReturn = { `value`: MetaMismatch? -> `uniffiOutReturn`.setValue(FfiConverterOptionalTypeMetaMismatch.lower(`value`)) }
            try {
                writeReturn(makeCall())
            } catch (e: Exception) {
                // unexpected error: hand the exception text back to Rust
                uniffiCallStatus.code = UNIFFI_CALLBACK_UNEXPECTED_ERROR.toByte()
                uniffiCallStatus.errorBuf = FfiConverterString.lower(e.toString())
            }
        }
    
    }
    
    internal object `get`: UniffiCallbackInterfaceCredentialLikeMethod4 {
        override fun callback(`uniffiHandle`: Long,`selector`: Long,`uniffiOutReturn`: RustBufferStruct,uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,) {
            val uniffiObj = FfiConverterTypeCredentialLike.handleMap.get(`uniffiHandle`)
            // Unlike the buffer arguments, selector is passed as a Long and lifted by
            // FfiConverterTypeSelector from kapun_credential_core_rust.
            val makeCall = { -> uniffiObj.`get`(FfiConverterTypeSelector.lift( `selector`)) }
            // The outer optional lets the method return null as well as a list. Either form is
            // written to the return buffer through this one converter.
            val writeReturn = { `value`: List<Value>? -> `uniffiOutReturn`.setValue(FfiConverterOptionalSequenceTypeValue.lower(`value`)) }
            try {
                writeReturn(makeCall())
            } catch (e: Exception) {
                // unexpected error: hand the exception text back to Rust
                uniffiCallStatus.code = UNIFFI_CALLBACK_UNEXPECTED_ERROR.toByte()
                uniffiCallStatus.errorBuf = FfiConverterString.lower(e.toString())
            }
        }
    
    }
    

    internal object uniffiFree: UniffiCallbackInterfaceFree{
        override fun callback(handle: Long) {
            // Native code calls this to release a handle, and removing the entry means the map no
            // longer references the credential object.
            FfiConverterTypeCredentialLike.handleMap.remove(handle)
        }
    }


    internal object uniffiClone: UniffiCallbackInterfaceClone {
        override fun callback(handle: Long): Long {
            return FfiConverterTypeCredentialLike.handleMap.clone(handle)
        }
    }


    /**
     * The argument order must match the struct's layout. The two handle callbacks come first, then
     * the five methods in their Method0 to Method4 order: getBody, serialize, formatSpecifiers,
     * matchesMeta and get.
     */
    internal val vtable = UniffiVTableCallbackInterfaceCredentialLikeStruct(
        uniffiFree,
        uniffiClone,
        getBody,
        serialize,
        formatSpecifiers,
        matchesMeta,
        `get`,

    )

    internal fun register(lib: UniffiLib) {
        lib.uniffi_kapun_dcql_rust_fn_init_callback_vtable_credentiallike(vtable)
    }
}
