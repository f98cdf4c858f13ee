/*
 * Encodes an optional List<ClaimsQuery> as a one-byte presence flag, 0 for null and 1 otherwise, followed by the
 * FfiConverterSequenceTypeClaimsQuery encoding only when present.
 */
package uniffi.kapun_dcql_rust

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverterRustBuffer

public object FfiConverterOptionalSequenceTypeClaimsQuery: FfiConverterRustBuffer<List<ClaimsQuery>?> {
    override fun read(buf: ByteBuffer): List<ClaimsQuery>? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterSequenceTypeClaimsQuery.read(buf)
    }

    override fun allocationSize(value: List<ClaimsQuery>?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterSequenceTypeClaimsQuery.allocationSize(value)
        }
    }

    override fun write(value: List<ClaimsQuery>?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterSequenceTypeClaimsQuery.write(value, buf)
        }
    }
}
