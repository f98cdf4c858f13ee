/*
 * A DCQL credential set: options (each a list of credential query ids), whether the set is
 * required, and an optional purpose.
 */
package uniffi.kapun_dcql_rust

import uniffi.kapun_util_rust.Value

data class CredentialSetQuery (
    val `options`: List<List<kotlin.String>>,
    val `required`: kotlin.Boolean = true,
    val `purpose`: Value? = null
) {
    companion object
}
