/*
 * Serializes the four Meta variants through a byte buffer as a 4-byte tag followed by one field.
 * The tags are 1 IsoMdoc, 2 SdjwtVc, 3 W3c and 4 LdpVc. The numbering in read must match write,
 * and allocationSize must count the same bytes so a buffer sized from it fits write's output.
 * IsoMdoc carries one string, SdjwtVc and W3c a list of strings, and LdpVc a list of string lists,
 * each handled by the matching string or sequence converter.
 */
package uniffi.kapun_dcql_rust

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverterRustBuffer
import uniffi.runtime.FfiConverterString

public object FfiConverterTypeMeta: FfiConverterRustBuffer<Meta> {
    override fun read(buf: ByteBuffer): Meta {
        // An unknown tag, including 0 or anything above 4, throws before any field bytes are
        // consumed.
        return when(buf.getInt()) {
            1 -> Meta.IsoMdoc(
                FfiConverterString.read(buf),
                )
            // SdjwtVc and W3c use the same payload encoding, so only the tag tells them apart;
            // changing one tag number in just one place would turn one variant into the other on
            // read.
            2 -> Meta.SdjwtVc(
                FfiConverterSequenceString.read(buf),
                )
            3 -> Meta.W3c(
                FfiConverterSequenceString.read(buf),
                )
            4 -> Meta.LdpVc(
                FfiConverterSequenceSequenceString.read(buf),
                )
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    /**
     * Each branch adds 4 for the tag to its field's size. For example, an LdpVc whose nested list
     * needs 20 bytes reports 24.
     */
    override fun allocationSize(value: Meta): ULong {
        return when(value) {
            is Meta.IsoMdoc -> {
                 // Add the size for the Int that specifies the variant plus the size needed for all fields
                (
                    4UL
                    + FfiConverterString.allocationSize(value.`doctypeValue`)
                )
            }
            is Meta.SdjwtVc -> {
                 // Add the size for the Int that specifies the variant plus the size needed for all fields
                (
                    4UL
                    + FfiConverterSequenceString.allocationSize(value.`vctValues`)
                )
            }
            is Meta.W3c -> {
                 // Add the size for the Int that specifies the variant plus the size needed for all fields
                (
                    4UL
                    + FfiConverterSequenceString.allocationSize(value.`credentialTypes`)
                )
            }
            is Meta.LdpVc -> {
                 // Add the size for the Int that specifies the variant plus the size needed for all fields
                (
                    4UL
                    + FfiConverterSequenceSequenceString.allocationSize(value.`typeValues`)
                )
            }
        }
    }

    /**
     * Each branch writes its tag before its field, matching the order read expects.
     */
    override fun write(value: Meta, buf: ByteBuffer) {
        when(value) {
            is Meta.IsoMdoc -> {
                buf.putInt(1)
                FfiConverterString.write(value.`doctypeValue`, buf)
                Unit
            }
            is Meta.SdjwtVc -> {
                buf.putInt(2)
                FfiConverterSequenceString.write(value.`vctValues`, buf)
                Unit
            }
            is Meta.W3c -> {
                buf.putInt(3)
                FfiConverterSequenceString.write(value.`credentialTypes`, buf)
                Unit
            }
            is Meta.LdpVc -> {
                buf.putInt(4)
                FfiConverterSequenceSequenceString.write(value.`typeValues`, buf)
                Unit
            }
        }.let { /* this makes the `when` an expression, which ensures it is exhaustive */ }
    }


}
