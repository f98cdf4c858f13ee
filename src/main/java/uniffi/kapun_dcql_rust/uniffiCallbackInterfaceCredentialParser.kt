/*
 * Lets native code call a Kotlin CredentialParser through a handle. The id and fromStr callbacks
 * look the object up in FfiConverterTypeCredentialParser.handleMap, call it, and lower the result
 * into the supplied return buffer, while free and clone manage the handle's map entry. An
 * exception thrown by a call or by lowering its result is reported as status code 2 with the
 * exception text. register passes the assembled table to the library.
 */
package uniffi.kapun_dcql_rust

import uniffi.runtime.FfiConverterString
import uniffi.runtime.RustBufferStruct
import uniffi.runtime.UniffiCallbackInterfaceClone
import uniffi.runtime.UniffiCallbackInterfaceFree
import uniffi.runtime.UniffiRustCallStatusStruct
import uniffi.runtime.setValue

public object uniffiCallbackInterfaceCredentialParser {

    internal object id: UniffiCallbackInterfaceCredentialParserMethod0 {
        override fun callback(`uniffiHandle`: Long,`uniffiOutReturn`: RustBufferStruct,uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,) {
            val uniffiObj = FfiConverterTypeCredentialParser.handleMap.get(`uniffiHandle`)
            val makeCall = { -> uniffiObj.id() }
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
    
    internal object fromStr: UniffiCallbackInterfaceCredentialParserMethod1 {
        override fun callback(`uniffiHandle`: Long,`credential`: RustBufferStruct.ByValue,`uniffiOutReturn`: RustBufferStruct,uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,) {
            val uniffiObj = FfiConverterTypeCredentialParser.handleMap.get(`uniffiHandle`)
            // credential comes in as a string buffer. fromStr may answer null, and
            // FfiConverterOptionalTypeCredential carries that null back instead of a Credential.
            val makeCall = { -> uniffiObj.fromStr(FfiConverterString.lift( `credential`)) }
            val writeReturn = { `value`: Credential? -> `uniffiOutReturn`.setValue(FfiConverterOptionalTypeCredential.lower(`value`)) }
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
            // Removes the entry so the map stops referencing the parser once native code releases
            // its handle.
            FfiConverterTypeCredentialParser.handleMap.remove(handle)
        }
    }


    internal object uniffiClone: UniffiCallbackInterfaceClone {
        override fun callback(handle: Long): Long {
            return FfiConverterTypeCredentialParser.handleMap.clone(handle)
        }
    }


    /**
     * The entries follow the struct's order: the two handle callbacks, then id as Method0 and
     * fromStr as Method1.
     */
    internal val vtable = UniffiVTableCallbackInterfaceCredentialParserStruct(
        uniffiFree,
        uniffiClone,
        id,
        fromStr,

    )

    internal fun register(lib: UniffiLib) {
        lib.uniffi_kapun_dcql_rust_fn_init_callback_vtable_credentialparser(vtable)
    }
}
