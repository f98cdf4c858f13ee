/*
 * Maps a nullable list of CredentialQuery to a buffer as one tag byte followed by the list layout
 * of FfiConverterSequenceTypeCredentialQuery. The tag is 0 for null and 1 for present. read, write
 * and allocationSize all follow this same layout.
 */
package uniffi.kapun_dcql_rust

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverterRustBuffer

public object FfiConverterOptionalSequenceTypeCredentialQuery: 
    FfiConverterRustBuffer<List<CredentialQuery>?> {
    override fun read(buf: ByteBuffer): List<CredentialQuery>? {
        // Any nonzero tag counts as present.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterSequenceTypeCredentialQuery.read(buf)
    }

    override fun allocationSize(value: List<CredentialQuery>?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterSequenceTypeCredentialQuery.allocationSize(value)
        }
    }

    override fun write(value: List<CredentialQuery>?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterSequenceTypeCredentialQuery.write(value, buf)
        }
    }
}
