/*
 * Carries a nullable Credential across a buffer as a presence byte, 0 or 1. When present, the
 * Credential's own encoding from FfiConverterTypeCredential comes after that byte.
 */
package uniffi.kapun_dcql_rust

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverterRustBuffer

public object FfiConverterOptionalTypeCredential: FfiConverterRustBuffer<Credential?> {
    override fun read(buf: ByteBuffer): Credential? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeCredential.read(buf)
    }

    override fun allocationSize(value: Credential?): ULong {
        if (value == null) {
            return 1UL
        } else {
            // Matches write: one tag byte plus the Credential's encoded size.
            return 1UL + FfiConverterTypeCredential.allocationSize(value)
        }
    }

    override fun write(value: Credential?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeCredential.write(value, buf)
        }
    }
}
