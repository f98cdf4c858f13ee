/*
 * Serializes a List<Value> as a 4-byte element count followed by each element encoded by FfiConverterTypeValue.
 */
package uniffi.kapun_dcql_rust

import uniffi.kapun_util_rust.FfiConverterTypeValue
import uniffi.kapun_util_rust.Value
import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverterRustBuffer

public object FfiConverterSequenceTypeValue: FfiConverterRustBuffer<List<Value>> {
    override fun read(buf: ByteBuffer): List<Value> {
        // A negative count throws from the List constructor; zero yields an empty list.
        val len = buf.getInt()
        // Each element is read with the Value converter from the kapun_util_rust package, in
        // written order.
        return List<Value>(len) {
            FfiConverterTypeValue.read(buf)
        }
    }

    override fun allocationSize(value: List<Value>): ULong {
        val sizeForLength = 4uL
        // Values of different kinds can differ in size. One of 9 bytes and one of 5 bytes give 4 +
        // 14 = 18.
        val sizeForItems = value.map { FfiConverterTypeValue.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<Value>, buf: ByteBuffer) {
        // The count precedes the values, as read expects.
        buf.putInt(value.size)
        value.iterator().forEach {
            FfiConverterTypeValue.write(it, buf)
        }
    }
}
