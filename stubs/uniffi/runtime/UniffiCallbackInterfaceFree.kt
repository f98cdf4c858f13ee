/*
 * Replacement for the uniffi.runtime package (not served here): the vtable slot native code calls
 * to release a Kotlin object's handle.
 */
package uniffi.runtime

import com.sun.jna.Callback

interface UniffiCallbackInterfaceFree : Callback {
    fun callback(handle: Long)
}
