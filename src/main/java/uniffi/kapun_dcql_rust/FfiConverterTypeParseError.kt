/*
 * Encodes ParseException, whose only case is Invalid, as a lone 4-byte tag of 1 with no payload.
 * read throws RuntimeException on any other tag.
 */
package uniffi.kapun_dcql_rust

import java.nio.ByteBuffer

import uniffi.runtime.FfiConverterRustBuffer

object FfiConverterTypeParseError : FfiConverterRustBuffer<ParseException> {
    override fun read(buf: ByteBuffer): ParseException {
        return when(buf.getInt()) {
            1 -> ParseException.Invalid()
            else -> throw RuntimeException("invalid error enum value, something is very wrong!!")
        }
    }

    /**
     * Invalid needs 4 bytes, which is just its tag.
     */
    override fun allocationSize(value: ParseException): ULong = when(value) {
        is ParseException.Invalid -> 4UL
    }

    override fun write(value: ParseException, buf: ByteBuffer) {
        when(value) {
            is ParseException.Invalid -> {
                buf.putInt(1)
                Unit
            }
        }.let { }
    }
}
