/*
 * The answer for one credential set: its purpose and the options that can be met, each a list of
 * SetOption, one per credential query of the option.
 */
package uniffi.kapun_dcql_rust

data class CredentialSetOption (
    val `purpose`: kotlin.String?,
    val `setOptions`: List<List<SetOption>>
) : Disposable {
    override fun destroy() {
        Disposable.destroy(`setOptions`)
    }

    companion object
}
