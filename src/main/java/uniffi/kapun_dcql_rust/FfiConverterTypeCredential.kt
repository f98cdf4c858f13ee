/*
 * Moves the Credential sealed type into and out of a byte buffer shared with the Rust side. Each
 * value is written as a 4-byte variant tag followed by its one CredentialLike payload, which
 * FfiConverterTypeCredentialLike encodes as an 8-byte handle. The buffer carries no other type
 * information, so read, allocationSize and write must agree on the tag numbers and field order.
 */
package uniffi.kapun_dcql_rust

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverterRustBuffer

public object FfiConverterTypeCredential : FfiConverterRustBuffer<Credential> {
    override fun read(buf: ByteBuffer): Credential {
        // The tag is read first and picks the variant to build; whatever the variant, the data
        // after it is always one CredentialLike handle.
        return when(buf.getInt()) {
            // Tags 1 to 6 follow declaration order, and write uses the same numbers, so changing
            // only one side would decode credentials as the wrong variant.
            1 -> Credential.SdJwtCredential(
                FfiConverterTypeCredentialLike.read(buf),
                )
            2 -> Credential.MdocCredential(
                FfiConverterTypeCredentialLike.read(buf),
                )
            3 -> Credential.BbsCredential(
                FfiConverterTypeCredentialLike.read(buf),
                )
            4 -> Credential.W3cCredential(
                FfiConverterTypeCredentialLike.read(buf),
                )
            5 -> Credential.OpenBadge303Credential(
                FfiConverterTypeCredentialLike.read(buf),
                )
            // Any tag outside 1..6 reaches the else branch and throws a RuntimeException before
            // any payload is read.
            6 -> Credential.Other(
                FfiConverterTypeCredentialLike.read(buf),
                )
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    /**
     * Every variant costs the same: 4 bytes for the tag plus 8 for the handle. For example, a
     * MdocCredential needs 12 bytes.
     */
    override fun allocationSize(value: Credential): ULong = when(value) {
        is Credential.SdJwtCredential -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterTypeCredentialLike.allocationSize(value.v1)
            )
        }
        is Credential.MdocCredential -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterTypeCredentialLike.allocationSize(value.v1)
            )
        }
        is Credential.BbsCredential -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterTypeCredentialLike.allocationSize(value.v1)
            )
        }
        is Credential.W3cCredential -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterTypeCredentialLike.allocationSize(value.v1)
            )
        }
        is Credential.OpenBadge303Credential -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterTypeCredentialLike.allocationSize(value.v1)
            )
        }
        is Credential.Other -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterTypeCredentialLike.allocationSize(value.v1)
            )
        }
    }

    override fun write(value: Credential, buf: ByteBuffer) {
        // Writes the tag, then lowers the wrapped CredentialLike, which puts a new handle into the
        // buffer each time.
        when(value) {
            is Credential.SdJwtCredential -> {
                // Tag 1 must match the 1 -> SdJwtCredential branch in read.
                buf.putInt(1)
                FfiConverterTypeCredentialLike.write(value.v1, buf)
                Unit
            }
            is Credential.MdocCredential -> {
                buf.putInt(2)
                FfiConverterTypeCredentialLike.write(value.v1, buf)
                Unit
            }
            is Credential.BbsCredential -> {
                buf.putInt(3)
                FfiConverterTypeCredentialLike.write(value.v1, buf)
                Unit
            }
            is Credential.W3cCredential -> {
                buf.putInt(4)
                FfiConverterTypeCredentialLike.write(value.v1, buf)
                Unit
            }
            is Credential.OpenBadge303Credential -> {
                buf.putInt(5)
                FfiConverterTypeCredentialLike.write(value.v1, buf)
                Unit
            }
            is Credential.Other -> {
                // Other takes tag 6, the highest value read accepts.
                buf.putInt(6)
                FfiConverterTypeCredentialLike.write(value.v1, buf)
                Unit
            }
        }
    }
}
