/*
 * Replacement for the uniffi.runtime package (not served here): RustCallStatus { code, error_buf },
 * code 0 success, 1 error, 2 unexpected error with a String message in errorBuf.
 */
package uniffi.runtime

import com.sun.jna.Structure

@Structure.FieldOrder("code", "errorBuf")
open class UniffiRustCallStatusStruct : Structure() {
    @JvmField var code: Byte = 0
    @JvmField var errorBuf: RustBufferStruct.ByValue = RustBufferStruct.ByValue()

    class ByReference : UniffiRustCallStatusStruct(), Structure.ByReference
}
