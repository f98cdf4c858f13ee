/*
 * A DCQL trusted authority: its type (such as "aki") and the values that are trusted.
 */
package uniffi.kapun_dcql_rust

data class TrustedAuthority (
    val `type`: kotlin.String,
    val `values`: List<kotlin.String>
) {
    companion object
}
