/*
 * Keeps the Kotlin BbsLike objects that native code refers to by handle, for the free and clone
 * callbacks of the BbsLike vtable.
 */
package uniffi.kapun_dcql_rust

import uniffi.runtime.UniffiHandleMap

public object FfiConverterTypeBbsLike {
    internal val handleMap = UniffiHandleMap<BbsLike>()
}
