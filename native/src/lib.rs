//! kapun_dcql_rust: the native library behind the Kotlin binding. It matches credentials, which
//! Kotlin parsers make and Kotlin objects describe, against a DCQL query. The two components the
//! binding depends on (kapun_util_rust, kapun_credential_core_rust) live here too.

mod dcql;
mod ffi;
mod objects;
mod wire;

use ffi::{RustBuffer, RustCallStatus, call};
use objects::{Credential, read_credential};
use wire::{Reader, Writer};

#[unsafe(no_mangle)]
pub extern "C" fn ffi_kapun_dcql_rust_uniffi_contract_version() -> u32 {
    30
}

#[unsafe(no_mangle)]
pub extern "C" fn ffi_kapun_util_rust_uniffi_contract_version() -> u32 {
    30
}

#[unsafe(no_mangle)]
pub extern "C" fn ffi_kapun_credential_core_rust_uniffi_contract_version() -> u32 {
    30
}

macro_rules! checksums {
    ($($name:ident = $value:expr;)*) => {
        $(
            #[unsafe(no_mangle)]
            pub extern "C" fn $name() -> u16 {
                $value
            }
        )*
    };
}

checksums! {
    uniffi_kapun_dcql_rust_checksum_func_get_requested_attributes = 48111;
    uniffi_kapun_dcql_rust_checksum_func_parse_credential = 43315;
    uniffi_kapun_dcql_rust_checksum_func_select_credentials = 2488;
    uniffi_kapun_dcql_rust_checksum_func_select_credentials_with_info = 53898;
    uniffi_kapun_dcql_rust_checksum_func_select_parsed_credentials = 7910;
    uniffi_kapun_dcql_rust_checksum_func_select_parsed_credentials_with_info = 35176;
    uniffi_kapun_dcql_rust_checksum_func_register_parser = 15143;
    uniffi_kapun_dcql_rust_checksum_func_register_matcher = 30911;
    uniffi_kapun_dcql_rust_checksum_method_kmppointer_as_selector = 12248;
    uniffi_kapun_dcql_rust_checksum_method_credentiallike_get_body = 16468;
    uniffi_kapun_dcql_rust_checksum_method_credentiallike_serialize = 49711;
    uniffi_kapun_dcql_rust_checksum_method_credentiallike_format_specifiers = 34552;
    uniffi_kapun_dcql_rust_checksum_method_credentiallike_matches_meta = 34130;
    uniffi_kapun_dcql_rust_checksum_method_credentiallike_get = 38033;
    uniffi_kapun_dcql_rust_checksum_method_credentialparser_id = 41622;
    uniffi_kapun_dcql_rust_checksum_method_credentialparser_from_str = 51023;
    uniffi_kapun_dcql_rust_checksum_method_trustedauthoritymatcher_id = 26171;
    uniffi_kapun_dcql_rust_checksum_method_trustedauthoritymatcher_matches = 49114;
    uniffi_kapun_dcql_rust_checksum_method_trustedauthoritymatcher_query_type = 64125;
    uniffi_kapun_dcql_rust_checksum_constructor_kmppointer_new = 32120;
}

/// Credential strings that no registered parser takes are left out.
fn parse_all(credentials: RustBuffer) -> Result<Vec<Credential>, String> {
    let bytes = credentials.take();
    let strings = Reader::new(&bytes).strings()?;
    let mut parsed = Vec::new();
    for s in &strings {
        parsed.extend(objects::parse(s)?);
    }
    Ok(parsed)
}

fn parsed(credentials: RustBuffer) -> Result<Vec<Credential>, String> {
    let bytes = credentials.take();
    Reader::new(&bytes).seq(read_credential)
}

fn select(query: RustBuffer, credentials: Result<Vec<Credential>, String>, with_info: bool) -> Result<RustBuffer, String> {
    let bytes = query.take();
    let query = Reader::new(&bytes).dcql_query()?;
    Ok(RustBuffer::from_vec(&dcql::select_credentials(&query, &credentials?, with_info)?))
}

#[unsafe(no_mangle)]
pub extern "C" fn uniffi_kapun_dcql_rust_fn_func_select_credentials(query: RustBuffer, credentials: RustBuffer, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || select(query, parse_all(credentials), false))
}

#[unsafe(no_mangle)]
pub extern "C" fn uniffi_kapun_dcql_rust_fn_func_select_credentials_with_info(query: RustBuffer, credentials: RustBuffer, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || select(query, parse_all(credentials), true))
}

#[unsafe(no_mangle)]
pub extern "C" fn uniffi_kapun_dcql_rust_fn_func_select_parsed_credentials(query: RustBuffer, credentials: RustBuffer, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || select(query, parsed(credentials), false))
}

#[unsafe(no_mangle)]
pub extern "C" fn uniffi_kapun_dcql_rust_fn_func_select_parsed_credentials_with_info(query: RustBuffer, credentials: RustBuffer, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || select(query, parsed(credentials), true))
}

#[unsafe(no_mangle)]
pub extern "C" fn uniffi_kapun_dcql_rust_fn_func_get_requested_attributes(credential_query: RustBuffer, credential: RustBuffer, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || {
        let query_bytes = credential_query.take();
        let credential_bytes = credential.take();
        let query = Reader::new(&query_bytes).credential_query()?;
        let credential = read_credential(&mut Reader::new(&credential_bytes))?;
        let mut w = Writer::default();
        w.value(&dcql::requested_attributes(&query, &credential.object)?);
        Ok(RustBuffer::from_vec(&w.0))
    })
}
