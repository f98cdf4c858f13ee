/*
 * Serializes a nullable list of CredentialSetQuery as a tag byte. Only when the tag is nonzero
 * does the sequence encoding from FfiConverterSequenceTypeCredentialSetQuery follow it.
 */
package uniffi.kapun_dcql_rust

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverterRustBuffer

public object FfiConverterOptionalSequenceTypeCredentialSetQuery: 
    FfiConverterRustBuffer<List<CredentialSetQuery>?> {
    override fun read(buf: ByteBuffer): List<CredentialSetQuery>? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterSequenceTypeCredentialSetQuery.read(buf)
    }

    override fun allocationSize(value: List<CredentialSetQuery>?): ULong {
        if (value == null) {
            return 1UL
        } else {
            // The extra byte is the tag. An empty non-null list still costs 1 plus the sequence
            // converter's size, while null costs exactly 1.
            return 1UL + FfiConverterSequenceTypeCredentialSetQuery.allocationSize(value)
        }
    }

    override fun write(value: List<CredentialSetQuery>?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterSequenceTypeCredentialSetQuery.write(value, buf)
        }
    }
}
