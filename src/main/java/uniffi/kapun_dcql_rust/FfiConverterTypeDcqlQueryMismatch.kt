/*
 * Serializes the two DcqlQueryMismatch variants through a byte buffer as a 4-byte tag followed by
 * that variant's fields. read, write and allocationSize must agree on the tag numbers and field
 * order. write emits 1 or 2 and then the fields in the order read consumes them. allocationSize
 * sums exactly those bytes, so a buffer sized from it holds write's output. Nested values are
 * passed to the string, Credential and DcqlCredentialQueryMismatch converters.
 */
package uniffi.kapun_dcql_rust

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverterRustBuffer
import uniffi.runtime.FfiConverterString

public object FfiConverterTypeDcqlQueryMismatch: FfiConverterRustBuffer<DcqlQueryMismatch> {
    override fun read(buf: ByteBuffer): DcqlQueryMismatch {
        // The tag is read first. Any other value, such as 0 or 3, throws, so a buffer out of step
        // with write's layout fails here instead of producing a half-read value.
        return when(buf.getInt()) {
            1 -> DcqlQueryMismatch.CredentialQueryNotFound(
                FfiConverterString.read(buf),
                )
            // Fields are read as query id, credential, reason, the same order write uses; swapping
            // any two would misparse everything after them.
            2 -> DcqlQueryMismatch.UnsatisfiedCredentialQuery(
                FfiConverterString.read(buf),
                FfiConverterTypeCredential.read(buf),
                FfiConverterTypeDcqlCredentialQueryMismatch.read(buf),
                )
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    override fun allocationSize(value: DcqlQueryMismatch): ULong {
        return when(value) {
            is DcqlQueryMismatch.CredentialQueryNotFound -> {
                 // Add the size for the Int that specifies the variant plus the size needed for all fields
                (
                    4UL
                    + FfiConverterString.allocationSize(value.`id`)
                )
            }
            is DcqlQueryMismatch.UnsatisfiedCredentialQuery -> {
                 // Add the size for the Int that specifies the variant plus the size needed for all fields
                (
                    4UL
                    + FfiConverterString.allocationSize(value.`queryId`)
                    + FfiConverterTypeCredential.allocationSize(value.`credential`)
                    + FfiConverterTypeDcqlCredentialQueryMismatch.allocationSize(value.`reason`)
                )
            }
        }
    }

    override fun write(value: DcqlQueryMismatch, buf: ByteBuffer) {
        when(value) {
            is DcqlQueryMismatch.CredentialQueryNotFound -> {
                buf.putInt(1)
                FfiConverterString.write(value.`id`, buf)
                Unit
            }
            is DcqlQueryMismatch.UnsatisfiedCredentialQuery -> {
                buf.putInt(2)
                FfiConverterString.write(value.`queryId`, buf)
                FfiConverterTypeCredential.write(value.`credential`, buf)
                FfiConverterTypeDcqlCredentialQueryMismatch.write(value.`reason`, buf)
                Unit
            }
        }.let { /* this makes the `when` an expression, which ensures it is exhaustive */ }
    }


}
