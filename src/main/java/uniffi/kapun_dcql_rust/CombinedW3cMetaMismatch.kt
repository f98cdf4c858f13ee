/*
 * Why a W3c credential's metadata did not match the query's meta: the credential types asked for and the credential's types.
 */
package uniffi.kapun_dcql_rust

import kotlinx.serialization.Serializable

@Serializable
data class CombinedW3cMetaMismatch (
    val `expectedCredentialTypes`: List<kotlin.String>,
    val `actualCredentialTypes`: List<kotlin.String>
) {
    companion object
}
