/*
 * Interface whose fromStr maps a string to a Credential or null, with id naming the parser.
 */
package uniffi.kapun_dcql_rust

interface CredentialParser {
    
    fun `id`(): kotlin.String
    
    fun `fromStr`(`credential`: kotlin.String): Credential?
    
    
    companion object
}
