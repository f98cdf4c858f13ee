/*
 * Runs one native call with a fresh call status and throws if the status reports a failure.
 */
package uniffi.kapun_dcql_rust

import uniffi.runtime.UniffiNullRustCallStatusErrorHandler
import uniffi.runtime.UniffiRustCallStatusHelper
import uniffi.runtime.UniffiRustCallStatusStruct
import uniffi.runtime.uniffiCheckCallStatus
import uniffi.runtime.withReference

internal inline fun <U> uniffiRustCall(crossinline block: (UniffiRustCallStatusStruct.ByReference) -> U): U =
    UniffiRustCallStatusHelper.withReference { status ->
        val returnValue = block(status)
        uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        returnValue
    }
