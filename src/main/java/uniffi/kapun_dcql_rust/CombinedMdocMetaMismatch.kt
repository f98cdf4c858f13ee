/*
 * Why a Mdoc credential's metadata did not match the query's meta: the doctype asked for and the credential's doctype.
 */
package uniffi.kapun_dcql_rust

import kotlinx.serialization.Serializable

@Serializable
data class CombinedMdocMetaMismatch (
    val `expectedDoctype`: kotlin.String,
    val `actualDoctype`: kotlin.String
) {
    companion object
}
