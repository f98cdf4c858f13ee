/*
 * Encodes CredentialOptions as its single field, the Disclosure sequence, so the record's bytes
 * and size are exactly those of FfiConverterSequenceTypeDisclosure, with no extra header.
 */
package uniffi.kapun_dcql_rust

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverterRustBuffer

public object FfiConverterTypeCredentialOptions: FfiConverterRustBuffer<CredentialOptions> {
    override fun read(buf: ByteBuffer): CredentialOptions {
        return CredentialOptions(
            FfiConverterSequenceTypeDisclosure.read(buf),
        )
    }

    override fun allocationSize(value: CredentialOptions) = (
            FfiConverterSequenceTypeDisclosure.allocationSize(value.options)
    )

    override fun write(value: CredentialOptions, buf: ByteBuffer) {
        FfiConverterSequenceTypeDisclosure.write(value.options, buf)
    }
}
