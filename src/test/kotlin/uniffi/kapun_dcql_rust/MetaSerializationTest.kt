/*
 * Meta and MetaMismatch go to JSON and back through their polymorphic serializers.
 */
package uniffi.kapun_dcql_rust

import kotlin.test.assertEquals
import kotlinx.serialization.json.Json
import org.junit.jupiter.api.Test

class MetaSerializationTest {
    @Test
    fun metaAndMetaMismatchRoundTripThroughJson() {
        val meta: Meta = Meta.SdjwtVc(listOf("pid"))
        assertEquals(meta, Json.decodeFromString<Meta>(Json.encodeToString(meta)))
        // The input has only a doctype_value field and no type tag, yet it decodes to IsoMdoc.
        assertEquals(Meta.IsoMdoc("org.iso.18013.5.1.mDL"), Json.decodeFromString<Meta>("{\"doctype_value\":\"org.iso.18013.5.1.mDL\"}"))

        val mismatches = listOf<MetaMismatch>(
            MetaMismatch.MdocMetaMismatch(CombinedMdocMetaMismatch("mDL", "pid")),
            MetaMismatch.LdpMetaMismatch(CombinedLdpMetaMismatch(listOf(listOf("VerifiableCredential")), listOf("Badge"))),
            MetaMismatch.Other,
        )
        // Every variant, including the object MetaMismatch.Other, must decode back to a value
        // equal to the one encoded.
        for (mismatch in mismatches) {
            assertEquals(mismatch, Json.decodeFromString<MetaMismatch>(Json.encodeToString(mismatch)))
        }
    }
}
