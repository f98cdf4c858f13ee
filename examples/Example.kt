/*
 * README example: registers a parser for a simple "<format>:<json>" credential format and an
 * "aki" trusted-authority matcher, then selects credentials for a two-query DCQL query and prints
 * the answer and the attributes requested from one match.
 */
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import uniffi.kapun_credential_core_rust.Selector
import uniffi.kapun_dcql_rust.*
import uniffi.kapun_util_rust.Value

/**
 * JsonNull is tested before JsonPrimitive because JsonNull is itself a JsonPrimitive. Strings stay
 * strings, true and false become Bool, and any other primitive becomes a double, so 18 turns into
 * Value.Number(18.0). Arrays and objects are converted element by element.
 */
fun JsonElement.toValue(): Value = when (this) {
    is JsonNull -> Value.Null
    is JsonPrimitive -> if (isString) Value.String(content) else booleanOrNull?.let { Value.Bool(it) } ?: Value.Number(doubleOrNull!!)
    is JsonArray -> Value.Array(map { it.toValue() })
    is JsonObject -> Value.Object(mapValues { it.value.toValue() })
}

class JsonCredential(private val text: String, private val format: String) : CredentialLike {
    /**
     * The body is parsed once, when the object is built. Malformed JSON after the format prefix
     * therefore makes the constructor throw, and with it JsonParser.fromStr, instead of returning
     * null.
     */
    private val body = Json.parseToJsonElement(text).toValue()
    override fun getBody() = body
    /**
     * Returns the JSON text without its format prefix, so the printout in main shows only the
     * body.
     */
    override fun serialize() = text
    override fun formatSpecifiers() = listOf(format)
    /**
     * Returns null for any meta, that is, no MetaMismatch. The get below likewise returns null for
     * every selector.
     */
    override fun matchesMeta(meta: Meta?): MetaMismatch? = null
    override fun get(selector: Selector): List<Value>? = null
}

object JsonParser : CredentialParser {
    override fun id() = "json"
    override fun fromStr(credential: String): Credential? {
        // Splits at the first colon only, so colons inside the JSON stay in the body:
        // 'mso_mdoc:{"a":1}' yields 'mso_mdoc' and '{"a":1}'. A string without a colon gives one
        // part and returns null, as the fourth credential in main does.
        val (format, text) = credential.split(":", limit = 2).takeIf { it.size == 2 } ?: return null
        // Only these two format names are accepted, and each wraps a JsonCredential in the
        // matching Credential variant. Any other prefix gives null.
        return when (format) {
            "dc+sd-jwt" -> Credential.SdJwtCredential(JsonCredential(text, format))
            "mso_mdoc" -> Credential.MdocCredential(JsonCredential(text, format))
            else -> null
        }
    }
}

object IssuerMatcher : TrustedAuthorityMatcher {
    override fun id() = "issuer"
    /**
     * Gives true only when value is an object whose iss is a string listed in the trusted
     * authority's values. A non-object, or a missing or non-string iss, gives false. With the
     * query in main, 'gov-issuer' gives true and 'unknown' gives false.
     */
    override fun matches(value: Value, trustedAuthority: TrustedAuthority): Boolean? =
        ((value as? Value.Object)?.v1?.get("iss") as? Value.String)?.v1 in trustedAuthority.values
    /**
     * Equals the type of the TrustedAuthority built in main, not this matcher's id.
     */
    override fun queryType() = "aki"
}

/**
 * Builds one PointerPart per key, in the order given: path('org.iso.18013.5.1', 'family_name')
 * names family_name inside that namespace object.
 */
fun path(vararg keys: String) = keys.map { PointerPart.String(it) }

fun main() {
    // Both registrations come before selectCredentials, which is handed raw strings rather than
    // Credential values.
    registerParser(JsonParser)
    registerMatcher(IssuerMatcher)
    // The adult claim lists Value.Bool(true), so only a true age_over_18 is asked for. The name
    // claim lists no values.
    val pid = CredentialQuery(
        "pid", "dc+sd-jwt",
        trustedAuthorities = listOf(TrustedAuthority("aki", listOf("gov-issuer"))),
        claims = listOf(ClaimsQuery("name", path("given_name")), ClaimsQuery("adult", path("age_over_18"), listOf(Value.Bool(true)))),
    )
    val mdl = CredentialQuery("mdl", "mso_mdoc", claims = listOf(ClaimsQuery(null, path("org.iso.18013.5.1", "family_name"))))
    val credentials = listOf(
        """dc+sd-jwt:{"iss":"gov-issuer","given_name":"Ada","age_over_18":true,"address":"London"}""",
        """dc+sd-jwt:{"iss":"unknown","given_name":"Eve","age_over_18":true}""",
        """mso_mdoc:{"org.iso.18013.5.1":{"family_name":"Lovelace","birth_date":"1815-12-10"}}""",
        "a string that no parser takes",
    )
    // No credential sets are passed, so credentialSets keeps its null default.
    val answer = selectCredentials(DcqlQuery(listOf(pid, mdl)), credentials)
    for (set in answer) {
        println("credential set (purpose ${set.purpose}):")
        for ((i, option) in set.setOptions.withIndex()) {
            println("  option ${i + 1}:")
            for (setOption in option) {
                for (disclosure in setOption.options) {
                    // JsonParser builds only these two variants, so the cast in the fallback holds
                    // for every credential in this example.
                    val like = (disclosure.credential as? Credential.SdJwtCredential)?.v1 ?: (disclosure.credential as Credential.MdocCredential).v1
                    println("    ${setOption.id} <- ${like.serialize()}")
                }
            }
        }
    }
    // Each first() throws NoSuchElementException on an empty list. This line therefore needs at
    // least one set, one option and one SetOption with id pid holding a disclosure.
    val match = answer.first().setOptions.first().first { it.id == "pid" }.options.first().credential
    println("requested from pid: ${getRequestedAttributes(pid, match)}")
}
