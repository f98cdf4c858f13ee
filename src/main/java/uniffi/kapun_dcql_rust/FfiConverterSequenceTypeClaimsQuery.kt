/*
 * Serializes a list of ClaimsQuery to and from a buffer as a 4-byte element count, followed by
 * each element encoded by FfiConverterTypeClaimsQuery in list order.
 */
package uniffi.kapun_dcql_rust

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverterRustBuffer

public object FfiConverterSequenceTypeClaimsQuery: FfiConverterRustBuffer<List<ClaimsQuery>> {
    override fun read(buf: ByteBuffer): List<ClaimsQuery> {
        val len = buf.getInt()
        return List<ClaimsQuery>(len) {
            FfiConverterTypeClaimsQuery.read(buf)
        }
    }

    override fun allocationSize(value: List<ClaimsQuery>): ULong {
        // The count prefix always takes 4 bytes, so an empty list needs exactly 4.
        val sizeForLength = 4uL
        val sizeForItems = value.map { FfiConverterTypeClaimsQuery.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<ClaimsQuery>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.iterator().forEach {
            FfiConverterTypeClaimsQuery.write(it, buf)
        }
    }
}
