/*
 * Interface for reading a credential generically, with body and selector results given as Value
 * and metadata checked against a nullable Meta.
 */
package uniffi.kapun_dcql_rust

import uniffi.kapun_credential_core_rust.Selector
import uniffi.kapun_util_rust.Value

interface CredentialLike {
    
    fun `getBody`(): Value
    
    fun `serialize`(): kotlin.String
    
    fun `formatSpecifiers`(): List<kotlin.String>
    
    fun `matchesMeta`(`meta`: Meta?): MetaMismatch?
    
    fun `get`(`selector`: Selector): List<Value>?
    
    
    companion object
}
