/*
 * A value that holds native resources; destroy releases them, and Disposable.destroy releases
 * every disposable among its arguments, looking into lists and maps.
 */
package uniffi.kapun_dcql_rust

interface Disposable : AutoCloseable {
    fun destroy()

    override fun close() = destroy()

    companion object {
        fun destroy(vararg args: Any?) {
            for (arg in args) {
                when (arg) {
                    is Disposable -> arg.destroy()
                    is Iterable<*> -> arg.forEach { destroy(it) }
                    is Map<*, *> -> arg.values.forEach { destroy(it) }
                }
            }
        }
    }
}
