/*
 * Replacement for the uniffi.runtime package (not served here): the handler for calls that declare
 * no error type, so status 1 can only be an unexpected failure.
 */
package uniffi.runtime

object UniffiNullRustCallStatusErrorHandler : UniffiRustCallStatusErrorHandler<RuntimeException> {
    override fun lift(errorBuf: RustBufferStruct.ByValue): RuntimeException {
        RustBufferStruct.free(errorBuf)
        return RuntimeException("Unexpected CALL_ERROR")
    }
}
