/*
 * Serializes a DcqlMatchResponse as its options followed by its mismatches.
 */
package uniffi.kapun_dcql_rust

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverterRustBuffer

public object FfiConverterTypeDcqlMatchResponse: FfiConverterRustBuffer<DcqlMatchResponse> {
    override fun read(buf: ByteBuffer): DcqlMatchResponse {
        // The constructor arguments are read in declaration order, options first. The two
        // converters therefore consume their bytes in turn from the same buffer.
        return DcqlMatchResponse(
            FfiConverterSequenceTypeCredentialSetOption.read(buf),
            FfiConverterSequenceTypeDcqlQueryMismatch.read(buf),
        )
    }

    /**
     * The sum of the two list sizes. Read, write and this method must agree field by field.
     */
    override fun allocationSize(value: DcqlMatchResponse) = (
            FfiConverterSequenceTypeCredentialSetOption.allocationSize(value.options) +
            FfiConverterSequenceTypeDcqlQueryMismatch.allocationSize(value.mismatches)
    )

    /**
     * Writes options first, which is the order read expects.
     */
    override fun write(value: DcqlMatchResponse, buf: ByteBuffer) {
        FfiConverterSequenceTypeCredentialSetOption.write(value.options, buf)
        FfiConverterSequenceTypeDcqlQueryMismatch.write(value.mismatches, buf)
    }
}
