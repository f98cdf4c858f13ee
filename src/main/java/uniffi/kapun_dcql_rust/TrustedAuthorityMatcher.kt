/*
 * Interface for deciding whether a credential (given by its body) comes from a trusted authority
 * of the type named by queryType; matches answers null when it cannot tell.
 */
package uniffi.kapun_dcql_rust

import uniffi.kapun_util_rust.Value

interface TrustedAuthorityMatcher {
    
    fun `id`(): kotlin.String
    
    fun `matches`(`value`: Value, `trustedAuthority`: TrustedAuthority): kotlin.Boolean?
    
    fun `queryType`(): kotlin.String
    
    
    companion object
}
