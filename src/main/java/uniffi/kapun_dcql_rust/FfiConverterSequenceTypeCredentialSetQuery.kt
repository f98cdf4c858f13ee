/*
 * Serializes a List<CredentialSetQuery> as a 4-byte element count followed by each element encoded by FfiConverterTypeCredentialSetQuery.
 */
package uniffi.kapun_dcql_rust

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverterRustBuffer

public object FfiConverterSequenceTypeCredentialSetQuery: FfiConverterRustBuffer<List<CredentialSetQuery>> {
    override fun read(buf: ByteBuffer): List<CredentialSetQuery> {
        // The count is a signed 32-bit Int. A negative value makes the List constructor throw.
        val len = buf.getInt()
        // List builds elements in index order, and each read advances buf. Elements therefore come
        // back in the order write sent them.
        return List<CredentialSetQuery>(len) {
            FfiConverterTypeCredentialSetQuery.read(buf)
        }
    }

    override fun allocationSize(value: List<CredentialSetQuery>): ULong {
        val sizeForLength = 4uL
        // An empty list takes 4 bytes. Two queries of 20 bytes each take 4 + 40 = 44.
        val sizeForItems = value.map { FfiConverterTypeCredentialSetQuery.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<CredentialSetQuery>, buf: ByteBuffer) {
        // The count goes first because read needs it before the first element.
        buf.putInt(value.size)
        value.iterator().forEach {
            FfiConverterTypeCredentialSetQuery.write(it, buf)
        }
    }
}
