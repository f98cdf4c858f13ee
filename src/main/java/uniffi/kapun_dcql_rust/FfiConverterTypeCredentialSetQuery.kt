/*
 * Converts a CredentialSetQuery to and from a byte buffer as three fields in a fixed order: the
 * nested option strings, the required flag, then the optional purpose value. read, write and
 * allocationSize must keep that same order, because nothing in the buffer marks where one field
 * ends.
 */
package uniffi.kapun_dcql_rust

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverterBoolean
import uniffi.runtime.FfiConverterRustBuffer

public object FfiConverterTypeCredentialSetQuery: FfiConverterRustBuffer<CredentialSetQuery> {
    override fun read(buf: ByteBuffer): CredentialSetQuery {
        return CredentialSetQuery(
            FfiConverterSequenceSequenceString.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterOptionalTypeValue.read(buf),
        )
    }

    override fun allocationSize(value: CredentialSetQuery) = (
            FfiConverterSequenceSequenceString.allocationSize(value.options) +
            FfiConverterBoolean.allocationSize(value.required) +
            FfiConverterOptionalTypeValue.allocationSize(value.purpose)
    )

    /**
     * Swapping any two of these writes would make read hand bytes to the wrong converter.
     */
    override fun write(value: CredentialSetQuery, buf: ByteBuffer) {
            FfiConverterSequenceSequenceString.write(value.options, buf)
            FfiConverterBoolean.write(value.required, buf)
            FfiConverterOptionalTypeValue.write(value.purpose, buf)
    }
}
