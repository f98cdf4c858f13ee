/*
 * Chooses the Meta variant for a JSON element by which keys it has rather than by trial decoding.
 * Each variant is recognised by one key, accepted in camelCase or snake_case form. A non-object
 * element matches no variant. When several keys are present, the fixed order IsoMdoc, SdjwtVc,
 * W3c, LdpVc decides, and an element matching none throws.
 */
package uniffi.kapun_dcql_rust

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

object MetaPolySerializer : JsonContentPolymorphicSerializer<Meta>(Meta::class) {
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<Meta> {
        // Determine which type to deserialize based on the element.
        var isIsoMdoc = true
        var isSdjwtVc = true
        var isW3c = true
        var isLdpVc = true
        var fieldName = "doctypeValue"
        var alternativeFieldName = "doctype_value"
        // The check is true for an object lacking both spellings or for any non-object, so a JSON
        // array clears every flag. Example: {"vct_values": [...]} clears isIsoMdoc here and keeps
        // isSdjwtVc below.
        if ((element is JsonObject
            && !element.containsKey(fieldName)
            && !element.containsKey(alternativeFieldName))
            || element !is JsonObject
        ) {
            isIsoMdoc = false
        }
        fieldName = "vctValues";
        alternativeFieldName = "vct_values";
        if ((element is JsonObject
            && !element.containsKey(fieldName)
            && !element.containsKey(alternativeFieldName))
            || element !is JsonObject
        ) {
            isSdjwtVc = false
        }
        fieldName = "credentialTypes";
        alternativeFieldName = "credential_types";
        if ((element is JsonObject
            && !element.containsKey(fieldName)
            && !element.containsKey(alternativeFieldName))
            || element !is JsonObject
        ) {
            isW3c = false
        }
        fieldName = "typeValues";
        alternativeFieldName = "type_values";
        if ((element is JsonObject
            && !element.containsKey(fieldName)
            && !element.containsKey(alternativeFieldName))
            || element !is JsonObject
        ) {
            isLdpVc = false
        }
        // An object carrying both doctypeValue and vctValues resolves to IsoMdoc because that
        // branch is tested first.
        return when {
            isIsoMdoc -> Meta.IsoMdoc.serializer()
            isSdjwtVc -> Meta.SdjwtVc.serializer()
            isW3c -> Meta.W3c.serializer()
            isLdpVc -> Meta.LdpVc.serializer()
            else -> throw IllegalArgumentException("Unsupported BaseType")
        }
    }
}
