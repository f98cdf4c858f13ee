/*
 * Serializes a List<PointerPart> as a 4-byte element count followed by each element encoded by FfiConverterTypePointerPart.
 */
package uniffi.kapun_dcql_rust

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverterRustBuffer

public object FfiConverterSequenceTypePointerPart: FfiConverterRustBuffer<List<PointerPart>> {
    override fun read(buf: ByteBuffer): List<PointerPart> {
        // For path('given_name') in the example the count is 1; for the two-key mdoc path it is 2.
        val len = buf.getInt()
        // Parts are read in order, so the path keeps the order it was written in.
        return List<PointerPart>(len) {
            FfiConverterTypePointerPart.read(buf)
        }
    }

    override fun allocationSize(value: List<PointerPart>): ULong {
        val sizeForLength = 4uL
        // An empty path takes only the 4-byte count.
        val sizeForItems = value.map { FfiConverterTypePointerPart.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<PointerPart>, buf: ByteBuffer) {
        // The size is taken from value.size, so it always matches the number of parts written
        // after it.
        buf.putInt(value.size)
        value.iterator().forEach {
            FfiConverterTypePointerPart.write(it, buf)
        }
    }
}
