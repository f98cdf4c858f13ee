/*
 * Converts a CredentialQuery record to and from the buffer shared with Rust. Its eight fields are
 * laid out one after another, with no tag or length prefix of their own: two strings, then the
 * optional multiple flag, meta, trusted-authority list, holder-binding flag, claims list and claim
 * sets.
 */
package uniffi.kapun_dcql_rust

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverterRustBuffer
import uniffi.runtime.FfiConverterString

public object FfiConverterTypeCredentialQuery: FfiConverterRustBuffer<CredentialQuery> {
    override fun read(buf: ByteBuffer): CredentialQuery {
        // Fields are decoded by position, so the argument order here must match the order write
        // uses and the order of the CredentialQuery constructor's parameters.
        return CredentialQuery(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterOptionalBoolean.read(buf),
            FfiConverterOptionalTypeMeta.read(buf),
            FfiConverterOptionalSequenceTypeTrustedAuthority.read(buf),
            FfiConverterOptionalBoolean.read(buf),
            FfiConverterOptionalSequenceTypeClaimsQuery.read(buf),
            FfiConverterOptionalSequenceSequenceString.read(buf),
        )
    }

    /**
     * The size is the sum of each field's converter size, so the total changes with string lengths
     * and with which optional fields are present.
     */
    override fun allocationSize(value: CredentialQuery) = (
            FfiConverterString.allocationSize(value.id)
            + FfiConverterString.allocationSize(value.format)
            + FfiConverterOptionalBoolean.allocationSize(value.multiple)
            + FfiConverterOptionalTypeMeta.allocationSize(value.meta)
            + FfiConverterOptionalSequenceTypeTrustedAuthority.allocationSize(value.trustedAuthorities)
            + FfiConverterOptionalBoolean.allocationSize(value.requireCryptographicHolderBinding)
            + FfiConverterOptionalSequenceTypeClaimsQuery.allocationSize(value.claims)
            + FfiConverterOptionalSequenceSequenceString.allocationSize(value.claimSets)
    )

    override fun write(value: CredentialQuery, buf: ByteBuffer) {
        FfiConverterString.write(value.id, buf)
        FfiConverterString.write(value.format, buf)
        FfiConverterOptionalBoolean.write(value.multiple, buf)
        FfiConverterOptionalTypeMeta.write(value.meta, buf)
        FfiConverterOptionalSequenceTypeTrustedAuthority.write(value.trustedAuthorities, buf)
        FfiConverterOptionalBoolean.write(value.requireCryptographicHolderBinding, buf)
        FfiConverterOptionalSequenceTypeClaimsQuery.write(value.claims, buf)
        FfiConverterOptionalSequenceSequenceString.write(value.claimSets, buf)
    }
}
