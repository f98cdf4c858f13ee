/*
 * Why a Bbs credential's metadata did not match the query's meta: the credential types asked for and the credential's types.
 */
package uniffi.kapun_dcql_rust

import kotlinx.serialization.Serializable

@Serializable
data class CombinedBbsMetaMismatch (
    val `expectedBbsTypes`: List<kotlin.String>,
    val `actualBbsTypes`: List<kotlin.String>
) {
    companion object
}
