/*
 * Passes a KmpPointer across the boundary as a 64-bit handle. lower sends the value from
 * uniffiCloneHandle, lift wraps a received handle in a new KmpPointer, and buffer read and write
 * store that handle in a fixed 8 bytes.
 */
package uniffi.kapun_dcql_rust

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverter

public object FfiConverterTypeKmpPointer: FfiConverter<KmpPointer, Long> {
    override fun lower(value: KmpPointer): Long {
        return value.uniffiCloneHandle()
    }

    override fun lift(value: Long): KmpPointer {
        return KmpPointer(UniffiWithHandle, value)
    }

    override fun read(buf: ByteBuffer): KmpPointer {
        // The Long type does not need read alignment.
        return lift(buf.getLong())
    }

    override fun allocationSize(value: KmpPointer) = 8UL

    override fun write(value: KmpPointer, buf: ByteBuffer) {
        // The Long type does not need write alignment.
        buf.putLong(lower(value))
    }
}
