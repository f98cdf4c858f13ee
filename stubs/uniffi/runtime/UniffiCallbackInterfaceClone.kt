/*
 * Replacement for the uniffi.runtime package (not served here): the vtable slot native code calls
 * to get a second handle to the same Kotlin object.
 */
package uniffi.runtime

import com.sun.jna.Callback

interface UniffiCallbackInterfaceClone : Callback {
    fun callback(handle: Long): Long
}
