/*
 * Replacement for the uniffi.runtime package (not served here): lifts the error buffer of a call
 * that ended with status 1 into the exception to throw.
 */
package uniffi.runtime

interface UniffiRustCallStatusErrorHandler<E : Exception> {
    fun lift(errorBuf: RustBufferStruct.ByValue): E
}
