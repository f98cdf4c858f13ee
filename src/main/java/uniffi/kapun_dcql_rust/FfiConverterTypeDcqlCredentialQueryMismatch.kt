/*
 * Serializes a DcqlCredentialQueryMismatch as a 4-byte tag, 1 FormatMismatch, 2 MetaMismatched,
 * 3 TrustedAuthorityMismatch, 4 ClaimsMismatch, followed by the variant's field if it has one.
 */
package uniffi.kapun_dcql_rust

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverterRustBuffer

public object FfiConverterTypeDcqlCredentialQueryMismatch: FfiConverterRustBuffer<DcqlCredentialQueryMismatch> {
    override fun read(buf: ByteBuffer): DcqlCredentialQueryMismatch {
        // The 4-byte int tag is read first. It picks the variant and, for tags 2 and 4, the
        // converter that reads the payload that follows. Any other tag throws RuntimeException
        // after the tag has already been consumed.
        return when(buf.getInt()) {
            // FormatMismatch and TrustedAuthorityMismatch are objects with no payload, so the tag
            // alone restores them.
            1 -> DcqlCredentialQueryMismatch.FormatMismatch
            2 -> DcqlCredentialQueryMismatch.MetaMismatched(FfiConverterTypeMetaMismatch.read(buf))
            3 -> DcqlCredentialQueryMismatch.TrustedAuthorityMismatch
            4 -> DcqlCredentialQueryMismatch.ClaimsMismatch(FfiConverterSequenceTypeDcqlClaimQueryMismatch.read(buf))
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    /**
     * Every variant costs the 4-byte tag plus its payload. FormatMismatch and
     * TrustedAuthorityMismatch take exactly 4 bytes, MetaMismatched adds the MetaMismatch size,
     * and ClaimsMismatch adds the size of its claim-mismatch list.
     */
    override fun allocationSize(value: DcqlCredentialQueryMismatch): ULong = 4UL + when(value) {
        is DcqlCredentialQueryMismatch.FormatMismatch -> 0UL
        is DcqlCredentialQueryMismatch.MetaMismatched -> FfiConverterTypeMetaMismatch.allocationSize(value.v1)
        is DcqlCredentialQueryMismatch.TrustedAuthorityMismatch -> 0UL
        is DcqlCredentialQueryMismatch.ClaimsMismatch -> FfiConverterSequenceTypeDcqlClaimQueryMismatch.allocationSize(value.v1)
    }

    override fun write(value: DcqlCredentialQueryMismatch, buf: ByteBuffer) {
        when(value) {
            is DcqlCredentialQueryMismatch.FormatMismatch -> buf.putInt(1)
            is DcqlCredentialQueryMismatch.MetaMismatched -> {
                // The tag must come before the payload because read takes the int first.
                buf.putInt(2)
                FfiConverterTypeMetaMismatch.write(value.v1, buf)
            }
            is DcqlCredentialQueryMismatch.TrustedAuthorityMismatch -> buf.putInt(3)
            is DcqlCredentialQueryMismatch.ClaimsMismatch -> {
                // Writes tag 4 and then the list of claim mismatches. The tag numbers here must
                // stay equal to those in read.
                buf.putInt(4)
                FfiConverterSequenceTypeDcqlClaimQueryMismatch.write(value.v1, buf)
            }
        }
    }
}
