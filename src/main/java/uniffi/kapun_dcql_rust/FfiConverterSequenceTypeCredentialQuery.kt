/*
 * Encodes and decodes a List<CredentialQuery> as an Int length prefix followed by each element
 * written by FfiConverterTypeCredentialQuery.
 */
package uniffi.kapun_dcql_rust

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverterRustBuffer

public object FfiConverterSequenceTypeCredentialQuery: FfiConverterRustBuffer<List<CredentialQuery>> {
    override fun read(buf: ByteBuffer): List<CredentialQuery> {
        // The prefix gives how many elements follow, and each is read in turn, so the buffer must
        // hold exactly what write produced, in that order.
        val len = buf.getInt()
        return List<CredentialQuery>(len) {
            FfiConverterTypeCredentialQuery.read(buf)
        }
    }

    override fun allocationSize(value: List<CredentialQuery>): ULong {
        val sizeForLength = 4uL
        val sizeForItems = value.map { FfiConverterTypeCredentialQuery.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<CredentialQuery>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.iterator().forEach {
            FfiConverterTypeCredentialQuery.write(it, buf)
        }
    }
}
