/*
 * Models the kinds of metadata mismatch as a sealed hierarchy. Five variants each wrap one payload
 * property, v1, of the matching Combined…MetaMismatch type, and Other carries no data. Each
 * payload variant names its own serializer, which writes and reads only that payload. The sealed
 * type as a whole is bound to MetaMismatchPolySerializer.
 */
package uniffi.kapun_dcql_rust

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable(with=MetaMismatchPolySerializer::class)
sealed class MetaMismatch {
 
    @Serializable(with=MetaMismatchSdJwtMetaMismatchSerializer::class)
    data class SdJwtMetaMismatch(  @JsonNames("v1") val v1: CombinedSdJwtMetaMismatch    ): MetaMismatch() {
       
    }

    
    
    @Serializable(with=MetaMismatchMdocMetaMismatchSerializer::class)
    data class MdocMetaMismatch(  @JsonNames("v1") val v1: CombinedMdocMetaMismatch    ): MetaMismatch() {
       
    }

    
    
    @Serializable(with=MetaMismatchBbsMetaMismatchSerializer::class)
    data class BbsMetaMismatch(  @JsonNames("v1") val v1: CombinedBbsMetaMismatch    ): MetaMismatch() {
       
    }

    
    
    @Serializable(with=MetaMismatchW3cMetaMismatchSerializer::class)
    data class W3cMetaMismatch(  @JsonNames("v1") val v1: CombinedW3cMetaMismatch    ): MetaMismatch() {
       
    }

    
    
    @Serializable(with=MetaMismatchLdpMetaMismatchSerializer::class)
    data class LdpMetaMismatch(  @JsonNames("v1") val v1: CombinedLdpMetaMismatch    ): MetaMismatch() {
       
    }

    
    
    /**
     * Other is a singleton with no fields, so all its uses are the same instance, and it relies on
     * the plugin-generated object serializer.
     */
    @Serializable
    object Other: MetaMismatch()
    
}
