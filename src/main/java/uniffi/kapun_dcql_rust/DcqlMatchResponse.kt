/*
 * The answer of the _with_info selections: the matching options, and why the rest did not match.
 */
package uniffi.kapun_dcql_rust

data class DcqlMatchResponse (
    val `options`: List<CredentialSetOption>,
    val `mismatches`: List<DcqlQueryMismatch>
) : Disposable {
    override fun destroy() {
        Disposable.destroy(`options`, `mismatches`)
    }

    companion object
}
