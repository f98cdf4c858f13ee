/*
 * A whole DCQL query: its credential queries and, optionally, the credential sets that combine them.
 */
package uniffi.kapun_dcql_rust

data class DcqlQuery (
    val `credentials`: List<CredentialQuery>?,
    val `credentialSets`: List<CredentialSetQuery>? = null
) {
    companion object
}
