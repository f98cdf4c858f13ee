/*
 * Converts the DcqlClaimQueryMismatch variants to and from a byte buffer by putting a 4-byte Int
 * tag before each value, 1 for ClaimQueryPath and 2 for ClaimQueryValues, followed by that
 * variant's fields in declaration order. read picks the variant from the tag, write puts the tag
 * out, and allocationSize counts it, so all three must use the same numbering and field order.
 */
package uniffi.kapun_dcql_rust

import uniffi.kapun_util_rust.FfiConverterTypeValue
import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverterRustBuffer

public object FfiConverterTypeDcqlClaimQueryMismatch: FfiConverterRustBuffer<DcqlClaimQueryMismatch>{
    override fun read(buf: ByteBuffer): DcqlClaimQueryMismatch {
        // The tag is used up before the branch is chosen, and any tag other than 1 or 2 throws a
        // RuntimeException.
        return when(buf.getInt()) {
            1 -> DcqlClaimQueryMismatch.ClaimQueryPath(
                FfiConverterOptionalString.read(buf),
                FfiConverterSequenceTypePointerPart.read(buf),
            )
            2 -> DcqlClaimQueryMismatch.ClaimQueryValues(
                FfiConverterOptionalString.read(buf),
                FfiConverterSequenceTypePointerPart.read(buf),
                FfiConverterTypeValue.read(buf),
                FfiConverterSequenceTypeValue.read(buf),
                )
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    /**
     * For example, a ClaimQueryValues value needs 4 bytes for its tag plus the sizes of id, path,
     * actual and values.
     */
    override fun allocationSize(value: DcqlClaimQueryMismatch) = when (value) {
        is DcqlClaimQueryMismatch.ClaimQueryPath -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL + FfiConverterOptionalString.allocationSize(value.id) +
                FfiConverterSequenceTypePointerPart.allocationSize(value.path)
            )
        }
        is DcqlClaimQueryMismatch.ClaimQueryValues -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL + FfiConverterOptionalString.allocationSize(value.id) +
                FfiConverterSequenceTypePointerPart.allocationSize(value.path) +
                FfiConverterTypeValue.allocationSize(value.actual) +
                FfiConverterSequenceTypeValue.allocationSize(value.values)
            )
        }
    }

    override fun write(value: DcqlClaimQueryMismatch, buf: ByteBuffer) {
        // The trailing .let takes this when as its receiver, which makes the when an expression,
        // so the compiler requires a branch for every variant.
        when(value) {
            is DcqlClaimQueryMismatch.ClaimQueryPath -> {
                buf.putInt(1)
                FfiConverterOptionalString.write(value.id, buf)
                FfiConverterSequenceTypePointerPart.write(value.path, buf)
            }
            is DcqlClaimQueryMismatch.ClaimQueryValues -> {
                buf.putInt(2)
                FfiConverterOptionalString.write(value.id, buf)
                FfiConverterSequenceTypePointerPart.write(value.path, buf)
                FfiConverterTypeValue.write(value.actual, buf)
                FfiConverterSequenceTypeValue.write(value.values, buf)
            }
        }.let {  }
    }
}
