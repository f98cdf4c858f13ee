/*
 * Sends CredentialParser objects across the FFI as 64-bit handles. A Rust-backed
 * CredentialParserImpl passes a cloned handle, and any other implementation is stored in handleMap
 * under a new handle. lift checks the low bit to decide which case a handle belongs to.
 */
package uniffi.kapun_dcql_rust

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverter
import uniffi.runtime.UniffiHandleMap

public object FfiConverterTypeCredentialParser: FfiConverter<CredentialParser, Long> {
    internal val handleMap = UniffiHandleMap<CredentialParser>()

    override fun lower(value: CredentialParser): Long {
        if (value is CredentialParserImpl) {
            return value.uniffiCloneHandle()
        }
        return handleMap.insert(obj = value)
    }

    override fun lift(value: Long): CredentialParser {
        // Handles with the low bit clear belong to Rust; others to the local handle map
        if ((value and 1L) == 0L) {
            return CredentialParserImpl(UniffiWithHandle, value)
        }

        // A handle with the low bit set is taken out of handleMap, which returns the object that
        // lower registered.
        return handleMap.remove(handle = value)
    }

    override fun read(buf: ByteBuffer): CredentialParser {
        return lift(buf.getLong())
    }

    override fun allocationSize(value: CredentialParser) = 8UL

    override fun write(value: CredentialParser, buf: ByteBuffer) {
        buf.putLong(lower(value))
    }
}
