/*
 * Serializes a List<DcqlQueryMismatch> as a 4-byte element count followed by each element encoded by FfiConverterTypeDcqlQueryMismatch.
 */
package uniffi.kapun_dcql_rust

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverterRustBuffer

public object FfiConverterSequenceTypeDcqlQueryMismatch: FfiConverterRustBuffer<List<DcqlQueryMismatch>> {
    override fun read(buf: ByteBuffer): List<DcqlQueryMismatch> {
        // buf must be positioned at the count. Read leaves it just after the last element.
        val len = buf.getInt()
        return List<DcqlQueryMismatch>(len) {
            FfiConverterTypeDcqlQueryMismatch.read(buf)
        }
    }

    /**
     * Sized with the element converter itself, so the total follows each element's encoding. One
     * mismatch of 30 bytes needs 34.
     */
    override fun allocationSize(value: List<DcqlQueryMismatch>): ULong {
        val sizeForLength = 4uL
        val sizeForItems = value.map { FfiConverterTypeDcqlQueryMismatch.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<DcqlQueryMismatch>, buf: ByteBuffer) {
        // Writes value.size, then each element in iteration order. Read rebuilds them in that same
        // order.
        buf.putInt(value.size)
        value.iterator().forEach {
            FfiConverterTypeDcqlQueryMismatch.write(it, buf)
        }
    }
}
