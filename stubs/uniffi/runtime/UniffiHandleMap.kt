/*
 * Replacement for the uniffi.runtime package (not served here): keeps Kotlin objects that native
 * code refers to by handle. Handles are odd (1, 3, 5, ...), so they never clash with the even
 * handles of native objects.
 */
package uniffi.runtime

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

class UniffiHandleMap<T : Any> {
    private val map = ConcurrentHashMap<Long, T>()
    private val counter = AtomicLong(1)

    fun insert(obj: T): Long {
        val handle = counter.getAndAdd(2)
        map[handle] = obj
        return handle
    }

    fun get(handle: Long): T = map[handle] ?: throw RuntimeException("UniffiHandleMap.get: Invalid handle")

    fun clone(handle: Long): Long = insert(get(handle))

    fun remove(handle: Long): T = map.remove(handle) ?: throw RuntimeException("UniffiHandleMap.remove: Invalid handle")
}
