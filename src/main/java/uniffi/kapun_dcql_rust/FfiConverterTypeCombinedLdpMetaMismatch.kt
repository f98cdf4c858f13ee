/*
 * Serializes a CombinedLdpMetaMismatch as its two fields, expectedTypeValues then actualTypes.
 */
package uniffi.kapun_dcql_rust

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverterRustBuffer

/**
 * The two fields are written back to back with no tag or length of this record's own. So read,
 * write and allocationSize must all keep the same field order.
 */
public object FfiConverterTypeCombinedLdpMetaMismatch: FfiConverterRustBuffer<CombinedLdpMetaMismatch> {
    override fun read(buf: ByteBuffer): CombinedLdpMetaMismatch {
        // The arguments are read in declaration order, with expectedTypeValues first. Swapping the
        // two reads would decode each field from the other's bytes.
        return CombinedLdpMetaMismatch(
            FfiConverterSequenceSequenceString.read(buf),
            FfiConverterSequenceString.read(buf),
        )
    }

    /**
     * The size is just the sum of the two sequence sizes, because nothing else is written.
     */
    override fun allocationSize(value: CombinedLdpMetaMismatch) = (
            FfiConverterSequenceSequenceString.allocationSize(value.expectedTypeValues) +
            FfiConverterSequenceString.allocationSize(value.actualTypes)
    )

    override fun write(value: CombinedLdpMetaMismatch, buf: ByteBuffer) {
        FfiConverterSequenceSequenceString.write(value.expectedTypeValues, buf)
        FfiConverterSequenceString.write(value.actualTypes, buf)
    }
}
