/*
 * Why a Ldp credential's metadata did not match the query's meta: the type value sets asked for and the credential's types.
 */
package uniffi.kapun_dcql_rust

import kotlinx.serialization.Serializable

@Serializable
data class CombinedLdpMetaMismatch (
    val `expectedTypeValues`: List<List<kotlin.String>>,
    val `actualTypes`: List<kotlin.String>
) {
    companion object
}
