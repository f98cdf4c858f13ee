/*
 * Serializes a List<TrustedAuthority> as a 4-byte element count followed by each element encoded by FfiConverterTypeTrustedAuthority.
 */
package uniffi.kapun_dcql_rust

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverterRustBuffer

public object FfiConverterSequenceTypeTrustedAuthority: FfiConverterRustBuffer<List<TrustedAuthority>> {
    override fun read(buf: ByteBuffer): List<TrustedAuthority> {
        // The count must be read first, since List needs the size before reading any authority.
        val len = buf.getInt()
        return List<TrustedAuthority>(len) {
            // Authorities are rebuilt in their written order, so a query's trusted authorities
            // keep their order across the boundary.
            FfiConverterTypeTrustedAuthority.read(buf)
        }
    }

    override fun allocationSize(value: List<TrustedAuthority>): ULong {
        val sizeForLength = 4uL
        // An empty list takes 4 bytes. Two authorities of 25 bytes each take 54.
        val sizeForItems = value.map { FfiConverterTypeTrustedAuthority.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<TrustedAuthority>, buf: ByteBuffer) {
        // The count comes from value.size, followed by each authority in list order.
        buf.putInt(value.size)
        value.iterator().forEach {
            FfiConverterTypeTrustedAuthority.write(it, buf)
        }
    }
}
