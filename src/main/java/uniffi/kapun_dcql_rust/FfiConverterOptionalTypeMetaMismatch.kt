/*
 * Encodes an optional MetaMismatch as a one-byte presence flag, 0 for null and 1 otherwise.
 * FfiConverterTypeMetaMismatch writes the body only after a 1.
 */
package uniffi.kapun_dcql_rust

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverterRustBuffer

/**
 * @suppress
 */
object FfiConverterOptionalTypeMetaMismatch: FfiConverterRustBuffer<MetaMismatch?> {
    override fun read(buf: ByteBuffer): MetaMismatch? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeMetaMismatch.read(buf)
    }

    override fun allocationSize(value: MetaMismatch?): ULong {
        if (value == null) {
            return 1UL
        } else {
            // A present value needs the flag byte plus the inner size, matching what write emits.
            return 1UL + FfiConverterTypeMetaMismatch.allocationSize(value)
        }
    }

    override fun write(value: MetaMismatch?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeMetaMismatch.write(value, buf)
        }
    }
}
