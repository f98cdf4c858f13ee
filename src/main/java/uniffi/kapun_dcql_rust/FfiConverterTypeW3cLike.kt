/*
 * Keeps the Kotlin W3cLike objects that native code refers to by handle, for the free and clone
 * callbacks of the W3cLike vtable.
 */
package uniffi.kapun_dcql_rust

import uniffi.runtime.UniffiHandleMap

public object FfiConverterTypeW3cLike {
    internal val handleMap = UniffiHandleMap<W3cLike>()
}
