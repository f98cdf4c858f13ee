/*
 * Replacement for the uniffi.runtime package (not served here): runs a native call with a fresh
 * call status, and turns a failed status into an exception.
 */
package uniffi.runtime

object UniffiRustCallStatusHelper

fun <U> UniffiRustCallStatusHelper.withReference(block: (UniffiRustCallStatusStruct.ByReference) -> U): U =
    block(UniffiRustCallStatusStruct.ByReference())

fun <E : Exception> uniffiCheckCallStatus(errorHandler: UniffiRustCallStatusErrorHandler<E>, status: UniffiRustCallStatusStruct) {
    when (status.code.toInt()) {
        0 -> return
        1 -> throw errorHandler.lift(status.errorBuf)
        2 -> throw RuntimeException(
            if (status.errorBuf.len > 0) FfiConverterString.lift(status.errorBuf) else "native panic",
        )
        else -> throw RuntimeException("Unknown rust call status: ${status.code}")
    }
}
