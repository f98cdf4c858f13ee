/*
 * Why part of a DCQL query found no answer: a credential set names a query id that no credential
 * query has, or a credential did not satisfy a credential query.
 */
package uniffi.kapun_dcql_rust

sealed class DcqlQueryMismatch : Disposable {
    data class CredentialQueryNotFound(val `id`: kotlin.String) : DcqlQueryMismatch() {
        override fun destroy() {}
    }

    data class UnsatisfiedCredentialQuery(
        val `queryId`: kotlin.String,
        val `credential`: Credential,
        val `reason`: DcqlCredentialQueryMismatch,
    ) : DcqlQueryMismatch() {
        override fun destroy() {
            Disposable.destroy(`credential`)
        }
    }
}
