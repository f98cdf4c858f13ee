/*
 * Handles a nullable list of Value from uniffi.kapun_util_rust. A zero byte stands for null, and a
 * one byte comes before the list written by FfiConverterSequenceTypeValue.
 */
package uniffi.kapun_dcql_rust

import uniffi.kapun_util_rust.Value
import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverterRustBuffer

public object FfiConverterOptionalSequenceTypeValue: 
    FfiConverterRustBuffer<List<Value>?> {
    override fun read(buf: ByteBuffer): List<Value>? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterSequenceTypeValue.read(buf)
    }

    override fun allocationSize(value: List<Value>?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterSequenceTypeValue.allocationSize(value)
        }
    }

    override fun write(value: List<Value>?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            // The tag must come before the list so read can check it first and stop after one byte
            // on null.
            buf.put(1)
            FfiConverterSequenceTypeValue.write(value, buf)
        }
    }
}
