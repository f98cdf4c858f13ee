/*
 * Converts a list of Credential to and from buffer bytes: write emits the count and then each
 * element through FfiConverterTypeCredential, and read takes them back in the same order.
 */
package uniffi.kapun_dcql_rust

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverterRustBuffer

public object FfiConverterSequenceTypeCredential: FfiConverterRustBuffer<List<Credential>> {
    override fun read(buf: ByteBuffer): List<Credential> {
        val len = buf.getInt()
        return List<Credential>(len) {
            FfiConverterTypeCredential.read(buf)
        }
    }

    override fun allocationSize(value: List<Credential>): ULong {
        val sizeForLength = 4uL
        // Adds the per-element sizes: two credentials of 10 and 6 bytes give 16, so 20 in total.
        val sizeForItems = value.map { FfiConverterTypeCredential.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<Credential>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.iterator().forEach {
            FfiConverterTypeCredential.write(it, buf)
        }
    }
}
