/*
 * Passes CredentialLike objects across the FFI as 64-bit handles instead of copying their data. A
 * Rust-backed CredentialLikeImpl sends a cloned handle, while any other implementation is
 * registered in handleMap and sent as the handle it gets there. lift uses the handle's low bit to
 * tell the two cases apart.
 */
package uniffi.kapun_dcql_rust

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverter
import uniffi.runtime.UniffiHandleMap

public object FfiConverterTypeCredentialLike: FfiConverter<CredentialLike, Long> {
    internal val handleMap = UniffiHandleMap<CredentialLike>()

    override fun lower(value: CredentialLike): Long {
        if (value is CredentialLikeImpl) {
            return value.uniffiCloneHandle()
        }
        return handleMap.insert(obj = value)
    }

    override fun lift(value: Long): CredentialLike {
        // Handles with the low bit clear belong to Rust; others to the local handle map
        if ((value and 1L) == 0L) {
            return CredentialLikeImpl(UniffiWithHandle, value)
        }

        return handleMap.remove(handle = value)
    }

    override fun read(buf: ByteBuffer): CredentialLike {
        return lift(buf.getLong())
    }

    override fun allocationSize(value: CredentialLike) = 8UL

    override fun write(value: CredentialLike, buf: ByteBuffer) {
        buf.putLong(lower(value))
    }
}
