/*
 * Passes a Selector across the boundary as its 64-bit native handle.
 */
package uniffi.kapun_credential_core_rust

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverter

public object FfiConverterTypeSelector : FfiConverter<Selector, Long> {
    /**
     * Sends a clone of the handle, separate from the one this Selector's cleaner frees, so the
     * Selector stays usable after the call.
     */
    override fun lower(value: Selector): Long = value.uniffiCloneHandle()

    /**
     * The new Selector owns the received handle.
     */
    override fun lift(value: Long): Selector = Selector(value)

    override fun read(buf: ByteBuffer): Selector = lift(buf.getLong())

    override fun allocationSize(value: Selector) = 8UL

    override fun write(value: Selector, buf: ByteBuffer) {
        buf.putLong(lower(value))
    }
}
