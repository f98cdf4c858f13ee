/*
 * Exposes a native library's credential query functions to Kotlin, and checks that the loaded
 * library matches these bindings. Each public function follows one path: its arguments are lowered
 * by their FfiConverter, the matching UniffiLib.INSTANCE function runs with a status reference,
 * the status is checked, and the raw return value is lifted back into a Kotlin type.
 * registerParser and registerMatcher pass Kotlin callback objects across instead of data. The
 * extension members on the UniffiVTableCallbackInterface*Struct types read, set and copy the
 * function-pointer slots of the callback tables. findLibraryName, loadIndirect and the two check
 * functions cover loading and validation, and uniffiEnsureInitialized lets callers force that
 * setup before their first real call.
 */
package uniffi.kapun_dcql_rust

import com.sun.jna.Library
import com.sun.jna.Native
import uniffi.kapun_util_rust.FfiConverterTypeValue
import uniffi.kapun_util_rust.Value
import uniffi.runtime.FfiConverterString
import uniffi.runtime.UniffiCallbackInterfaceClone
import uniffi.runtime.UniffiCallbackInterfaceFree
import uniffi.runtime.UniffiNullRustCallStatusErrorHandler
import uniffi.runtime.UniffiRustCallStatusHelper
import uniffi.runtime.uniffiCheckCallStatus
import uniffi.runtime.withReference

/**
 * Lowers both arguments before the native call. The raw result is lifted into a Value only after
 * withReference returns, so a failed status never reaches the lift.
 */
public fun getRequestedAttributes(`credentialQuery`: CredentialQuery, `credential`: Credential): Value {
    return FfiConverterTypeValue.lift(
    UniffiRustCallStatusHelper.withReference() { _status ->
    val returnValue = UniffiLib.INSTANCE.uniffi_kapun_dcql_rust_fn_func_get_requested_attributes(
        FfiConverterTypeCredentialQuery.lower(`credentialQuery`),
        FfiConverterTypeCredential.lower(`credential`),_status)
    // The status must be checked before returnValue leaves the lambda, so that a failure the
    // native side writes into _status ends here as an exception and is not lifted as if it were a
    // result.
    uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
    returnValue
}
    )
}


/**
 * Takes a credential as a raw string. Because the result goes through the Optional converter,
 * callers get null when the native side returns an empty option, and must handle that case.
 */
public fun parseCredential(`credential`: String): Credential? {
    return FfiConverterOptionalTypeCredential.lift(
    UniffiRustCallStatusHelper.withReference() { _status ->
    val returnValue = UniffiLib.INSTANCE.uniffi_kapun_dcql_rust_fn_func_parse_credential(
        FfiConverterString.lower(`credential`),_status)
    // Same check as in getRequestedAttributes. It must stay ahead of returnValue for the same
    // reason.
    uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
    returnValue
}
    )
}


/**
 * Takes unparsed credential strings. FfiConverterSequenceString lowers the whole list in one step,
 * so an empty list crosses as an empty sequence. The native answer is lifted into a list of
 * CredentialSetOption.
 */
public fun selectCredentials(`query`: DcqlQuery, `credentials`: List<String>): List<CredentialSetOption> {
    return FfiConverterSequenceTypeCredentialSetOption.lift(
    UniffiRustCallStatusHelper.withReference() { _status ->
    val returnValue = UniffiLib.INSTANCE.uniffi_kapun_dcql_rust_fn_func_select_credentials(
        FfiConverterTypeDcqlQuery.lower(`query`),
        FfiConverterSequenceString.lower(`credentials`),_status)
    uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
    returnValue
}
    )
}


/**
 * Same inputs as selectCredentials, but the result is lifted as a single DcqlMatchResponse instead
 * of a bare list of options.
 */
public fun selectCredentialsWithInfo(`query`: DcqlQuery, `credentials`: List<String>): DcqlMatchResponse {
    return FfiConverterTypeDcqlMatchResponse.lift(
    UniffiRustCallStatusHelper.withReference() { _status ->
    val returnValue = UniffiLib.INSTANCE.uniffi_kapun_dcql_rust_fn_func_select_credentials_with_info(
        FfiConverterTypeDcqlQuery.lower(`query`),
        FfiConverterSequenceString.lower(`credentials`),_status)
    uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
    returnValue
}
    )
}


/**
 * Counterpart of selectCredentials for credentials that are already parsed. Non-null results of
 * parseCredential can be collected and passed here instead of the raw strings.
 */
public fun selectParsedCredentials(`query`: DcqlQuery, `credentials`: List<Credential>): List<CredentialSetOption> {
    return FfiConverterSequenceTypeCredentialSetOption.lift(
    UniffiRustCallStatusHelper.withReference() { _status ->
    val returnValue = UniffiLib.INSTANCE.uniffi_kapun_dcql_rust_fn_func_select_parsed_credentials(
        FfiConverterTypeDcqlQuery.lower(`query`),
        FfiConverterSequenceTypeCredential.lower(`credentials`),_status)
    uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
    returnValue
}
    )
}


/**
 * Parsed-credential form of selectCredentialsWithInfo. The two differ only in the sequence
 * converter used for the credentials argument.
 */
public fun selectParsedCredentialsWithInfo(`query`: DcqlQuery, `credentials`: List<Credential>): DcqlMatchResponse {
    return FfiConverterTypeDcqlMatchResponse.lift(
    UniffiRustCallStatusHelper.withReference() { _status ->
    val returnValue = UniffiLib.INSTANCE.uniffi_kapun_dcql_rust_fn_func_select_parsed_credentials_with_info(
        FfiConverterTypeDcqlQuery.lower(`query`),
        FfiConverterSequenceTypeCredential.lower(`credentials`),_status)
    uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
    returnValue
}
    )
}


/**
 * Expression-bodied, so its return type is whatever withReference yields from a lambda whose last
 * expression is the status check. The parser is lowered as a callback object, and its table below
 * has id and fromStr slots.
 */
public fun registerParser(`parser`: CredentialParser)  =
    UniffiRustCallStatusHelper.withReference() { _status ->
    UniffiLib.INSTANCE.uniffi_kapun_dcql_rust_fn_func_register_parser(
        FfiConverterTypeCredentialParser.lower(`parser`),_status)
    uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
}
    

/**
 * Registers a matcher the same way registerParser registers a parser. The TrustedAuthorityMatcher
 * table below has id, matches and queryType slots.
 */
public fun registerMatcher(`matcher`: TrustedAuthorityMatcher)  =
    UniffiRustCallStatusHelper.withReference() { _status ->
    UniffiLib.INSTANCE.uniffi_kapun_dcql_rust_fn_func_register_matcher(
        FfiConverterTypeTrustedAuthorityMatcher.lower(`matcher`),_status)
    uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
}
    

// Untyped accessors for the fields of the callback vtable structs
internal var UniffiVTableCallbackInterfaceBbsLikeStruct.uniffiFree: Any?
    get() = this.uniffiFree
    set(value) { this.uniffiFree = value as UniffiCallbackInterfaceFree? }

/**
 * The getter returns the struct's field unchanged. The setter casts with as, so null clears the
 * slot and a value of any other type throws ClassCastException.
 */
internal var UniffiVTableCallbackInterfaceBbsLikeStruct.uniffiClone: Any?
    get() = this.uniffiClone
    set(value) { this.uniffiClone = value as UniffiCallbackInterfaceClone? }

/**
 * Copies the free and clone slots from other, one by one, so this table ends up pointing at the
 * same callbacks as other.
 */
internal fun UniffiVTableCallbackInterfaceBbsLikeStruct.uniffiSetValue(other: UniffiVTableCallbackInterfaceBbsLikeStruct) {
    uniffiFree = other.uniffiFree
    uniffiClone = other.uniffiClone
}

/**
 * Same copy when the source is the by-value form. Two overloads are needed because the
 * by-reference struct and its UniffiByValue subclass are distinct types at the call site.
 */
internal fun UniffiVTableCallbackInterfaceBbsLikeStruct.uniffiSetValue(other: UniffiVTableCallbackInterfaceBbsLikeStruct.UniffiByValue) {
    uniffiFree = other.uniffiFree
    uniffiClone = other.uniffiClone
}

/**
 * The by-value form gets read-only accessors only, because it is used as a source for copies and
 * is not filled in here.
 */
internal val UniffiVTableCallbackInterfaceBbsLikeStruct.UniffiByValue.uniffiFree: Any?
    get() = this.uniffiFree

internal val UniffiVTableCallbackInterfaceBbsLikeStruct.UniffiByValue.uniffiClone: Any?
    get() = this.uniffiClone

/**
 * The CredentialLike table has seven slots: free, clone and five method entries. Each setter casts
 * to its own callback type.
 */
internal var UniffiVTableCallbackInterfaceCredentialLikeStruct.uniffiFree: Any?
    get() = this.uniffiFree
    set(value) { this.uniffiFree = value as UniffiCallbackInterfaceFree? }

internal var UniffiVTableCallbackInterfaceCredentialLikeStruct.uniffiClone: Any?
    get() = this.uniffiClone
    set(value) { this.uniffiClone = value as UniffiCallbackInterfaceClone? }

/**
 * getBody must hold a UniffiCallbackInterfaceCredentialLikeMethod0. Each of the next four slots
 * expects the next numbered Method type, up to Method4.
 */
internal var UniffiVTableCallbackInterfaceCredentialLikeStruct.getBody: Any?
    get() = this.getBody
    set(value) { this.getBody = value as UniffiCallbackInterfaceCredentialLikeMethod0? }

internal var UniffiVTableCallbackInterfaceCredentialLikeStruct.serialize: Any?
    get() = this.serialize
    set(value) { this.serialize = value as UniffiCallbackInterfaceCredentialLikeMethod1? }

internal var UniffiVTableCallbackInterfaceCredentialLikeStruct.formatSpecifiers: Any?
    get() = this.formatSpecifiers
    set(value) { this.formatSpecifiers = value as UniffiCallbackInterfaceCredentialLikeMethod2? }

internal var UniffiVTableCallbackInterfaceCredentialLikeStruct.matchesMeta: Any?
    get() = this.matchesMeta
    set(value) { this.matchesMeta = value as UniffiCallbackInterfaceCredentialLikeMethod3? }

internal var UniffiVTableCallbackInterfaceCredentialLikeStruct.`get`: Any?
    get() = this.`get`
    set(value) { this.`get` = value as UniffiCallbackInterfaceCredentialLikeMethod4? }

/**
 * Copies all seven slots. A slot added to the struct must be added here and in the by-value
 * overload, or a copy would leave it unset.
 */
internal fun UniffiVTableCallbackInterfaceCredentialLikeStruct.uniffiSetValue(other: UniffiVTableCallbackInterfaceCredentialLikeStruct) {
    uniffiFree = other.uniffiFree
    uniffiClone = other.uniffiClone
    getBody = other.getBody
    serialize = other.serialize
    formatSpecifiers = other.formatSpecifiers
    matchesMeta = other.matchesMeta
    `get` = other.`get`
}

/**
 * Mirror of the copy above for a by-value source. Keep the two in step.
 */
internal fun UniffiVTableCallbackInterfaceCredentialLikeStruct.uniffiSetValue(other: UniffiVTableCallbackInterfaceCredentialLikeStruct.UniffiByValue) {
    uniffiFree = other.uniffiFree
    uniffiClone = other.uniffiClone
    getBody = other.getBody
    serialize = other.serialize
    formatSpecifiers = other.formatSpecifiers
    matchesMeta = other.matchesMeta
    `get` = other.`get`
}

internal val UniffiVTableCallbackInterfaceCredentialLikeStruct.UniffiByValue.uniffiFree: Any?
    get() = this.uniffiFree

internal val UniffiVTableCallbackInterfaceCredentialLikeStruct.UniffiByValue.uniffiClone: Any?
    get() = this.uniffiClone

internal val UniffiVTableCallbackInterfaceCredentialLikeStruct.UniffiByValue.getBody: Any?
    get() = this.getBody

internal val UniffiVTableCallbackInterfaceCredentialLikeStruct.UniffiByValue.serialize: Any?
    get() = this.serialize

internal val UniffiVTableCallbackInterfaceCredentialLikeStruct.UniffiByValue.formatSpecifiers: Any?
    get() = this.formatSpecifiers

internal val UniffiVTableCallbackInterfaceCredentialLikeStruct.UniffiByValue.matchesMeta: Any?
    get() = this.matchesMeta

internal val UniffiVTableCallbackInterfaceCredentialLikeStruct.UniffiByValue.`get`: Any?
    get() = this.`get`

/**
 * MdocLike, like BbsLike, OpenBadgeLike and W3cLike, carries only free and clone slots and no
 * method entries.
 */
internal var UniffiVTableCallbackInterfaceMdocLikeStruct.uniffiFree: Any?
    get() = this.uniffiFree
    set(value) { this.uniffiFree = value as UniffiCallbackInterfaceFree? }

internal var UniffiVTableCallbackInterfaceMdocLikeStruct.uniffiClone: Any?
    get() = this.uniffiClone
    set(value) { this.uniffiClone = value as UniffiCallbackInterfaceClone? }

/**
 * Copies only the two slots the MdocLike table has.
 */
internal fun UniffiVTableCallbackInterfaceMdocLikeStruct.uniffiSetValue(other: UniffiVTableCallbackInterfaceMdocLikeStruct) {
    uniffiFree = other.uniffiFree
    uniffiClone = other.uniffiClone
}

internal fun UniffiVTableCallbackInterfaceMdocLikeStruct.uniffiSetValue(other: UniffiVTableCallbackInterfaceMdocLikeStruct.UniffiByValue) {
    uniffiFree = other.uniffiFree
    uniffiClone = other.uniffiClone
}

internal val UniffiVTableCallbackInterfaceMdocLikeStruct.UniffiByValue.uniffiFree: Any?
    get() = this.uniffiFree

internal val UniffiVTableCallbackInterfaceMdocLikeStruct.UniffiByValue.uniffiClone: Any?
    get() = this.uniffiClone

/**
 * OpenBadgeLike accessors follow the same cast rules as the other tables.
 */
internal var UniffiVTableCallbackInterfaceOpenBadgeLikeStruct.uniffiFree: Any?
    get() = this.uniffiFree
    set(value) { this.uniffiFree = value as UniffiCallbackInterfaceFree? }

internal var UniffiVTableCallbackInterfaceOpenBadgeLikeStruct.uniffiClone: Any?
    get() = this.uniffiClone
    set(value) { this.uniffiClone = value as UniffiCallbackInterfaceClone? }

internal fun UniffiVTableCallbackInterfaceOpenBadgeLikeStruct.uniffiSetValue(other: UniffiVTableCallbackInterfaceOpenBadgeLikeStruct) {
    uniffiFree = other.uniffiFree
    uniffiClone = other.uniffiClone
}

internal fun UniffiVTableCallbackInterfaceOpenBadgeLikeStruct.uniffiSetValue(other: UniffiVTableCallbackInterfaceOpenBadgeLikeStruct.UniffiByValue) {
    uniffiFree = other.uniffiFree
    uniffiClone = other.uniffiClone
}

internal val UniffiVTableCallbackInterfaceOpenBadgeLikeStruct.UniffiByValue.uniffiFree: Any?
    get() = this.uniffiFree

internal val UniffiVTableCallbackInterfaceOpenBadgeLikeStruct.UniffiByValue.uniffiClone: Any?
    get() = this.uniffiClone

/**
 * W3cLike accessors. The setter cast fails for any value that is neither null nor a
 * UniffiCallbackInterfaceFree.
 */
internal var UniffiVTableCallbackInterfaceW3cLikeStruct.uniffiFree: Any?
    get() = this.uniffiFree
    set(value) { this.uniffiFree = value as UniffiCallbackInterfaceFree? }

internal var UniffiVTableCallbackInterfaceW3cLikeStruct.uniffiClone: Any?
    get() = this.uniffiClone
    set(value) { this.uniffiClone = value as UniffiCallbackInterfaceClone? }

internal fun UniffiVTableCallbackInterfaceW3cLikeStruct.uniffiSetValue(other: UniffiVTableCallbackInterfaceW3cLikeStruct) {
    uniffiFree = other.uniffiFree
    uniffiClone = other.uniffiClone
}

internal fun UniffiVTableCallbackInterfaceW3cLikeStruct.uniffiSetValue(other: UniffiVTableCallbackInterfaceW3cLikeStruct.UniffiByValue) {
    uniffiFree = other.uniffiFree
    uniffiClone = other.uniffiClone
}

internal val UniffiVTableCallbackInterfaceW3cLikeStruct.UniffiByValue.uniffiFree: Any?
    get() = this.uniffiFree

internal val UniffiVTableCallbackInterfaceW3cLikeStruct.UniffiByValue.uniffiClone: Any?
    get() = this.uniffiClone

/**
 * The CredentialParser table holds free, clone, id and fromStr. These are the callbacks that
 * registerParser's argument is served through.
 */
internal var UniffiVTableCallbackInterfaceCredentialParserStruct.uniffiFree: Any?
    get() = this.uniffiFree
    set(value) { this.uniffiFree = value as UniffiCallbackInterfaceFree? }

internal var UniffiVTableCallbackInterfaceCredentialParserStruct.uniffiClone: Any?
    get() = this.uniffiClone
    set(value) { this.uniffiClone = value as UniffiCallbackInterfaceClone? }

/**
 * id takes Method0 and fromStr takes Method1. Swapping the two types would throw
 * ClassCastException on assignment.
 */
internal var UniffiVTableCallbackInterfaceCredentialParserStruct.id: Any?
    get() = this.id
    set(value) { this.id = value as UniffiCallbackInterfaceCredentialParserMethod0? }

internal var UniffiVTableCallbackInterfaceCredentialParserStruct.fromStr: Any?
    get() = this.fromStr
    set(value) { this.fromStr = value as UniffiCallbackInterfaceCredentialParserMethod1? }

/**
 * Copies all four parser slots. Any new slot needs a line here and in the by-value overload.
 */
internal fun UniffiVTableCallbackInterfaceCredentialParserStruct.uniffiSetValue(other: UniffiVTableCallbackInterfaceCredentialParserStruct) {
    uniffiFree = other.uniffiFree
    uniffiClone = other.uniffiClone
    id = other.id
    fromStr = other.fromStr
}

internal fun UniffiVTableCallbackInterfaceCredentialParserStruct.uniffiSetValue(other: UniffiVTableCallbackInterfaceCredentialParserStruct.UniffiByValue) {
    uniffiFree = other.uniffiFree
    uniffiClone = other.uniffiClone
    id = other.id
    fromStr = other.fromStr
}

internal val UniffiVTableCallbackInterfaceCredentialParserStruct.UniffiByValue.uniffiFree: Any?
    get() = this.uniffiFree

internal val UniffiVTableCallbackInterfaceCredentialParserStruct.UniffiByValue.uniffiClone: Any?
    get() = this.uniffiClone

internal val UniffiVTableCallbackInterfaceCredentialParserStruct.UniffiByValue.id: Any?
    get() = this.id

internal val UniffiVTableCallbackInterfaceCredentialParserStruct.UniffiByValue.fromStr: Any?
    get() = this.fromStr

/**
 * The TrustedAuthorityMatcher table holds free, clone and three method slots: id, matches and
 * queryType.
 */
internal var UniffiVTableCallbackInterfaceTrustedAuthorityMatcherStruct.uniffiFree: Any?
    get() = this.uniffiFree
    set(value) { this.uniffiFree = value as UniffiCallbackInterfaceFree? }

internal var UniffiVTableCallbackInterfaceTrustedAuthorityMatcherStruct.uniffiClone: Any?
    get() = this.uniffiClone
    set(value) { this.uniffiClone = value as UniffiCallbackInterfaceClone? }

internal var UniffiVTableCallbackInterfaceTrustedAuthorityMatcherStruct.id: Any?
    get() = this.id
    set(value) { this.id = value as UniffiCallbackInterfaceTrustedAuthorityMatcherMethod0? }

internal var UniffiVTableCallbackInterfaceTrustedAuthorityMatcherStruct.matches: Any?
    get() = this.matches
    set(value) { this.matches = value as UniffiCallbackInterfaceTrustedAuthorityMatcherMethod1? }

internal var UniffiVTableCallbackInterfaceTrustedAuthorityMatcherStruct.queryType: Any?
    get() = this.queryType
    set(value) { this.queryType = value as UniffiCallbackInterfaceTrustedAuthorityMatcherMethod2? }

/**
 * Copies all five matcher slots from other.
 */
internal fun UniffiVTableCallbackInterfaceTrustedAuthorityMatcherStruct.uniffiSetValue(other: UniffiVTableCallbackInterfaceTrustedAuthorityMatcherStruct) {
    uniffiFree = other.uniffiFree
    uniffiClone = other.uniffiClone
    id = other.id
    matches = other.matches
    queryType = other.queryType
}

/**
 * By-value mirror of the copy above. It must list the same five slots.
 */
internal fun UniffiVTableCallbackInterfaceTrustedAuthorityMatcherStruct.uniffiSetValue(other: UniffiVTableCallbackInterfaceTrustedAuthorityMatcherStruct.UniffiByValue) {
    uniffiFree = other.uniffiFree
    uniffiClone = other.uniffiClone
    id = other.id
    matches = other.matches
    queryType = other.queryType
}

internal val UniffiVTableCallbackInterfaceTrustedAuthorityMatcherStruct.UniffiByValue.uniffiFree: Any?
    get() = this.uniffiFree

internal val UniffiVTableCallbackInterfaceTrustedAuthorityMatcherStruct.UniffiByValue.uniffiClone: Any?
    get() = this.uniffiClone

internal val UniffiVTableCallbackInterfaceTrustedAuthorityMatcherStruct.UniffiByValue.id: Any?
    get() = this.id

internal val UniffiVTableCallbackInterfaceTrustedAuthorityMatcherStruct.UniffiByValue.matches: Any?
    get() = this.matches

internal val UniffiVTableCallbackInterfaceTrustedAuthorityMatcherStruct.UniffiByValue.queryType: Any?
    get() = this.queryType

// Index of the free callback in a vtable
internal const val IDX_CALLBACK_FREE = 0
// Callback return code for success
internal const val UNIFFI_CALLBACK_SUCCESS = 0
// Callback return code for error
internal const val UNIFFI_CALLBACK_ERROR = 1
// Callback return code for unexpected error
internal const val UNIFFI_CALLBACK_UNEXPECTED_ERROR = 2

// Returns the native library name for a component, honouring a system-property override.
@Synchronized
internal fun findLibraryName(componentName: String): String {
    // Looks up a per-component override first. For example, componentName "demo" reads the system
    // property uniffi.component.demo.libraryOverride, and any non-null value is returned as the
    // library name as is.
    val libOverride = System.getProperty("uniffi.component.$componentName.libraryOverride")
    if (libOverride != null) {
        return libOverride
    }
    // Without an override, every component name resolves to this fixed library name.
    return "kapun_dcql_rust"
}

/**
 * reified lets Lib::class.java be taken from the type argument, so callers write
 * loadIndirect<SomeLib>(name) without passing a class object.
 */
private inline fun <reified Lib : Library> loadIndirect(
    componentName: String
): Lib {
    // JNA's Native.load binds the interface's methods to symbols of the named native library. It
    // throws if the library cannot be found.
    return Native.load<Lib>(findLibraryName(componentName), Lib::class.java)
}

/**
 * Compares the version these bindings were written for with the one the loaded library reports.
 */
internal fun uniffiCheckContractApiVersion(lib: UniffiLib) {
    // Get the bindings contract version from our ComponentInterface
    val bindings_contract_version = 30
    // Get the scaffolding contract version by calling the into the dylib
    val scaffolding_contract_version = lib.ffi_kapun_dcql_rust_uniffi_contract_version()
    // Any difference, higher or lower, throws at once. No native function should be trusted to
    // have a matching layout after a mismatch.
    if (bindings_contract_version != scaffolding_contract_version) {
        throw RuntimeException("UniFFI contract version mismatch: try cleaning and rebuilding your project")
    }
}

/**
 * Makes 20 checks in a fixed order: the eight top-level functions, one kmppointer method, five
 * credentiallike methods, two credentialparser methods, three trustedauthoritymatcher methods and
 * the kmppointer constructor. The first mismatch throws, and the rest are skipped.
 */
internal fun uniffiCheckApiChecksums(lib: UniffiLib) {
    // Each native checksum comes back as a Short, so the constant is converted too. 48111 is above
    // Short.MAX_VALUE (32767), and toShort keeps the low 16 bits, so it compares as 48111 - 65536
    // = -17425.
    if (lib.uniffi_kapun_dcql_rust_checksum_func_get_requested_attributes() != 48111.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_kapun_dcql_rust_checksum_func_parse_credential() != 43315.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    // Constants below 32768, such as 2488, keep their value under toShort. Only the larger ones
    // turn negative.
    if (lib.uniffi_kapun_dcql_rust_checksum_func_select_credentials() != 2488.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_kapun_dcql_rust_checksum_func_select_credentials_with_info() != 53898.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_kapun_dcql_rust_checksum_func_select_parsed_credentials() != 7910.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_kapun_dcql_rust_checksum_func_select_parsed_credentials_with_info() != 35176.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_kapun_dcql_rust_checksum_func_register_parser() != 15143.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_kapun_dcql_rust_checksum_func_register_matcher() != 30911.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    // From here on the checks cover methods of the object and callback interfaces instead of
    // top-level functions.
    if (lib.uniffi_kapun_dcql_rust_checksum_method_kmppointer_as_selector() != 12248.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_kapun_dcql_rust_checksum_method_credentiallike_get_body() != 16468.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_kapun_dcql_rust_checksum_method_credentiallike_serialize() != 49711.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_kapun_dcql_rust_checksum_method_credentiallike_format_specifiers() != 34552.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_kapun_dcql_rust_checksum_method_credentiallike_matches_meta() != 34130.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_kapun_dcql_rust_checksum_method_credentiallike_get() != 38033.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_kapun_dcql_rust_checksum_method_credentialparser_id() != 41622.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_kapun_dcql_rust_checksum_method_credentialparser_from_str() != 51023.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_kapun_dcql_rust_checksum_method_trustedauthoritymatcher_id() != 26171.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_kapun_dcql_rust_checksum_method_trustedauthoritymatcher_matches() != 49114.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_kapun_dcql_rust_checksum_method_trustedauthoritymatcher_query_type() != 64125.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    // The single constructor check. Like every other check, it throws the same RuntimeException on
    // mismatch.
    if (lib.uniffi_kapun_dcql_rust_checksum_constructor_kmppointer_new() != 32120.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
}

/**
 * Lets callers trigger library setup early, for example to get a loading or mismatch error at a
 * chosen point instead of on the first real call.
 */
public fun uniffiEnsureInitialized() {
    // Only reading INSTANCE is needed. This forces UniffiLib's initialization the first time, and
    // each later call just reads the existing value.
    UniffiLib.INSTANCE
}
