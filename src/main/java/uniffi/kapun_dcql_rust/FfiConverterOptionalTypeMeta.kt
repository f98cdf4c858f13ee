/*
 * Converts an optional Meta to and from a buffer as a one-byte flag, 0 for null and 1 otherwise,
 * followed by the FfiConverterTypeMeta encoding only when present.
 */
package uniffi.kapun_dcql_rust

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverterRustBuffer

/**
 * @suppress
 */
object FfiConverterOptionalTypeMeta: FfiConverterRustBuffer<Meta?> {
    override fun read(buf: ByteBuffer): Meta? {
        // Any nonzero flag counts as present, and the flag byte is consumed in both cases.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeMeta.read(buf)
    }

    override fun allocationSize(value: Meta?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterTypeMeta.allocationSize(value)
        }
    }

    override fun write(value: Meta?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeMeta.write(value, buf)
        }
    }
}
