/*
 * The vtable slot through which native code calls CredentialLike.serialize on a Kotlin object by its handle; the
 * result goes into uniffiOutReturn and a failure into uniffiCallStatus.
 */
package uniffi.kapun_dcql_rust

import com.sun.jna.Callback
import uniffi.runtime.RustBufferStruct
import uniffi.runtime.UniffiRustCallStatusStruct

internal interface UniffiCallbackInterfaceCredentialLikeMethod1 : Callback {
    fun callback(`uniffiHandle`: Long,`uniffiOutReturn`: RustBufferStruct,uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,)
}
