/*
 * Moves a List<CredentialSetOption> through a buffer as a 4-byte count plus each option encoded by
 * FfiConverterTypeCredentialSetOption; allocationSize must match the bytes that write emits.
 */
package uniffi.kapun_dcql_rust

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverterRustBuffer

public object FfiConverterSequenceTypeCredentialSetOption: FfiConverterRustBuffer<List<CredentialSetOption>> {
    override fun read(buf: ByteBuffer): List<CredentialSetOption> {
        val len = buf.getInt()
        return List<CredentialSetOption>(len) {
            FfiConverterTypeCredentialSetOption.read(buf)
        }
    }

    override fun allocationSize(value: List<CredentialSetOption>): ULong {
        val sizeForLength = 4uL
        val sizeForItems = value.map { FfiConverterTypeCredentialSetOption.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<CredentialSetOption>, buf: ByteBuffer) {
        // Writing the size first tells read how many options to decode; an empty list writes only
        // this 0.
        buf.putInt(value.size)
        value.iterator().forEach {
            FfiConverterTypeCredentialSetOption.write(it, buf)
        }
    }
}
