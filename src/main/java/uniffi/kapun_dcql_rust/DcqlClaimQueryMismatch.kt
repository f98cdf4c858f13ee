/*
 * Why a claims query failed: nothing at its path, or the values found are not among those asked for.
 */
package uniffi.kapun_dcql_rust

import uniffi.kapun_util_rust.Value

sealed class DcqlClaimQueryMismatch {
    data class ClaimQueryPath(
        val `id`: kotlin.String?,
        val `path`: List<PointerPart>,
    ) : DcqlClaimQueryMismatch()

    data class ClaimQueryValues(
        val `id`: kotlin.String?,
        val `path`: List<PointerPart>,
        val `actual`: Value,
        val `values`: List<Value>,
    ) : DcqlClaimQueryMismatch()
}
