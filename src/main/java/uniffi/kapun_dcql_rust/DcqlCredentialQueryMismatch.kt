/*
 * Which check of a credential query a credential failed: its format, its meta (with the
 * credential's MetaMismatch), its trusted authorities, or its claims (with each claim's mismatch).
 */
package uniffi.kapun_dcql_rust

sealed class DcqlCredentialQueryMismatch {
    object FormatMismatch : DcqlCredentialQueryMismatch()

    data class MetaMismatched(val v1: MetaMismatch) : DcqlCredentialQueryMismatch()

    object TrustedAuthorityMismatch : DcqlCredentialQueryMismatch()

    data class ClaimsMismatch(val v1: List<DcqlClaimQueryMismatch>) : DcqlCredentialQueryMismatch()
}
