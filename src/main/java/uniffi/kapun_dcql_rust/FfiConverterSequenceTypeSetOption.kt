/*
 * Serializes a List<SetOption> as a 4-byte element count followed by each element encoded by FfiConverterTypeSetOption.
 */
package uniffi.kapun_dcql_rust

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverterRustBuffer

public object FfiConverterSequenceTypeSetOption: FfiConverterRustBuffer<List<SetOption>> {
    override fun read(buf: ByteBuffer): List<SetOption> {
        // A negative count makes the List constructor throw; zero yields an empty list.
        val len = buf.getInt()
        return List<SetOption>(len) {
            // Each SetOption is read from where the previous one ended.
            FfiConverterTypeSetOption.read(buf)
        }
    }

    override fun allocationSize(value: List<SetOption>): ULong {
        val sizeForLength = 4uL
        // Three set options of 10 bytes each need 4 + 30 = 34 bytes.
        val sizeForItems = value.map { FfiConverterTypeSetOption.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<SetOption>, buf: ByteBuffer) {
        // Count then elements, mirroring read.
        buf.putInt(value.size)
        value.iterator().forEach {
            FfiConverterTypeSetOption.write(it, buf)
        }
    }
}
