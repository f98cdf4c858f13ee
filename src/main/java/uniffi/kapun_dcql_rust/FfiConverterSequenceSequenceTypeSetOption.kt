/*
 * Serializes a list of SetOption lists. write puts the outer size as an Int and hands each inner
 * list to FfiConverterSequenceTypeSetOption, and read follows the same order.
 */
package uniffi.kapun_dcql_rust

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverterRustBuffer

/**
 * @suppress
 */
object FfiConverterSequenceSequenceTypeSetOption: FfiConverterRustBuffer<List<List<SetOption>>> {
    override fun read(buf: ByteBuffer): List<List<SetOption>> {
        // The count is read as a signed Int, and List(len) then calls the inner reader once per
        // element.
        val len = buf.getInt()
        return List<List<SetOption>>(len) {
            FfiConverterSequenceTypeSetOption.read(buf)
        }
    }

    override fun allocationSize(value: List<List<SetOption>>): ULong {
        val sizeForLength = 4UL
        val sizeForItems = value.map { FfiConverterSequenceTypeSetOption.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<List<SetOption>>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterSequenceTypeSetOption.write(it, buf)
        }
    }
}
