/*
 * Selecting credentials for a DCQL query through the public functions, and the matching rules
 * behind them.
 */
package uniffi.kapun_dcql_rust

import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertTrue
import org.junit.jupiter.api.Test
import uniffi.kapun_util_rust.Value

class DcqlTest {
    /**
     * pid and pid2 share vct "pid" but differ in iss, name and age. This lets the tests tell
     * single from multiple matches and trusted from untrusted issuers.
     */
    private val pid = "dc+sd-jwt:{\"vct\":\"pid\",\"iss\":\"issuer-a\",\"given_name\":\"Ada\",\"age\":36,\"nationalities\":[\"DE\",\"FR\"]}"
    private val pid2 = "dc+sd-jwt:{\"vct\":\"pid\",\"iss\":\"issuer-b\",\"given_name\":\"Alan\",\"age\":41,\"nationalities\":[\"UK\"]}"
    private val mdl = "mso_mdoc:{\"org.iso.18013.5.1\":{\"family_name\":\"Lovelace\",\"driving_privileges\":[{\"code\":\"B\"}]}}"

    private val pidQuery = CredentialQuery("pid", "dc+sd-jwt", claims = listOf(claim("name", "given_name")))
    /**
     * mdlQuery has no claim id, and its path reaches one level into the namespace object.
     */
    private val mdlQuery = CredentialQuery("mdl", "mso_mdoc", claims = listOf(claim(null, "org.iso.18013.5.1", "family_name")))

    init {
        // Touching Fixtures runs its init, which registers TestParser and TestMatcher before any
        // test calls into the library.
        Fixtures
    }

    /**
     * Tests compare credentials by their serialize() text, which holds both the format and the
     * body.
     */
    private fun body(credential: String) = Fixtures.parsed(credential).single().body()

    private fun ids(options: List<CredentialSetOption>) = options.summary()

    @Test
    fun selectCredentialsAnswersEveryQuery() {
        // "not a credential" has no colon, so TestParser returns null for it and it drops out. The
        // other two credentials answer one query each.
        val answer = selectCredentials(DcqlQuery(listOf(pidQuery, mdlQuery)), listOf(pid, "not a credential", mdl))
        assertEquals(listOf(listOf(mapOf("pid" to listOf(body(pid)), "mdl" to listOf(body(mdl))))), ids(answer))
        // With no credential sets given, the single answer has no purpose.
        assertEquals(null, answer.single().purpose)
        assertEquals(listOf(claim("name", "given_name")), answer.single().setOptions.single()[0].options.single().claimsQueries)
    }

    @Test
    fun selectCredentialsWithInfoTellsWhyACredentialFailed() {
        val response = selectCredentialsWithInfo(DcqlQuery(listOf(mdlQuery)), listOf(pid))
        assertEquals(emptyList(), response.options)
        val mismatch = response.mismatches.single() as DcqlQueryMismatch.UnsatisfiedCredentialQuery
        assertEquals("mdl", mismatch.queryId)
        assertEquals(body(pid), mismatch.credential.body())
        // pid has format dc+sd-jwt, while the query asks for mso_mdoc.
        assertEquals(DcqlCredentialQueryMismatch.FormatMismatch, mismatch.reason)
    }

    @Test
    fun selectParsedCredentialsMatchesParsedCredentials() {
        // The mdl credential does not match the query's format, so only pid answers.
        val answer = selectParsedCredentials(DcqlQuery(listOf(pidQuery)), Fixtures.parsed(mdl, pid))
        assertEquals(listOf(listOf(mapOf("pid" to listOf(body(pid))))), ids(answer))
    }

    @Test
    fun selectParsedCredentialsWithInfoReportsClaimMismatches() {
        // age is 36 but only 18 is accepted, and "missing" is absent, so both claims fail.
        val query = CredentialQuery("pid", "dc+sd-jwt", claims = listOf(claim("a", "age", values = listOf(Value.Number(18.0))), claim("b", "missing")))
        val response = selectParsedCredentialsWithInfo(DcqlQuery(listOf(query)), Fixtures.parsed(pid))
        assertEquals(emptyList(), response.options)
        val reason = (response.mismatches.single() as DcqlQueryMismatch.UnsatisfiedCredentialQuery).reason
        // Both claim failures are reported, in claim order: a value mismatch with the actual 36.0
        // (JSON numbers become doubles), then a path that was not found.
        assertEquals(
            DcqlCredentialQueryMismatch.ClaimsMismatch(listOf(
                DcqlClaimQueryMismatch.ClaimQueryValues("a", listOf(PointerPart.String("age")), Value.Number(36.0), listOf(Value.Number(18.0))),
                DcqlClaimQueryMismatch.ClaimQueryPath("b", listOf(PointerPart.String("missing"))),
            )),
            reason,
        )
    }

    @Test
    fun getRequestedAttributesKeepsThePathsNesting() {
        val query = CredentialQuery("mdl", "mso_mdoc", claims = listOf(
            claim(null, "org.iso.18013.5.1", "family_name"),
            claim(null, "org.iso.18013.5.1", "driving_privileges", null, "code"),
        ))
        // The two claims between them cover the whole mdl body, so the result equals it.
        val expected = json("{\"org.iso.18013.5.1\":{\"family_name\":\"Lovelace\",\"driving_privileges\":[{\"code\":\"B\"}]}}")
        assertEquals(expected, getRequestedAttributes(query, Fixtures.parsed(mdl).single()))
        // A query with no claims yields the entire body.
        assertEquals(json(mdl.substringAfter(":")), getRequestedAttributes(CredentialQuery("mdl", "mso_mdoc"), Fixtures.parsed(mdl).single()))
        // Two claims into the same array keep each element in its place.
        val byIndex = CredentialQuery("pid", "dc+sd-jwt", claims = listOf(claim(null, "nationalities", 0), claim(null, "nationalities", 1)))
        assertEquals(json("{\"nationalities\":[\"DE\",\"FR\"]}"), getRequestedAttributes(byIndex, Fixtures.parsed(pid).single()))
        val byNull = CredentialQuery("d", "dc+sd-jwt", claims = listOf(claim(null, "d", null, "a"), claim(null, "d", null, "b")))
        val degrees = Fixtures.parsed("dc+sd-jwt:{\"d\":[{\"a\":1},{\"b\":2}]}").single()
        // A null path step visits every array element. "a" is found in the first element and "b"
        // in the second, and each stays in its own element.
        assertEquals(json("{\"d\":[{\"a\":1},{\"b\":2}]}"), getRequestedAttributes(byNull, degrees))
    }

    @Test
    fun registeredMatcherDecidesTrustedAuthorities() {
        // TestMatcher handles type "aki" and trusts a body whose iss is listed. Here only pid2
        // (issuer-b) passes, even though multiple is set.
        val query = CredentialQuery("pid", "dc+sd-jwt", multiple = true, trustedAuthorities = listOf(TrustedAuthority("aki", listOf("issuer-b"))))
        val response = selectCredentialsWithInfo(DcqlQuery(listOf(query)), listOf(pid, pid2))
        assertEquals(listOf(listOf(mapOf("pid" to listOf(body(pid2))))), ids(response.options))
        // The one mismatch is pid, whose issuer-a is not listed.
        assertEquals(DcqlCredentialQueryMismatch.TrustedAuthorityMismatch, (response.mismatches.single() as DcqlQueryMismatch.UnsatisfiedCredentialQuery).reason)
        val unknownType = query.copy(trustedAuthorities = listOf(TrustedAuthority("etsi_tl", listOf("issuer-b"))))
        // No registered matcher has queryType "etsi_tl", so pid2 is not accepted either.
        assertEquals(emptyList(), selectCredentials(DcqlQuery(listOf(unknownType)), listOf(pid2)))
    }

    @Test
    fun claimPathsThroughArraysByIndexAndNull() {
        fun answers(vararg path: Any?, values: List<Value>? = null) =
            selectCredentials(DcqlQuery(listOf(CredentialQuery("pid", "dc+sd-jwt", claims = listOf(claim(null, *path, values = values))))), listOf(pid)).isNotEmpty()
        assertTrue(answers("nationalities", 1, values = listOf(Value.String("FR"))))
        // Index 0 holds "DE", so a value check for "FR" fails.
        assertTrue(!answers("nationalities", 0, values = listOf(Value.String("FR"))))
        // Index 5 is past the end of a two-element array.
        assertTrue(!answers("nationalities", 5))
        // With null, one element equal to "FR" is enough, while "IT" matches none.
        assertTrue(answers("nationalities", null, values = listOf(Value.String("FR"))))
        assertTrue(!answers("nationalities", null, values = listOf(Value.String("IT"))))
        // given_name is a string, so a null (array) step finds nothing.
        assertTrue(!answers("given_name", null))
    }

    @Test
    fun claimSetsPickTheFirstSatisfiableSet() {
        val query = CredentialQuery(
            "pid", "dc+sd-jwt",
            claims = listOf(claim("x", "missing"), claim("name", "given_name"), claim("age", "age")),
            claimSets = listOf(listOf("x", "name"), listOf("age"), listOf("name")),
        )
        // The sets are tried in order. [x, name] fails because x is missing, and [age] succeeds,
        // so [name] is never reached even though it could be met.
        val disclosure = selectCredentials(DcqlQuery(listOf(query)), listOf(pid)).single().setOptions.single().single().options.single()
        assertEquals(listOf(claim("age", "age")), disclosure.claimsQueries)
        val unsatisfiable = query.copy(claimSets = listOf(listOf("x")))
        // When the only claim set cannot be met, the query gets no answer.
        assertEquals(emptyList(), selectCredentials(DcqlQuery(listOf(unsatisfiable)), listOf(pid)))
    }

    @Test
    fun multipleKeepsEveryMatchOnlyWhenSet() {
        val single = selectCredentials(DcqlQuery(listOf(pidQuery)), listOf(pid, pid2))
        // Without multiple, only the first matching credential, pid, is kept.
        assertEquals(listOf(listOf(mapOf("pid" to listOf(body(pid))))), ids(single))
        val multiple = selectCredentials(DcqlQuery(listOf(pidQuery.copy(multiple = true))), listOf(pid, pid2))
        assertEquals(listOf(listOf(mapOf("pid" to listOf(body(pid), body(pid2))))), ids(multiple))
    }

    @Test
    fun credentialSetsRequiredAndOptional() {
        val sets = listOf(
            CredentialSetQuery(listOf(listOf("mdl"), listOf("pid")), purpose = Value.String("identify")),
            CredentialSetQuery(listOf(listOf("mdl")), required = false),
        )
        // The first set is met by its pid alternative. The second set asks only for mdl and fails,
        // but it is not required, so it leaves the answer as it is.
        val answer = selectCredentials(DcqlQuery(listOf(pidQuery, mdlQuery), sets), listOf(pid))
        assertEquals(listOf(listOf(mapOf("pid" to listOf(body(pid))))), ids(answer))
        // The set's purpose Value.String("identify") is compared here with the plain string
        // "identify".
        assertEquals("identify", answer.single().purpose)
        val required = sets.map { it.copy(required = true) }
        // Once the mdl-only set is required, nothing answers.
        assertEquals(emptyList(), selectCredentials(DcqlQuery(listOf(pidQuery, mdlQuery), required), listOf(pid)))
    }

    @Test
    fun setNamingAnUnknownQueryIsReported() {
        val sets = listOf(CredentialSetQuery(listOf(listOf("pid", "nope"), listOf("pid"))))
        val response = selectCredentialsWithInfo(DcqlQuery(listOf(pidQuery), sets), listOf(pid))
        // The first option names "nope", which is not a query id, and that is reported. The second
        // option [pid] still yields an answer.
        assertEquals(listOf<DcqlQueryMismatch>(DcqlQueryMismatch.CredentialQueryNotFound("nope")), response.mismatches)
        assertEquals(listOf(listOf(mapOf("pid" to listOf(body(pid))))), ids(response.options))
    }

    @Test
    fun metaMismatchIsReportedWithItsReason() {
        val query = CredentialQuery("pid", "dc+sd-jwt", meta = Meta.SdjwtVc(listOf("mdl-vct")))
        val response = selectCredentialsWithInfo(DcqlQuery(listOf(query)), listOf(pid))
        val reason = (response.mismatches.single() as DcqlQueryMismatch.UnsatisfiedCredentialQuery).reason
        // The query asks for vct mdl-vct, but the body's vct is pid, so the mismatch carries both
        // values.
        assertEquals(DcqlCredentialQueryMismatch.MetaMismatched(MetaMismatch.SdJwtMetaMismatch(CombinedSdJwtMetaMismatch(listOf("mdl-vct"), "pid"))), reason)
        assertEquals(1, selectCredentials(DcqlQuery(listOf(query.copy(meta = Meta.SdjwtVc(listOf("pid"))))), listOf(pid)).size)
    }

    @Test
    fun noCredentialsOrNoParsableOnesGiveNoAnswer() {
        assertEquals(emptyList(), selectCredentials(DcqlQuery(listOf(pidQuery)), emptyList()))
        // "plain text" has no colon and "jwt" is not a format TestParser knows, so nothing parses.
        // That leaves no options and no mismatches either.
        val response = selectCredentialsWithInfo(DcqlQuery(listOf(pidQuery)), listOf("plain text", "jwt:{}"))
        assertEquals(DcqlMatchResponse(emptyList(), emptyList()), response)
    }

    @Test
    fun failingCallbackBecomesTheCallsError() {
        // This body makes TestCredential.getBody throw IllegalStateException("body unavailable").
        // The callback reports it through the call status, and the call then fails with that text
        // in its message.
        val broken = Credential.SdJwtCredential(TestCredential("dc+sd-jwt", Value.String("fail")))
        val error = assertFailsWith<RuntimeException> { selectParsedCredentials(DcqlQuery(listOf(pidQuery)), listOf(broken)) }
        assertTrue("body unavailable" in error.message!!)
    }
}
