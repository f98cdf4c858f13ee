/*
 * Serializes a CombinedW3cMetaMismatch as its two fields, expectedCredentialTypes then actualCredentialTypes.
 */
package uniffi.kapun_dcql_rust

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverterRustBuffer

public object FfiConverterTypeCombinedW3CMetaMismatch: FfiConverterRustBuffer<CombinedW3cMetaMismatch> {
    override fun read(buf: ByteBuffer): CombinedW3cMetaMismatch {
        // Both fields are string lists, so the bytes cannot tell them apart. The read order alone
        // maps the first list to expectedCredentialTypes.
        return CombinedW3cMetaMismatch(
            FfiConverterSequenceString.read(buf),
            FfiConverterSequenceString.read(buf),
        )
    }

    /**
     * Adds the two list sizes, each as computed by FfiConverterSequenceString.
     */
    override fun allocationSize(value: CombinedW3cMetaMismatch) = (
            FfiConverterSequenceString.allocationSize(value.expectedCredentialTypes) +
            FfiConverterSequenceString.allocationSize(value.actualCredentialTypes)
    )

    /**
     * Writes expected before actual, the order read expects. For example, expected ["A"] and
     * actual ["B"] come back unswapped only while both sides keep this order.
     */
    override fun write(value: CombinedW3cMetaMismatch, buf: ByteBuffer) {
        FfiConverterSequenceString.write(value.expectedCredentialTypes, buf)
        FfiConverterSequenceString.write(value.actualCredentialTypes, buf)
    }
}
