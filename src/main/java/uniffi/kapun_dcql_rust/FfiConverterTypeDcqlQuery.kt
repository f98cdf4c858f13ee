/*
 * Serializes a DcqlQuery as its optional credential queries followed by its optional credential sets.
 */
package uniffi.kapun_dcql_rust

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverterRustBuffer

public object FfiConverterTypeDcqlQuery: FfiConverterRustBuffer<DcqlQuery> {
    override fun read(buf: ByteBuffer): DcqlQuery {
        // Both fields go through Optional converters, so either may be null and comes back null
        // after a round trip.
        return DcqlQuery(
            FfiConverterOptionalSequenceTypeCredentialQuery.read(buf),
            FfiConverterOptionalSequenceTypeCredentialSetQuery.read(buf),
        )
    }

    /**
     * The sum of the two optional sizes. A null field still counts whatever size the optional
     * converter reports for it.
     */
    override fun allocationSize(value: DcqlQuery) = (
            FfiConverterOptionalSequenceTypeCredentialQuery.allocationSize(value.credentials) +
            FfiConverterOptionalSequenceTypeCredentialSetQuery.allocationSize(value.credentialSets)
    )

    /**
     * Writes credentials before credentialSets, the order read uses.
     */
    override fun write(value: DcqlQuery, buf: ByteBuffer) {
        FfiConverterOptionalSequenceTypeCredentialQuery.write(value.credentials, buf)
        FfiConverterOptionalSequenceTypeCredentialSetQuery.write(value.credentialSets, buf)
    }
}
