/*
 * Serializes a CombinedBbsMetaMismatch as its two fields, expectedBbsTypes then actualBbsTypes.
 */
package uniffi.kapun_dcql_rust

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverterRustBuffer

public object FfiConverterTypeCombinedBbsMetaMismatch: FfiConverterRustBuffer<CombinedBbsMetaMismatch> {
    override fun read(buf: ByteBuffer): CombinedBbsMetaMismatch {
        // Both fields use the same converter, so only the order tells them apart. The first list
        // read becomes expectedBbsTypes and the second becomes actualBbsTypes.
        return CombinedBbsMetaMismatch(
            FfiConverterSequenceString.read(buf),
            FfiConverterSequenceString.read(buf),
        )
    }

    /**
     * The size is the two list sizes added, with no extra bytes between the fields.
     */
    override fun allocationSize(value: CombinedBbsMetaMismatch) = (
            FfiConverterSequenceString.allocationSize(value.expectedBbsTypes) +
            FfiConverterSequenceString.allocationSize(value.actualBbsTypes)
    )

    /**
     * Written expected first, then actual, matching read. Swapping them would exchange the two
     * fields when read back.
     */
    override fun write(value: CombinedBbsMetaMismatch, buf: ByteBuffer) {
        FfiConverterSequenceString.write(value.expectedBbsTypes, buf)
        FfiConverterSequenceString.write(value.actualBbsTypes, buf)
    }
}
