/*
 * Sends TrustedAuthorityMatcher objects across the FFI as 64-bit handles. A Rust-backed
 * TrustedAuthorityMatcherImpl passes a cloned handle, and any other implementation is stored in handleMap
 * under a new handle. lift checks the low bit to decide which case a handle belongs to.
 */
package uniffi.kapun_dcql_rust

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverter
import uniffi.runtime.UniffiHandleMap

public object FfiConverterTypeTrustedAuthorityMatcher: FfiConverter<TrustedAuthorityMatcher, Long> {
    internal val handleMap = UniffiHandleMap<TrustedAuthorityMatcher>()

    override fun lower(value: TrustedAuthorityMatcher): Long {
        if (value is TrustedAuthorityMatcherImpl) {
            return value.uniffiCloneHandle()
        }
        return handleMap.insert(obj = value)
    }

    override fun lift(value: Long): TrustedAuthorityMatcher {
        // Handles with the low bit clear belong to Rust; others to the local handle map
        if ((value and 1L) == 0L) {
            return TrustedAuthorityMatcherImpl(UniffiWithHandle, value)
        }

        // A handle with the low bit set is taken out of handleMap, which returns the object that
        // lower registered.
        return handleMap.remove(handle = value)
    }

    override fun read(buf: ByteBuffer): TrustedAuthorityMatcher {
        return lift(buf.getLong())
    }

    override fun allocationSize(value: TrustedAuthorityMatcher) = 8UL

    override fun write(value: TrustedAuthorityMatcher, buf: ByteBuffer) {
        buf.putLong(lower(value))
    }
}
