/*
 * Picks the concrete MetaMismatch serializer for a JSON element by trial decoding. Each
 * Combined*MetaMismatch type is decoded in turn with the default Json instance, and a thrown
 * exception marks that candidate as not matching. The first candidate that decoded wins, in the
 * fixed order SdJwt, Mdoc, Bbs, W3c, Ldp. If none decode, MetaMismatch.Other's serializer is used,
 * and the chosen serializer then decodes the whole element.
 */
package uniffi.kapun_dcql_rust

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement

object MetaMismatchPolySerializer : JsonContentPolymorphicSerializer<MetaMismatch>(MetaMismatch::class) {
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<MetaMismatch> {
        // Determine which type to deserialize based on the element.
        var isSdJwtMetaMismatch = true
        var isMdocMetaMismatch = true
        var isBbsMetaMismatch = true
        var isW3cMetaMismatch = true
        var isLdpMetaMismatch = true
        try {
            // The decoded value is discarded; only whether decoding threw matters. The default
            // Json configuration rejects unknown keys, so extra keys make a candidate fail.
            Json.decodeFromJsonElement(CombinedSdJwtMetaMismatch.serializer(), element)
        } catch (e: Exception) {
            isSdJwtMetaMismatch = false
        }
        try {
            Json.decodeFromJsonElement(CombinedMdocMetaMismatch.serializer(), element)
        } catch (e: Exception) {
            isMdocMetaMismatch = false
        }
        try {
            Json.decodeFromJsonElement(CombinedBbsMetaMismatch.serializer(), element)
        } catch (e: Exception) {
            isBbsMetaMismatch = false
        }
        try {
            Json.decodeFromJsonElement(CombinedW3cMetaMismatch.serializer(), element)
        } catch (e: Exception) {
            isW3cMetaMismatch = false
        }
        try {
            Json.decodeFromJsonElement(CombinedLdpMetaMismatch.serializer(), element)
        } catch (e: Exception) {
            isLdpMetaMismatch = false
        }
        // Order settles overlaps: an element that decodes as both Mdoc and W3c resolves to the
        // Mdoc serializer because that branch comes first.
        return when {
            isSdJwtMetaMismatch -> MetaMismatchSdJwtMetaMismatchSerializer
            isMdocMetaMismatch -> MetaMismatchMdocMetaMismatchSerializer
            isBbsMetaMismatch -> MetaMismatchBbsMetaMismatchSerializer
            isW3cMetaMismatch -> MetaMismatchW3cMetaMismatchSerializer
            isLdpMetaMismatch -> MetaMismatchLdpMetaMismatchSerializer
            else -> MetaMismatch.Other.serializer()
        }
    }
}
