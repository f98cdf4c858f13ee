/*
 * Binds the kapun_dcql_rust native library through JNA and exposes its entry points as Kotlin
 * functions. The companion's lazy INSTANCE loads the library once, checks its contract version and
 * API checksums, registers the seven callback interfaces and then initialises the two components
 * this one depends on, so every caller sees either a fully prepared library or an exception.
 * Object handles cross the boundary as Long values paired with clone and free functions, data
 * crosses in RustBuffer structs, and most calls report errors through a UniffiRustCallStatusStruct
 * passed by reference. Async results use a poll, cancel, free and complete family for each result
 * type.
 */
package uniffi.kapun_dcql_rust

import com.sun.jna.Library
import com.sun.jna.Native
import uniffi.kapun_credential_core_rust.uniffiEnsureInitialized as kapunCredentialCoreEnsureInitialized
import uniffi.kapun_util_rust.uniffiEnsureInitialized as kapunUtilEnsureInitialized
import uniffi.runtime.ForeignBytesStruct
import uniffi.runtime.RustBufferStruct
import uniffi.runtime.UniffiCleaner
import uniffi.runtime.UniffiRustCallStatusStruct
import uniffi.runtime.create

/**
 * Every abstract function here maps by its exact name to an exported native symbol when
 * Native.load builds the proxy. JNA looks up that symbol on the first call, so a misspelled or
 * renamed function fails at call time rather than at load time.
 */
internal interface UniffiLib : Library {
    companion object {
        /**
         * Kotlin's default lazy is synchronized, so concurrent first accesses load and register
         * only once. If the initializer throws, the value stays unset and the next access runs the
         * whole sequence again.
         */
        internal val INSTANCE: UniffiLib by lazy {
            val componentName = "kapun_dcql_rust"
            // Load the uniffi component.
            val libName = findLibraryName(componentName)
            // The also block runs before lazy stores the result, so the checks and registrations
            // below finish before any other code can reach INSTANCE.
            Native.load<UniffiLib>(libName, UniffiLib::class.java).also { lib ->
                uniffiCheckContractApiVersion(lib)
                uniffiCheckApiChecksums(lib)
                // Register the callback interfaces.
                uniffiCallbackInterfaceBbsLike.register(lib)
                uniffiCallbackInterfaceCredentialLike.register(lib)
                uniffiCallbackInterfaceCredentialParser.register(lib)
                uniffiCallbackInterfaceMdocLike.register(lib)
                uniffiCallbackInterfaceOpenBadgeLike.register(lib)
                uniffiCallbackInterfaceTrustedAuthorityMatcher.register(lib)
                uniffiCallbackInterfaceW3CLike.register(lib)
                // Make sure the dependent components are loaded too.
                kapunCredentialCoreEnsureInitialized()
                kapunUtilEnsureInitialized()
            }
        }

        /**
         * CLEANER is created on first use and is independent of INSTANCE, so touching it does not
         * load the native library.
         */
        internal val CLEANER: UniffiCleaner by lazy { UniffiCleaner.create() }
    }

    /**
     * For each object type, clone takes a Long handle and returns another, and free releases one.
     * Every handle obtained from clone or a constructor is expected to reach free exactly once.
     */
    fun uniffi_kapun_dcql_rust_fn_clone_kmppointer(
        `handle`: Long,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): Long

    fun uniffi_kapun_dcql_rust_fn_free_kmppointer(
        `handle`: Long,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): Unit

    /**
     * Builds the object from the serialized argument in the RustBuffer and returns its handle as a
     * Long.
     */
    fun uniffi_kapun_dcql_rust_fn_constructor_kmppointer_new(
        `pointer`: RustBufferStruct.ByValue,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): Long

    /**
     * Returns a new Long handle, which is the kind of value the selector parameter of
     * uniffi_kapun_dcql_rust_fn_method_credentiallike_get takes.
     */
    fun uniffi_kapun_dcql_rust_fn_method_kmppointer_as_selector(
        `ptr`: Long,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): Long

    fun uniffi_kapun_dcql_rust_fn_clone_bbslike(
        `handle`: Long,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): Long

    fun uniffi_kapun_dcql_rust_fn_free_bbslike(
        `handle`: Long,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): Unit

    /**
     * Takes the vtable struct by value and has no call status parameter, so the native side has no
     * way to report a failure from this call.
     */
    fun uniffi_kapun_dcql_rust_fn_init_callback_vtable_bbslike(
        `vtable`: UniffiVTableCallbackInterfaceBbsLikeStruct,
    ): Unit

    fun uniffi_kapun_dcql_rust_fn_clone_credentiallike(
        `handle`: Long,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): Long

    fun uniffi_kapun_dcql_rust_fn_free_credentiallike(
        `handle`: Long,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): Unit

    fun uniffi_kapun_dcql_rust_fn_init_callback_vtable_credentiallike(
        `vtable`: UniffiVTableCallbackInterfaceCredentialLikeStruct,
    ): Unit

    /**
     * Methods take the receiver's handle as ptr and return their result serialized in a
     * RustBuffer. The caller reads that buffer and then releases it with
     * ffi_kapun_dcql_rust_rustbuffer_free.
     */
    fun uniffi_kapun_dcql_rust_fn_method_credentiallike_get_body(
        `ptr`: Long,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): RustBufferStruct.ByValue

    fun uniffi_kapun_dcql_rust_fn_method_credentiallike_serialize(
        `ptr`: Long,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): RustBufferStruct.ByValue

    fun uniffi_kapun_dcql_rust_fn_method_credentiallike_format_specifiers(
        `ptr`: Long,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): RustBufferStruct.ByValue

    /**
     * Besides the receiver, meta arrives serialized in a RustBuffer, and the answer comes back in
     * another buffer rather than as a primitive.
     */
    fun uniffi_kapun_dcql_rust_fn_method_credentiallike_matches_meta(
        `ptr`: Long,
        `meta`: RustBufferStruct.ByValue,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): RustBufferStruct.ByValue

    /**
     * Both the receiver and the selector are handles. Because the selector is a Long and not a
     * buffer, it can be passed straight from as_selector.
     */
    fun uniffi_kapun_dcql_rust_fn_method_credentiallike_get(
        `ptr`: Long,
        `selector`: Long,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): RustBufferStruct.ByValue

    fun uniffi_kapun_dcql_rust_fn_clone_mdoclike(
        `handle`: Long,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): Long

    fun uniffi_kapun_dcql_rust_fn_free_mdoclike(
        `handle`: Long,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): Unit

    fun uniffi_kapun_dcql_rust_fn_init_callback_vtable_mdoclike(
        `vtable`: UniffiVTableCallbackInterfaceMdocLikeStruct,
    ): Unit

    fun uniffi_kapun_dcql_rust_fn_clone_openbadgelike(
        `handle`: Long,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): Long

    fun uniffi_kapun_dcql_rust_fn_free_openbadgelike(
        `handle`: Long,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): Unit

    fun uniffi_kapun_dcql_rust_fn_init_callback_vtable_openbadgelike(
        `vtable`: UniffiVTableCallbackInterfaceOpenBadgeLikeStruct,
    ): Unit

    fun uniffi_kapun_dcql_rust_fn_clone_w3clike(
        `handle`: Long,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): Long

    fun uniffi_kapun_dcql_rust_fn_free_w3clike(
        `handle`: Long,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): Unit

    fun uniffi_kapun_dcql_rust_fn_init_callback_vtable_w3clike(
        `vtable`: UniffiVTableCallbackInterfaceW3cLikeStruct,
    ): Unit

    fun uniffi_kapun_dcql_rust_fn_clone_credentialparser(
        `handle`: Long,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): Long

    fun uniffi_kapun_dcql_rust_fn_free_credentialparser(
        `handle`: Long,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): Unit

    fun uniffi_kapun_dcql_rust_fn_init_callback_vtable_credentialparser(
        `vtable`: UniffiVTableCallbackInterfaceCredentialParserStruct,
    ): Unit

    fun uniffi_kapun_dcql_rust_fn_method_credentialparser_id(
        `ptr`: Long,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): RustBufferStruct.ByValue

    /**
     * The credential is passed in a RustBuffer, and the parse result comes back in one.
     */
    fun uniffi_kapun_dcql_rust_fn_method_credentialparser_from_str(
        `ptr`: Long,
        `credential`: RustBufferStruct.ByValue,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): RustBufferStruct.ByValue

    fun uniffi_kapun_dcql_rust_fn_clone_trustedauthoritymatcher(
        `handle`: Long,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): Long

    fun uniffi_kapun_dcql_rust_fn_free_trustedauthoritymatcher(
        `handle`: Long,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): Unit

    fun uniffi_kapun_dcql_rust_fn_init_callback_vtable_trustedauthoritymatcher(
        `vtable`: UniffiVTableCallbackInterfaceTrustedAuthorityMatcherStruct,
    ): Unit

    fun uniffi_kapun_dcql_rust_fn_method_trustedauthoritymatcher_id(
        `ptr`: Long,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): RustBufferStruct.ByValue

    /**
     * Takes two serialized arguments, value and trustedAuthority, in separate RustBuffers,
     * alongside the matcher's handle.
     */
    fun uniffi_kapun_dcql_rust_fn_method_trustedauthoritymatcher_matches(
        `ptr`: Long,
        `value`: RustBufferStruct.ByValue,
        `trustedAuthority`: RustBufferStruct.ByValue,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): RustBufferStruct.ByValue

    fun uniffi_kapun_dcql_rust_fn_method_trustedauthoritymatcher_query_type(
        `ptr`: Long,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): RustBufferStruct.ByValue

    /**
     * Top-level functions take no receiver handle; all their inputs and outputs are serialized
     * RustBuffers.
     */
    fun uniffi_kapun_dcql_rust_fn_func_get_requested_attributes(
        `credentialQuery`: RustBufferStruct.ByValue,
        `credential`: RustBufferStruct.ByValue,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): RustBufferStruct.ByValue

    fun uniffi_kapun_dcql_rust_fn_func_parse_credential(
        `credential`: RustBufferStruct.ByValue,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): RustBufferStruct.ByValue

    /**
     * The plain and with_info variants have identical signatures and differ only in the native
     * symbol called, so the Kotlin types alone cannot tell their results apart.
     */
    fun uniffi_kapun_dcql_rust_fn_func_select_credentials(
        `query`: RustBufferStruct.ByValue,
        `credentials`: RustBufferStruct.ByValue,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): RustBufferStruct.ByValue

    fun uniffi_kapun_dcql_rust_fn_func_select_credentials_with_info(
        `query`: RustBufferStruct.ByValue,
        `credentials`: RustBufferStruct.ByValue,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): RustBufferStruct.ByValue

    fun uniffi_kapun_dcql_rust_fn_func_select_parsed_credentials(
        `query`: RustBufferStruct.ByValue,
        `credentials`: RustBufferStruct.ByValue,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): RustBufferStruct.ByValue

    fun uniffi_kapun_dcql_rust_fn_func_select_parsed_credentials_with_info(
        `query`: RustBufferStruct.ByValue,
        `credentials`: RustBufferStruct.ByValue,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): RustBufferStruct.ByValue

    /**
     * Takes the parser's Long handle and returns nothing, so a rejected registration shows up only
     * in the call status.
     */
    fun uniffi_kapun_dcql_rust_fn_func_register_parser(
        `parser`: Long,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): Unit

    fun uniffi_kapun_dcql_rust_fn_func_register_matcher(
        `matcher`: Long,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): Unit

    /**
     * Allocation sizes and reserve increments are passed as Long. from_bytes builds a RustBuffer
     * from a ForeignBytesStruct that describes memory on the Kotlin side.
     */
    fun ffi_kapun_dcql_rust_rustbuffer_alloc(
        `size`: Long,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): RustBufferStruct.ByValue

    fun ffi_kapun_dcql_rust_rustbuffer_from_bytes(
        `bytes`: ForeignBytesStruct.ByValue,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): RustBufferStruct.ByValue

    /**
     * free and reserve both take the buffer by value. reserve hands back the buffer to continue
     * with, and the struct passed in should not be reused afterwards.
     */
    fun ffi_kapun_dcql_rust_rustbuffer_free(
        `buf`: RustBufferStruct.ByValue,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): Unit

    fun ffi_kapun_dcql_rust_rustbuffer_reserve(
        `buf`: RustBufferStruct.ByValue,
        `additional`: Long,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): RustBufferStruct.ByValue

    /**
     * Each result type has a poll, cancel, free and complete function keyed by the future's Long
     * handle. poll receives a JNA callback, typed Any here, plus an opaque Long, callbackData,
     * passed along with it.
     */
    fun ffi_kapun_dcql_rust_rust_future_poll_u8(
        `handle`: Long,
        `callback`: Any,
        `callbackData`: Long,
    ): Unit

    fun ffi_kapun_dcql_rust_rust_future_cancel_u8(
        `handle`: Long,
    ): Unit

    fun ffi_kapun_dcql_rust_rust_future_free_u8(
        `handle`: Long,
    ): Unit

    /**
     * Unsigned widths come back in the signed Kotlin type of the same size, so callers must
     * reinterpret the bits. For example, a u8 of 200 arrives as the Byte -56 and needs toUByte to
     * recover 200.
     */
    fun ffi_kapun_dcql_rust_rust_future_complete_u8(
        `handle`: Long,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): Byte

    fun ffi_kapun_dcql_rust_rust_future_poll_i8(
        `handle`: Long,
        `callback`: Any,
        `callbackData`: Long,
    ): Unit

    fun ffi_kapun_dcql_rust_rust_future_cancel_i8(
        `handle`: Long,
    ): Unit

    fun ffi_kapun_dcql_rust_rust_future_free_i8(
        `handle`: Long,
    ): Unit

    fun ffi_kapun_dcql_rust_rust_future_complete_i8(
        `handle`: Long,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): Byte

    fun ffi_kapun_dcql_rust_rust_future_poll_u16(
        `handle`: Long,
        `callback`: Any,
        `callbackData`: Long,
    ): Unit

    fun ffi_kapun_dcql_rust_rust_future_cancel_u16(
        `handle`: Long,
    ): Unit

    fun ffi_kapun_dcql_rust_rust_future_free_u16(
        `handle`: Long,
    ): Unit

    fun ffi_kapun_dcql_rust_rust_future_complete_u16(
        `handle`: Long,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): Short

    fun ffi_kapun_dcql_rust_rust_future_poll_i16(
        `handle`: Long,
        `callback`: Any,
        `callbackData`: Long,
    ): Unit

    fun ffi_kapun_dcql_rust_rust_future_cancel_i16(
        `handle`: Long,
    ): Unit

    fun ffi_kapun_dcql_rust_rust_future_free_i16(
        `handle`: Long,
    ): Unit

    fun ffi_kapun_dcql_rust_rust_future_complete_i16(
        `handle`: Long,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): Short

    fun ffi_kapun_dcql_rust_rust_future_poll_u32(
        `handle`: Long,
        `callback`: Any,
        `callbackData`: Long,
    ): Unit

    fun ffi_kapun_dcql_rust_rust_future_cancel_u32(
        `handle`: Long,
    ): Unit

    fun ffi_kapun_dcql_rust_rust_future_free_u32(
        `handle`: Long,
    ): Unit

    fun ffi_kapun_dcql_rust_rust_future_complete_u32(
        `handle`: Long,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): Int

    fun ffi_kapun_dcql_rust_rust_future_poll_i32(
        `handle`: Long,
        `callback`: Any,
        `callbackData`: Long,
    ): Unit

    fun ffi_kapun_dcql_rust_rust_future_cancel_i32(
        `handle`: Long,
    ): Unit

    fun ffi_kapun_dcql_rust_rust_future_free_i32(
        `handle`: Long,
    ): Unit

    fun ffi_kapun_dcql_rust_rust_future_complete_i32(
        `handle`: Long,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): Int

    fun ffi_kapun_dcql_rust_rust_future_poll_u64(
        `handle`: Long,
        `callback`: Any,
        `callbackData`: Long,
    ): Unit

    fun ffi_kapun_dcql_rust_rust_future_cancel_u64(
        `handle`: Long,
    ): Unit

    fun ffi_kapun_dcql_rust_rust_future_free_u64(
        `handle`: Long,
    ): Unit

    /**
     * Both u64 and i64 complete as Long, so a u64 above Long.MAX_VALUE arrives as a negative
     * number.
     */
    fun ffi_kapun_dcql_rust_rust_future_complete_u64(
        `handle`: Long,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): Long

    fun ffi_kapun_dcql_rust_rust_future_poll_i64(
        `handle`: Long,
        `callback`: Any,
        `callbackData`: Long,
    ): Unit

    fun ffi_kapun_dcql_rust_rust_future_cancel_i64(
        `handle`: Long,
    ): Unit

    fun ffi_kapun_dcql_rust_rust_future_free_i64(
        `handle`: Long,
    ): Unit

    fun ffi_kapun_dcql_rust_rust_future_complete_i64(
        `handle`: Long,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): Long

    fun ffi_kapun_dcql_rust_rust_future_poll_f32(
        `handle`: Long,
        `callback`: Any,
        `callbackData`: Long,
    ): Unit

    fun ffi_kapun_dcql_rust_rust_future_cancel_f32(
        `handle`: Long,
    ): Unit

    fun ffi_kapun_dcql_rust_rust_future_free_f32(
        `handle`: Long,
    ): Unit

    fun ffi_kapun_dcql_rust_rust_future_complete_f32(
        `handle`: Long,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): Float

    fun ffi_kapun_dcql_rust_rust_future_poll_f64(
        `handle`: Long,
        `callback`: Any,
        `callbackData`: Long,
    ): Unit

    fun ffi_kapun_dcql_rust_rust_future_cancel_f64(
        `handle`: Long,
    ): Unit

    fun ffi_kapun_dcql_rust_rust_future_free_f64(
        `handle`: Long,
    ): Unit

    fun ffi_kapun_dcql_rust_rust_future_complete_f64(
        `handle`: Long,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): Double

    fun ffi_kapun_dcql_rust_rust_future_poll_rust_buffer(
        `handle`: Long,
        `callback`: Any,
        `callbackData`: Long,
    ): Unit

    fun ffi_kapun_dcql_rust_rust_future_cancel_rust_buffer(
        `handle`: Long,
    ): Unit

    fun ffi_kapun_dcql_rust_rust_future_free_rust_buffer(
        `handle`: Long,
    ): Unit

    /**
     * Completion yields a RustBuffer by value, which is read and freed the same way as a
     * synchronous buffer result.
     */
    fun ffi_kapun_dcql_rust_rust_future_complete_rust_buffer(
        `handle`: Long,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): RustBufferStruct.ByValue

    fun ffi_kapun_dcql_rust_rust_future_poll_void(
        `handle`: Long,
        `callback`: Any,
        `callbackData`: Long,
    ): Unit

    fun ffi_kapun_dcql_rust_rust_future_cancel_void(
        `handle`: Long,
    ): Unit

    fun ffi_kapun_dcql_rust_rust_future_free_void(
        `handle`: Long,
    ): Unit

    /**
     * Returns Unit, so success or failure is carried only by the call status.
     */
    fun ffi_kapun_dcql_rust_rust_future_complete_void(
        `handle`: Long,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): Unit

    /**
     * These parameterless functions return one Short per exported function, method and
     * constructor, for the API checksum check that runs inside INSTANCE's initializer.
     */
    fun uniffi_kapun_dcql_rust_checksum_func_get_requested_attributes(): Short

    fun uniffi_kapun_dcql_rust_checksum_func_parse_credential(): Short

    fun uniffi_kapun_dcql_rust_checksum_func_select_credentials(): Short

    fun uniffi_kapun_dcql_rust_checksum_func_select_credentials_with_info(): Short

    fun uniffi_kapun_dcql_rust_checksum_func_select_parsed_credentials(): Short

    fun uniffi_kapun_dcql_rust_checksum_func_select_parsed_credentials_with_info(): Short

    fun uniffi_kapun_dcql_rust_checksum_func_register_parser(): Short

    fun uniffi_kapun_dcql_rust_checksum_func_register_matcher(): Short

    fun uniffi_kapun_dcql_rust_checksum_method_kmppointer_as_selector(): Short

    fun uniffi_kapun_dcql_rust_checksum_method_credentiallike_get_body(): Short

    fun uniffi_kapun_dcql_rust_checksum_method_credentiallike_serialize(): Short

    fun uniffi_kapun_dcql_rust_checksum_method_credentiallike_format_specifiers(): Short

    fun uniffi_kapun_dcql_rust_checksum_method_credentiallike_matches_meta(): Short

    fun uniffi_kapun_dcql_rust_checksum_method_credentiallike_get(): Short

    fun uniffi_kapun_dcql_rust_checksum_method_credentialparser_id(): Short

    fun uniffi_kapun_dcql_rust_checksum_method_credentialparser_from_str(): Short

    fun uniffi_kapun_dcql_rust_checksum_method_trustedauthoritymatcher_id(): Short

    fun uniffi_kapun_dcql_rust_checksum_method_trustedauthoritymatcher_matches(): Short

    fun uniffi_kapun_dcql_rust_checksum_method_trustedauthoritymatcher_query_type(): Short

    fun uniffi_kapun_dcql_rust_checksum_constructor_kmppointer_new(): Short

    /**
     * Returns, as an Int, the contract version the native library reports, for the version check
     * that runs before any callback is registered.
     */
    fun ffi_kapun_dcql_rust_uniffi_contract_version(): Int
}
