/*
 * Serializes a Value as an i32 tag (1 Null, 2 Bool, 3 Number, 4 String, 5 Array, 6 Object) and the
 * variant's fields: Bool one byte, Number an f64, String length-prefixed UTF-8, Array an i32 count
 * and the items, Object an i32 count and key/value pairs.
 */
package uniffi.kapun_util_rust

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverterBoolean
import uniffi.runtime.FfiConverterRustBuffer
import uniffi.runtime.FfiConverterString

public object FfiConverterTypeValue : FfiConverterRustBuffer<Value> {
    override fun read(buf: ByteBuffer): Value {
        // The i32 tag comes first, and it decides how many bytes follow and how they are read.
        return when (buf.getInt()) {
            1 -> Value.Null
            2 -> Value.Bool(FfiConverterBoolean.read(buf))
            3 -> Value.Number(buf.getDouble())
            4 -> Value.String(FfiConverterString.read(buf))
            // The count is read first, then that many items are read one by one through this same
            // method, so arrays nest to any depth.
            5 -> Value.Array(List(buf.getInt()) { read(buf) })
            // Within each pair the key is read before its value, which is the order write emits
            // them in. If a key repeats, associate keeps the last value.
            6 -> Value.Object(
                (0 until buf.getInt()).associate { FfiConverterString.read(buf) to read(buf) },
            )
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    /**
     * Each Value costs 4 bytes of tag plus its payload. For example, Array[Bool(true),
     * String("ab")] costs 4 + 4 (count) + (4 + 1) + (4 + 4 + 2) = 23 bytes.
     */
    override fun allocationSize(value: Value): ULong = 4UL + when (value) {
        is Value.Null -> 0UL
        is Value.Bool -> 1UL
        is Value.Number -> 8UL
        is Value.String -> FfiConverterString.allocationSize(value.v1)
        is Value.Array -> 4UL + value.v1.map { allocationSize(it) }.sum()
        is Value.Object -> 4UL + value.v1.entries.map {
            FfiConverterString.allocationSize(it.key) + allocationSize(it.value)
        }.sum()
    }

    override fun write(value: Value, buf: ByteBuffer) {
        // The bytes written must match allocationSize, because lowerIntoRustBuffer sizes the
        // buffer from it, and they must match read, which expects the same order.
        when (value) {
            is Value.Null -> buf.putInt(1)
            is Value.Bool -> {
                buf.putInt(2)
                FfiConverterBoolean.write(value.v1, buf)
            }
            is Value.Number -> {
                buf.putInt(3)
                buf.putDouble(value.v1)
            }
            is Value.String -> {
                buf.putInt(4)
                FfiConverterString.write(value.v1, buf)
            }
            is Value.Array -> {
                buf.putInt(5)
                buf.putInt(value.v1.size)
                value.v1.forEach { write(it, buf) }
            }
            is Value.Object -> {
                buf.putInt(6)
                buf.putInt(value.v1.size)
                // Entries are written in the map's iteration order, and read keeps that order when
                // it rebuilds the map with associate.
                value.v1.forEach { (key, item) ->
                    FfiConverterString.write(key, buf)
                    write(item, buf)
                }
            }
        }
    }
}
