/*
 * Converts a CredentialSetOption to and from a byte buffer by handing each field to its own
 * converter, the optional purpose string first and then the nested list of set options.
 */
package uniffi.kapun_dcql_rust

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverterRustBuffer

public object FfiConverterTypeCredentialSetOption: FfiConverterRustBuffer<CredentialSetOption> {
    override fun read(buf: ByteBuffer): CredentialSetOption {
        return CredentialSetOption(
            FfiConverterOptionalString.read(buf),
            FfiConverterSequenceSequenceTypeSetOption.read(buf),
        )
    }

    /**
     * The size is the plain sum of the two field sizes, with no header of its own.
     */
    override fun allocationSize(value: CredentialSetOption) = (
            FfiConverterOptionalString.allocationSize(value.purpose) +
            FfiConverterSequenceSequenceTypeSetOption.allocationSize(value.setOptions)
    )

    override fun write(value: CredentialSetOption, buf: ByteBuffer) {
            FfiConverterOptionalString.write(value.purpose, buf)
            FfiConverterSequenceSequenceTypeSetOption.write(value.setOptions, buf)
    }
}
