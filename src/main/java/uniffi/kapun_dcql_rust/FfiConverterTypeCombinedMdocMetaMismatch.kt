/*
 * Serializes a CombinedMdocMetaMismatch as its two fields, expectedDoctype then actualDoctype.
 */
package uniffi.kapun_dcql_rust

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverterRustBuffer
import uniffi.runtime.FfiConverterString

public object FfiConverterTypeCombinedMdocMetaMismatch: FfiConverterRustBuffer<CombinedMdocMetaMismatch> {
    override fun read(buf: ByteBuffer): CombinedMdocMetaMismatch {
        // Both fields are strings, so nothing in the bytes tells them apart. The order of the two
        // reads alone decides which one becomes expectedDoctype, and it must match write.
        return CombinedMdocMetaMismatch(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
        )
    }

    /**
     * Adds the two string sizes as FfiConverterString reports them. The record adds no prefix of
     * its own.
     */
    override fun allocationSize(value: CombinedMdocMetaMismatch) = (
            FfiConverterString.allocationSize(value.expectedDoctype) +
            FfiConverterString.allocationSize(value.actualDoctype)
    )

    override fun write(value: CombinedMdocMetaMismatch, buf: ByteBuffer) {
        FfiConverterString.write(value.expectedDoctype, buf)
        FfiConverterString.write(value.actualDoctype, buf)
    }
}
