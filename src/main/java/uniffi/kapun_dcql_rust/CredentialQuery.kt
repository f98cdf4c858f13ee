/*
 * One DCQL credential query: an id, the credential format, and the optional constraints a
 * credential must meet (multiple, meta, trusted authorities, holder binding, claims, claim sets).
 */
package uniffi.kapun_dcql_rust

data class CredentialQuery (
    val `id`: kotlin.String,
    val `format`: kotlin.String,
    val `multiple`: kotlin.Boolean? = null,
    val `meta`: Meta? = null,
    val `trustedAuthorities`: List<TrustedAuthority>? = null,
    val `requireCryptographicHolderBinding`: kotlin.Boolean? = null,
    val `claims`: List<ClaimsQuery>? = null,
    val `claimSets`: List<List<kotlin.String>>? = null
) {
    companion object
}
