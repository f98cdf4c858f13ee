/*
 * Serializes a List<Disclosure> as a 4-byte element count followed by each element encoded by FfiConverterTypeDisclosure.
 */
package uniffi.kapun_dcql_rust

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverterRustBuffer

public object FfiConverterSequenceTypeDisclosure: FfiConverterRustBuffer<List<Disclosure>> {
    override fun read(buf: ByteBuffer): List<Disclosure> {
        // Reading the count first tells List how many elements to pull from buf.
        val len = buf.getInt()
        return List<Disclosure>(len) {
            // Each call builds a new Disclosure from the bytes at buf's current position.
            FfiConverterTypeDisclosure.read(buf)
        }
    }

    override fun allocationSize(value: List<Disclosure>): ULong {
        val sizeForLength = 4uL
        // Zero disclosures need only the 4-byte count. Five of 16 bytes need 4 + 80 = 84.
        val sizeForItems = value.map { FfiConverterTypeDisclosure.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<Disclosure>, buf: ByteBuffer) {
        // The count is written before the elements, the order read expects.
        buf.putInt(value.size)
        value.iterator().forEach {
            FfiConverterTypeDisclosure.write(it, buf)
        }
    }
}
