/*
 * Serializes a CombinedSdJwtMetaMismatch as its two fields, expectedVctValues then actualVct.
 */
package uniffi.kapun_dcql_rust

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverterRustBuffer
import uniffi.runtime.FfiConverterString

public object FfiConverterTypeCombinedSdJwtMetaMismatch: FfiConverterRustBuffer<CombinedSdJwtMetaMismatch> {
    override fun read(buf: ByteBuffer): CombinedSdJwtMetaMismatch {
        // The list of expected vct values comes first and the single actual vct second, matching
        // write below.
        return CombinedSdJwtMetaMismatch(
            FfiConverterSequenceString.read(buf),
            FfiConverterString.read(buf),
        )
    }

    /**
     * The sum of both field sizes. A field added to the record must be added here, in read and in
     * write, or the sizes will disagree with the bytes written.
     */
    override fun allocationSize(value: CombinedSdJwtMetaMismatch) = (
            FfiConverterSequenceString.allocationSize(value.expectedVctValues) +
            FfiConverterString.allocationSize(value.actualVct)
    )

    override fun write(value: CombinedSdJwtMetaMismatch, buf: ByteBuffer) {
        FfiConverterSequenceString.write(value.expectedVctValues, buf)
        FfiConverterString.write(value.actualVct, buf)
    }
}
