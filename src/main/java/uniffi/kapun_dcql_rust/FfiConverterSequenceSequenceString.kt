/*
 * Encodes a list of string lists as a four-byte Int count followed by each inner list in the
 * FfiConverterSequenceString encoding.
 */
package uniffi.kapun_dcql_rust

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverterRustBuffer

/**
 * @suppress
 */
object FfiConverterSequenceSequenceString: FfiConverterRustBuffer<List<List<String>>> {
    override fun read(buf: ByteBuffer): List<List<String>> {
        val len = buf.getInt()
        // Exactly len inner lists are built in order, each read advancing buf past one inner list.
        return List<List<String>>(len) {
            FfiConverterSequenceString.read(buf)
        }
    }

    override fun allocationSize(value: List<List<String>>): ULong {
        // An empty outer list still takes these 4 bytes for its count.
        val sizeForLength = 4UL
        val sizeForItems = value.map { FfiConverterSequenceString.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<List<String>>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterSequenceString.write(it, buf)
        }
    }
}
