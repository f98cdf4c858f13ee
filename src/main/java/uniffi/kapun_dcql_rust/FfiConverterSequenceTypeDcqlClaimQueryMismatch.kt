/*
 * Serializes a List<DcqlClaimQueryMismatch> as a 4-byte element count followed by each element encoded by FfiConverterTypeDcqlClaimQueryMismatch.
 */
package uniffi.kapun_dcql_rust

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverterRustBuffer

public object FfiConverterSequenceTypeDcqlClaimQueryMismatch: FfiConverterRustBuffer<List<DcqlClaimQueryMismatch>> {
    override fun read(buf: ByteBuffer): List<DcqlClaimQueryMismatch> {
        // A zero count returns an empty list without reading further from buf. A negative count
        // throws from the List constructor.
        val len = buf.getInt()
        // Elements are read one after another from the same buffer. Each must consume exactly the
        // bytes its write produced, or every later element is misread.
        return List<DcqlClaimQueryMismatch>(len) {
            FfiConverterTypeDcqlClaimQueryMismatch.read(buf)
        }
    }

    override fun allocationSize(value: List<DcqlClaimQueryMismatch>): ULong {
        val sizeForLength = 4uL
        // Sums each element's own size, so mismatches of different kinds can differ in size. Three
        // of 12 bytes give 4 + 36 = 40.
        val sizeForItems = value.map { FfiConverterTypeDcqlClaimQueryMismatch.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<DcqlClaimQueryMismatch>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.iterator().forEach {
            FfiConverterTypeDcqlClaimQueryMismatch.write(it, buf)
        }
    }
}
