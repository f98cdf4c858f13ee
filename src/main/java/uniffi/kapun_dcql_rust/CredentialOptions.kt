/*
 * Holds a list of Disclosure options, and destroy hands the whole list to Disposable.destroy.
 */
package uniffi.kapun_dcql_rust

data class CredentialOptions (
    val `options`: List<Disclosure>
) : Disposable {
    override fun destroy() {
        Disposable.destroy(
            `options`
        )
    }

    override fun close() {
        super<Disposable>.close()
    }
    companion object
}
