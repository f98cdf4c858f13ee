/*
 * A DCQL claims query: an optional id, the path to the claim, and optional values it must equal.
 */
package uniffi.kapun_dcql_rust

import uniffi.kapun_util_rust.Value

data class ClaimsQuery (
    val `id`: kotlin.String?,
    val `path`: List<PointerPart>,
    val `values`: List<Value>? = null
) {
    companion object
}
