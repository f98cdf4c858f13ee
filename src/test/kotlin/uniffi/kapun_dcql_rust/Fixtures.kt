/*
 * The caller's part for the tests: a credential format "<format>:<json body>" with its parser, and
 * a trusted-authority matcher of type "aki" that trusts a body's "iss".
 */
package uniffi.kapun_dcql_rust

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import uniffi.kapun_credential_core_rust.Selector
import uniffi.kapun_util_rust.Value

fun JsonElement.toValue(): Value = when (this) {
    is JsonNull -> Value.Null
    is JsonPrimitive -> if (isString) Value.String(content) else booleanOrNull?.let { Value.Bool(it) } ?: Value.Number(doubleOrNull!!)
    is JsonArray -> Value.Array(map { it.toValue() })
    is JsonObject -> Value.Object(mapValues { it.value.toValue() })
}

fun json(text: String): Value = Json.parseToJsonElement(text).toValue()

class TestCredential(private val format: String, private val body: Value) : CredentialLike {
    // The body Value.String("fail") makes this throw, which lets a test force a failing callback.
    override fun getBody(): Value = if (body == Value.String("fail")) throw IllegalStateException("body unavailable") else body

    // The body part comes from Value's data-class toString, for example
    // "dc+sd-jwt:Object(v1={vct=String(v1=pid)})", so it is not JSON.
    override fun serialize(): String = "$format:$body"

    override fun formatSpecifiers(): List<String> = listOf(format)

    // An SD-JWT meta is met when the body's vct is one of the vct values asked for.
    override fun matchesMeta(meta: Meta?): MetaMismatch? {
        // A body that is not an object, or that has no string vct, is treated as vct "".
        val vct = ((body as? Value.Object)?.v1?.get("vct") as? Value.String)?.v1 ?: ""
        return when {
            // Only an SdjwtVc meta is checked. A null meta or any other kind never mismatches.
            meta is Meta.SdjwtVc && vct !in meta.vctValues ->
                MetaMismatch.SdJwtMetaMismatch(CombinedSdJwtMetaMismatch(meta.vctValues, vct))
            else -> null
        }
    }

    // Selector lookups always return null here.
    override fun get(selector: Selector): List<Value>? = null
}

object TestParser : CredentialParser {
    override fun id() = "test"

    override fun fromStr(credential: String): Credential? {
        // Only the first colon splits the text, so colons inside the JSON body stay in it. Text
        // with no colon gives null.
        val (format, body) = credential.split(":", limit = 2).takeIf { it.size == 2 } ?: return null
        return when (format) {
            "dc+sd-jwt" -> Credential.SdJwtCredential(TestCredential(format, json(body)))
            "mso_mdoc" -> Credential.MdocCredential(TestCredential(format, json(body)))
            else -> null
        }
    }
}

object TestMatcher : TrustedAuthorityMatcher {
    override fun id() = "test-aki"

    override fun matches(value: Value, trustedAuthority: TrustedAuthority): Boolean? =
        ((value as? Value.Object)?.v1?.get("iss") as? Value.String)?.v1 in trustedAuthority.values

    override fun queryType() = "aki"
}

/** Registers the parser and matcher once for the whole test JVM. */
object Fixtures {
    /**
     * This runs once, on the first access to Fixtures, so registration happens once per JVM.
     */
    init {
        registerParser(TestParser)
        registerMatcher(TestMatcher)
    }

    /**
     * Each string must parse, or !! throws a NullPointerException.
     */
    fun parsed(vararg credentials: String): List<Credential> = credentials.map { parseCredential(it)!! }
}

fun claim(id: String?, vararg path: Any?, values: List<Value>? = null) = ClaimsQuery(
    id,
    path.map {
        // null becomes a null step, an Int becomes an index, and anything else becomes a key from
        // its toString. For example, claim(null, "nationalities", 0) gives the path
        // [String("nationalities"), Index(0)].
        when (it) {
            null -> PointerPart.Null
            is Int -> PointerPart.Index(it.toULong())
            else -> PointerPart.String(it.toString())
        }
    },
    values,
)

/** The query ids and credential bodies of an answer, for comparing with what a test expects. */
fun List<CredentialSetOption>.summary(): List<List<Map<String, List<String>>>> = map { set ->
    set.setOptions.map { option -> option.associate { so -> so.id to so.options.map { it.credential.body() } } }
}

/**
 * Takes the inner credential of any variant and serializes it, giving the text the tests compare.
 */
fun Credential.body(): String = when (this) {
    is Credential.SdJwtCredential -> v1
    is Credential.MdocCredential -> v1
    is Credential.BbsCredential -> v1
    is Credential.W3cCredential -> v1
    is Credential.OpenBadge303Credential -> v1
    is Credential.Other -> v1
}.serialize()
