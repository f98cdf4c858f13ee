/*
 * Why a SdJwt credential's metadata did not match the query's meta: the vct values asked for and the credential's vct.
 */
package uniffi.kapun_dcql_rust

import kotlinx.serialization.Serializable

@Serializable
data class CombinedSdJwtMetaMismatch (
    val `expectedVctValues`: List<kotlin.String>,
    val `actualVct`: kotlin.String
) {
    companion object
}
