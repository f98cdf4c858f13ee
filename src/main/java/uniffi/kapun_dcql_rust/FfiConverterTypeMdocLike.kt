/*
 * Converts MdocLike values to and from 64-bit handles and uses the handle's parity to pick which
 * side holds the object.
 */
package uniffi.kapun_dcql_rust

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverter
import uniffi.runtime.UniffiHandleMap

public object FfiConverterTypeMdocLike: FfiConverter<MdocLike, Long> {
    /**
     * Holds MdocLike objects implemented on this side while their handles are out; lower inserts
     * them and lift removes them.
     */
    internal val handleMap = UniffiHandleMap<MdocLike>()

    override fun lower(value: MdocLike): Long {
        if (value is MdocLikeImpl) {
            return value.uniffiCloneHandle()
        } else {
            // Any implementation other than MdocLikeImpl is registered here, so the other side can
            // refer to it by handle.
            return handleMap.insert(value)
        }
    }

    override fun lift(value: Long): MdocLike {
        // Even handles come from Rust, odd ones from the local handle map
        if ((value and 1L) == 0L) {
            return MdocLikeImpl(UniffiWithHandle, value)
        } else {
            // Lifting an odd handle takes its entry out, so the map keeps a value only until it
            // comes back.
            return handleMap.remove(value)
        }
    }

    override fun read(buf: ByteBuffer): MdocLike {
        // The Long type does not need read alignment.
        return lift(buf.getLong())
    }

    override fun allocationSize(value: MdocLike) = 8UL

    override fun write(value: MdocLike, buf: ByteBuffer) {
        // The Long type does not need write alignment.
        buf.putLong(lower(value))
    }
}
