/*
 * The native library loads and checks out, parsers registered from Kotlin are called through it,
 * and a KmpPointer becomes a Selector.
 */
package uniffi.kapun_dcql_rust

import kotlin.test.assertEquals
import kotlin.test.assertNotNull
import kotlin.test.assertNull
import org.junit.jupiter.api.Test

class NativeLibraryTest {
    @Test
    fun libraryLoadsWithMatchingContractAndChecksums() {
        uniffiEnsureInitialized()
    }

    @Test
    fun parseCredentialUsesTheRegisteredParser() {
        Fixtures
        val credential = parseCredential("dc+sd-jwt:{\"vct\":\"pid\"}")
        assertEquals("dc+sd-jwt:${json("{\"vct\":\"pid\"}")}", assertNotNull(credential as? Credential.SdJwtCredential).v1.serialize())
        assertNull(parseCredential("no parser takes this"))
    }

    @Test
    fun kmpPointerBecomesASelector() {
        KmpPointer(listOf(PointerPart.String("address"), PointerPart.Index(0UL), PointerPart.Null)).use {
            assertNotNull(it.asSelector())
        }
    }
}
