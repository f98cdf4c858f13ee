/*
 * Reads and writes a nullable list of TrustedAuthority using a leading presence byte. When
 * present, the sequence format of FfiConverterSequenceTypeTrustedAuthority follows that byte.
 */
package uniffi.kapun_dcql_rust

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverterRustBuffer

public object FfiConverterOptionalSequenceTypeTrustedAuthority: 
    FfiConverterRustBuffer<List<TrustedAuthority>?> {
    override fun read(buf: ByteBuffer): List<TrustedAuthority>? {
        // The tag is consumed before the check, so on null the buffer is left just past that one
        // byte.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterSequenceTypeTrustedAuthority.read(buf)
    }

    override fun allocationSize(value: List<TrustedAuthority>?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterSequenceTypeTrustedAuthority.allocationSize(value)
        }
    }

    override fun write(value: List<TrustedAuthority>?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterSequenceTypeTrustedAuthority.write(value, buf)
        }
    }
}
