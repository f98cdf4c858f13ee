/*
 * One matching credential and the claims queries it satisfies.
 */
package uniffi.kapun_dcql_rust

data class Disclosure (
    val `credential`: Credential,
    val `claimsQueries`: List<ClaimsQuery>
) : Disposable {
    override fun destroy() {
        Disposable.destroy(`credential`)
    }

    companion object
}
