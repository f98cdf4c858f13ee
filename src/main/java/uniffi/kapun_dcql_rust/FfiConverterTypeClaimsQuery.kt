/*
 * Serializes a ClaimsQuery as its optional id, its path and its optional values, in that order.
 */
package uniffi.kapun_dcql_rust

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverterRustBuffer

public object FfiConverterTypeClaimsQuery: FfiConverterRustBuffer<ClaimsQuery> {
    override fun read(buf: ByteBuffer): ClaimsQuery {
        // Kotlin evaluates constructor arguments left to right, so the three reads consume buf in
        // the same order write fills it: id, path, values.
        return ClaimsQuery(
            FfiConverterOptionalString.read(buf),
            FfiConverterSequenceTypePointerPart.read(buf),
            FfiConverterOptionalSequenceTypeValue.read(buf),
        )
    }

    /**
     * The total is the three field sizes added. A query with an empty path contributes 4 bytes for
     * that path, plus the sizes of its optional id and values.
     */
    override fun allocationSize(value: ClaimsQuery) = (
            FfiConverterOptionalString.allocationSize(value.id) +
            FfiConverterSequenceTypePointerPart.allocationSize(value.path) +
            FfiConverterOptionalSequenceTypeValue.allocationSize(value.values)
    )

    /**
     * This field order must stay in step with read, or every field after the first difference is
     * misread.
     */
    override fun write(value: ClaimsQuery, buf: ByteBuffer) {
        FfiConverterOptionalString.write(value.id, buf)
        FfiConverterSequenceTypePointerPart.write(value.path, buf)
        FfiConverterOptionalSequenceTypeValue.write(value.values, buf)
    }
}
