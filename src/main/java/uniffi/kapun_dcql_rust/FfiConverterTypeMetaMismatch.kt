/*
 * Serializes MetaMismatch values to and from a ByteBuffer as a 4-byte tag followed by the
 * variant's payload. The three methods share one tag numbering: 1 SdJwt, 2 Mdoc, 3 Bbs, 4 W3c, 5
 * Ldp and 6 Other. Each payload goes to the matching Combined…MetaMismatch converter, which reads
 * or writes from the same buffer position. allocationSize reports the byte count that write will
 * use for the same value.
 */
package uniffi.kapun_dcql_rust

import java.nio.ByteBuffer

import uniffi.runtime.FfiConverterRustBuffer

object FfiConverterTypeMetaMismatch : FfiConverterRustBuffer<MetaMismatch> {
    override fun read(buf: ByteBuffer): MetaMismatch {
        // The tag is read first, which leaves the buffer position at the start of the payload that
        // the nested converter then consumes.
        return when(buf.getInt()) {
            1 -> MetaMismatch.SdJwtMetaMismatch(
                FfiConverterTypeCombinedSdJwtMetaMismatch.read(buf),
                )
            2 -> MetaMismatch.MdocMetaMismatch(
                FfiConverterTypeCombinedMdocMetaMismatch.read(buf),
                )
            3 -> MetaMismatch.BbsMetaMismatch(
                FfiConverterTypeCombinedBbsMetaMismatch.read(buf),
                )
            4 -> MetaMismatch.W3cMetaMismatch(
                FfiConverterTypeCombinedW3CMetaMismatch.read(buf),
                )
            5 -> MetaMismatch.LdpMetaMismatch(
                FfiConverterTypeCombinedLdpMetaMismatch.read(buf),
                )
            // Other carries no payload, so nothing beyond its tag is read.
            6 -> MetaMismatch.Other
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    /**
     * The size is the 4-byte tag plus the nested payload size. An Other value, for example, needs
     * exactly 4 bytes.
     */
    override fun allocationSize(value: MetaMismatch): ULong = when(value) {
        is MetaMismatch.SdJwtMetaMismatch -> {
            (4UL
            + FfiConverterTypeCombinedSdJwtMetaMismatch.allocationSize(value.v1)
            )
        }
        is MetaMismatch.MdocMetaMismatch -> {
            (4UL
            + FfiConverterTypeCombinedMdocMetaMismatch.allocationSize(value.v1)
            )
        }
        is MetaMismatch.BbsMetaMismatch -> {
            (4UL
            + FfiConverterTypeCombinedBbsMetaMismatch.allocationSize(value.v1)
            )
        }
        is MetaMismatch.W3cMetaMismatch -> {
            (4UL
            + FfiConverterTypeCombinedW3CMetaMismatch.allocationSize(value.v1)
            )
        }
        is MetaMismatch.LdpMetaMismatch -> {
            (4UL
            + FfiConverterTypeCombinedLdpMetaMismatch.allocationSize(value.v1)
            )
        }
        is MetaMismatch.Other -> 4UL
    }

    override fun write(value: MetaMismatch, buf: ByteBuffer) {
        when(value) {
            is MetaMismatch.SdJwtMetaMismatch -> {
                // The tag goes before the payload, in the order read expects. These numbers must
                // stay in step with read's cases, or values will decode as the wrong variant.
                buf.putInt(1)
                FfiConverterTypeCombinedSdJwtMetaMismatch.write(value.v1, buf)
                Unit
            }
            is MetaMismatch.MdocMetaMismatch -> {
                buf.putInt(2)
                FfiConverterTypeCombinedMdocMetaMismatch.write(value.v1, buf)
                Unit
            }
            is MetaMismatch.BbsMetaMismatch -> {
                buf.putInt(3)
                FfiConverterTypeCombinedBbsMetaMismatch.write(value.v1, buf)
                Unit
            }
            is MetaMismatch.W3cMetaMismatch -> {
                buf.putInt(4)
                FfiConverterTypeCombinedW3CMetaMismatch.write(value.v1, buf)
                Unit
            }
            is MetaMismatch.LdpMetaMismatch -> {
                buf.putInt(5)
                FfiConverterTypeCombinedLdpMetaMismatch.write(value.v1, buf)
                Unit
            }
            is MetaMismatch.Other -> {
                // Other writes only its tag, which matches its 4-byte allocationSize.
                buf.putInt(6)
                Unit
            }
        }.let { /* this makes the `when` an expression, which ensures it is exhaustive */ }
    }


}
