/*
 * Serializes a PointerPart as a 4-byte tag, 1 String, 2 Index, 3 Null, followed by the variant's
 * field: the key string, or the index as 8 bytes.
 */
package uniffi.kapun_dcql_rust

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverterRustBuffer
import uniffi.runtime.FfiConverterString

public object FfiConverterTypePointerPart: FfiConverterRustBuffer<PointerPart> {
    override fun read(buf: ByteBuffer): PointerPart {
        return when(buf.getInt()) {
            1 -> PointerPart.String(FfiConverterString.read(buf))
            // The 8 bytes are read as a signed Long and turned back into ULong, so an index above
            // Long.MAX_VALUE survives the round trip. For example, ULong 2^63 is written as
            // Long.MIN_VALUE and read back as 2^63.
            2 -> PointerPart.Index(buf.getLong().toULong())
            3 -> PointerPart.Null
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    /**
     * Each size includes the 4-byte tag. String is 4 plus the string's size, Index is 4 + 8 = 12,
     * and Null is just 4.
     */
    override fun allocationSize(value: PointerPart): ULong = when(value) {
        is PointerPart.String -> 4UL + FfiConverterString.allocationSize(value.v1)
        is PointerPart.Index -> 12UL
        is PointerPart.Null -> 4UL
    }

    override fun write(value: PointerPart, buf: ByteBuffer) {
        when(value) {
            is PointerPart.String -> {
                buf.putInt(1)
                FfiConverterString.write(value.v1, buf)
            }
            is PointerPart.Index -> {
                buf.putInt(2)
                // toLong keeps the bit pattern unchanged, matching the toULong in read.
                buf.putLong(value.v1.toLong())
            }
            is PointerPart.Null -> buf.putInt(3)
        }
    }
}
