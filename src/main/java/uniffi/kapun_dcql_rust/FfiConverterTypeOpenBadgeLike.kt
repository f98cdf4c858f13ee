/*
 * Passes OpenBadgeLike objects across the FFI as 64-bit handles. lower reuses a cloned handle for
 * OpenBadgeLikeImpl objects and otherwise stores the Kotlin object in handleMap. lift reverses
 * this, and read and write move that handle through a ByteBuffer as a Long.
 */
package uniffi.kapun_dcql_rust

import java.nio.ByteBuffer

import uniffi.runtime.FfiConverter
import uniffi.runtime.UniffiHandleMap

public object FfiConverterTypeOpenBadgeLike: FfiConverter<OpenBadgeLike, Long> {
    internal val handleMap = UniffiHandleMap<OpenBadgeLike>()

    override fun lower(value: OpenBadgeLike): Long {
        if (value is OpenBadgeLikeImpl) {
            return value.uniffiCloneHandle()
        } else {
            return handleMap.insert(value)
        }
    }

    // Even handles belong to Rust-side objects, odd ones to foreign implementations in handleMap
    override fun lift(value: Long): OpenBadgeLike {
        return if ((value and 1L) == 0L) {
            OpenBadgeLikeImpl(UniffiWithHandle, value)
        } else {
            handleMap.remove(value)
        }
    }

    override fun read(buf: ByteBuffer): OpenBadgeLike {
        return lift(buf.getLong())
    }

    /**
     * The size is always 8 bytes, the width of the Long handle.
     */
    override fun allocationSize(value: OpenBadgeLike) = 8UL

    override fun write(value: OpenBadgeLike, buf: ByteBuffer) {
        buf.putLong(lower(value))
    }
}
