/*
 * The credentials that answer one credential query (by its id), each with the claims to disclose.
 */
package uniffi.kapun_dcql_rust

data class SetOption (
    val `id`: kotlin.String,
    val `options`: List<Disclosure>
) : Disposable {
    override fun destroy() {
        Disposable.destroy(`options`)
    }

    companion object
}
