//! Object handles. Native objects live in a registry under even handles; Kotlin objects are held
//! by their odd handles and reached through the vtables Kotlin registers (free, clone, methods).

use crate::ffi::{RustBuffer, RustCallStatus, call};
use crate::wire::{PointerPart, Reader, TrustedAuthority, Value, Writer};
use std::any::Any;
use std::collections::HashMap;
use std::sync::atomic::{AtomicU64, Ordering};
use std::sync::{Arc, Mutex};

type Free = extern "C" fn(u64);
type Clone = extern "C" fn(u64) -> u64;
type Out = *mut RustBuffer;
type Status = *mut RustCallStatus;
type Method0 = extern "C" fn(u64, Out, Status);
type Method1 = extern "C" fn(u64, RustBuffer, Out, Status);
type Method2 = extern "C" fn(u64, RustBuffer, RustBuffer, Out, Status);
type MethodHandle = extern "C" fn(u64, u64, Out, Status);

#[repr(C)]
#[derive(Clone, Copy)]
pub struct BaseVTable {
    free: Free,
    clone: Clone,
}

#[repr(C)]
#[derive(Clone, Copy)]
pub struct CredentialLikeVTable {
    base: BaseVTable,
    get_body: Method0,
    serialize: Method0,
    format_specifiers: Method0,
    matches_meta: Method1,
    get: MethodHandle,
}

#[repr(C)]
#[derive(Clone, Copy)]
pub struct CredentialParserVTable {
    base: BaseVTable,
    id: Method0,
    from_str: Method1,
}

#[repr(C)]
#[derive(Clone, Copy)]
pub struct TrustedAuthorityMatcherVTable {
    base: BaseVTable,
    id: Method0,
    matches: Method2,
    query_type: Method0,
}

static CREDENTIAL_LIKE: Mutex<Option<CredentialLikeVTable>> = Mutex::new(None);
static CREDENTIAL_PARSER: Mutex<Option<CredentialParserVTable>> = Mutex::new(None);
static MATCHER: Mutex<Option<TrustedAuthorityMatcherVTable>> = Mutex::new(None);
static MDOC_LIKE: Mutex<Option<BaseVTable>> = Mutex::new(None);
static OPEN_BADGE_LIKE: Mutex<Option<BaseVTable>> = Mutex::new(None);
static BBS_LIKE: Mutex<Option<BaseVTable>> = Mutex::new(None);
static W3C_LIKE: Mutex<Option<BaseVTable>> = Mutex::new(None);

fn vtable<T: Copy>(slot: &Mutex<Option<T>>) -> Result<T, String> {
    slot.lock().unwrap().ok_or_else(|| "callback interface not registered".to_string())
}

/// Which callback interface a Kotlin object implements.
#[derive(Clone, Copy, PartialEq)]
pub enum Kind {
    CredentialLike,
    CredentialParser,
    Matcher,
}

fn base(kind: Kind) -> Result<BaseVTable, String> {
    match kind {
        Kind::CredentialLike => vtable(&CREDENTIAL_LIKE).map(|v| v.base),
        Kind::CredentialParser => vtable(&CREDENTIAL_PARSER).map(|v| v.base),
        Kind::Matcher => vtable(&MATCHER).map(|v| v.base),
    }
}

/// A Kotlin object that native code holds; dropping it frees its handle through the vtable.
pub struct Foreign {
    handle: u64,
    kind: Kind,
}

impl Drop for Foreign {
    fn drop(&mut self) {
        if let Ok(base) = base(self.kind) {
            (base.free)(self.handle);
        }
    }
}

/// Calls a vtable method and takes the bytes of its out-return buffer.
fn invoke(f: impl FnOnce(Out, Status)) -> Result<Vec<u8>, String> {
    let mut out = RustBuffer::default();
    let mut status = RustCallStatus::default();
    f(&mut out, &mut status);
    status.into_result()?;
    Ok(out.take())
}

fn utf8(bytes: Vec<u8>) -> Result<String, String> {
    String::from_utf8(bytes).map_err(|e| e.to_string())
}

impl Foreign {
    /// A new handle to the same Kotlin object, for handing it back to Kotlin.
    pub fn clone_handle(&self) -> Result<u64, String> {
        Ok((base(self.kind)?.clone)(self.handle))
    }

    pub fn get_body(&self) -> Result<Value, String> {
        let vt = vtable(&CREDENTIAL_LIKE)?;
        let bytes = invoke(|o, s| (vt.get_body)(self.handle, o, s))?;
        Reader::new(&bytes).value()
    }

    pub fn format_specifiers(&self) -> Result<Vec<String>, String> {
        let vt = vtable(&CREDENTIAL_LIKE)?;
        let bytes = invoke(|o, s| (vt.format_specifiers)(self.handle, o, s))?;
        Reader::new(&bytes).strings()
    }

    /// The wire bytes of the MetaMismatch that the credential reports, or None when it matches.
    pub fn matches_meta(&self, meta: &[u8]) -> Result<Option<Vec<u8>>, String> {
        let vt = vtable(&CREDENTIAL_LIKE)?;
        let bytes = invoke(|o, s| (vt.matches_meta)(self.handle, RustBuffer::from_vec(meta), o, s))?;
        let mut reader = Reader::new(&bytes);
        reader.option(|r| r.raw(Reader::skip_meta_mismatch))
    }

    pub fn from_str(&self, credential: &str) -> Result<Option<Credential>, String> {
        let vt = vtable(&CREDENTIAL_PARSER)?;
        let bytes = invoke(|o, s| (vt.from_str)(self.handle, RustBuffer::from_vec(credential.as_bytes()), o, s))?;
        Reader::new(&bytes).option(read_credential)
    }

    pub fn query_type(&self) -> Result<String, String> {
        let vt = vtable(&MATCHER)?;
        utf8(invoke(|o, s| (vt.query_type)(self.handle, o, s))?)
    }

    pub fn matches(&self, value: &Value, authority: &TrustedAuthority) -> Result<bool, String> {
        let vt = vtable(&MATCHER)?;
        let mut v = Writer::default();
        v.value(value);
        let mut ta = Writer::default();
        ta.string(&authority.kind);
        ta.seq(&authority.values, |w, s| w.string(s));
        let bytes = invoke(|o, s| (vt.matches)(self.handle, RustBuffer::from_vec(&v.0), RustBuffer::from_vec(&ta.0), o, s))?;
        Ok(Reader::new(&bytes).option(Reader::bool)? == Some(true))
    }
}

/// A Credential: its variant tag (1 SdJwt .. 6 Other) and the CredentialLike object it wraps.
#[derive(Clone)]
pub struct Credential {
    pub tag: i32,
    pub object: Arc<Foreign>,
}

pub fn read_credential(r: &mut Reader) -> Result<Credential, String> {
    let tag = r.i32()?;
    if !(1..=6).contains(&tag) {
        return Err(format!("invalid Credential tag {tag}"));
    }
    Ok(Credential { tag, object: lift(r.u64()?, Kind::CredentialLike)? })
}

pub fn write_credential(w: &mut Writer, c: &Credential) -> Result<(), String> {
    w.i32(c.tag);
    w.u64(c.object.clone_handle()?);
    Ok(())
}

// The registry of native objects, under even handles.
static OBJECTS: Mutex<Option<HashMap<u64, Arc<dyn Any + Send + Sync>>>> = Mutex::new(None);
static NEXT_HANDLE: AtomicU64 = AtomicU64::new(2);

fn insert(object: Arc<dyn Any + Send + Sync>) -> u64 {
    let handle = NEXT_HANDLE.fetch_add(2, Ordering::Relaxed);
    OBJECTS.lock().unwrap().get_or_insert_default().insert(handle, object);
    handle
}

fn lookup(handle: u64) -> Result<Arc<dyn Any + Send + Sync>, String> {
    let objects = OBJECTS.lock().unwrap();
    objects.as_ref().and_then(|o| o.get(&handle)).cloned().ok_or_else(|| format!("invalid handle {handle}"))
}

fn get<T: Any + Send + Sync>(handle: u64) -> Result<Arc<T>, String> {
    lookup(handle)?.downcast::<T>().map_err(|_| format!("handle {handle} is of another type"))
}

fn free(handle: u64) -> Result<(), String> {
    OBJECTS.lock().unwrap().get_or_insert_default().remove(&handle).map(drop).ok_or_else(|| format!("invalid handle {handle}"))
}

/// Takes over a handle received from Kotlin: an odd one is a Kotlin object, an even one a native
/// object whose handle the receiver now owns.
pub fn lift(handle: u64, kind: Kind) -> Result<Arc<Foreign>, String> {
    if handle & 1 == 1 {
        return Ok(Arc::new(Foreign { handle, kind }));
    }
    let object = get::<Foreign>(handle)?;
    free(handle)?;
    Ok(object)
}

static PARSERS: Mutex<Vec<Arc<Foreign>>> = Mutex::new(Vec::new());
static MATCHERS: Mutex<Vec<Arc<Foreign>>> = Mutex::new(Vec::new());

pub fn matchers() -> Vec<Arc<Foreign>> {
    MATCHERS.lock().unwrap().clone()
}

/// The first registered parser (in registration order) that takes the string decides.
pub fn parse(credential: &str) -> Result<Option<Credential>, String> {
    let parsers = PARSERS.lock().unwrap().clone();
    for parser in parsers {
        if let Some(parsed) = parser.from_str(credential)? {
            return Ok(Some(parsed));
        }
    }
    Ok(None)
}

/// A claims path held natively (KmpPointer), and the Selector made from one.
pub struct Pointer(pub Vec<PointerPart>);
#[allow(dead_code)] // the path a CredentialLike's get is asked for
pub struct Selector(pub Vec<PointerPart>);

macro_rules! clone_free {
    ($clone:ident, $free:ident) => {
        #[unsafe(no_mangle)]
        pub extern "C" fn $clone(handle: u64, status: Status) -> u64 {
            call(status, || Ok(insert(lookup(handle)?)))
        }

        #[unsafe(no_mangle)]
        pub extern "C" fn $free(handle: u64, status: Status) {
            call(status, || free(handle))
        }
    };
}

clone_free!(uniffi_kapun_dcql_rust_fn_clone_credentiallike, uniffi_kapun_dcql_rust_fn_free_credentiallike);
clone_free!(uniffi_kapun_dcql_rust_fn_clone_credentialparser, uniffi_kapun_dcql_rust_fn_free_credentialparser);
clone_free!(uniffi_kapun_dcql_rust_fn_clone_trustedauthoritymatcher, uniffi_kapun_dcql_rust_fn_free_trustedauthoritymatcher);
clone_free!(uniffi_kapun_dcql_rust_fn_clone_mdoclike, uniffi_kapun_dcql_rust_fn_free_mdoclike);
clone_free!(uniffi_kapun_dcql_rust_fn_clone_openbadgelike, uniffi_kapun_dcql_rust_fn_free_openbadgelike);
clone_free!(uniffi_kapun_dcql_rust_fn_clone_bbslike, uniffi_kapun_dcql_rust_fn_free_bbslike);
clone_free!(uniffi_kapun_dcql_rust_fn_clone_w3clike, uniffi_kapun_dcql_rust_fn_free_w3clike);
clone_free!(uniffi_kapun_dcql_rust_fn_clone_kmppointer, uniffi_kapun_dcql_rust_fn_free_kmppointer);
clone_free!(uniffi_kapun_credential_core_rust_fn_clone_selector, uniffi_kapun_credential_core_rust_fn_free_selector);

macro_rules! init_vtable {
    ($name:ident, $slot:ident, $ty:ty) => {
        #[unsafe(no_mangle)]
        pub extern "C" fn $name(vtable: *const $ty) {
            if let Some(vtable) = unsafe { vtable.as_ref() } {
                *$slot.lock().unwrap() = Some(*vtable);
            }
        }
    };
}

init_vtable!(uniffi_kapun_dcql_rust_fn_init_callback_vtable_credentiallike, CREDENTIAL_LIKE, CredentialLikeVTable);
init_vtable!(uniffi_kapun_dcql_rust_fn_init_callback_vtable_credentialparser, CREDENTIAL_PARSER, CredentialParserVTable);
init_vtable!(uniffi_kapun_dcql_rust_fn_init_callback_vtable_trustedauthoritymatcher, MATCHER, TrustedAuthorityMatcherVTable);
init_vtable!(uniffi_kapun_dcql_rust_fn_init_callback_vtable_mdoclike, MDOC_LIKE, BaseVTable);
init_vtable!(uniffi_kapun_dcql_rust_fn_init_callback_vtable_openbadgelike, OPEN_BADGE_LIKE, BaseVTable);
init_vtable!(uniffi_kapun_dcql_rust_fn_init_callback_vtable_bbslike, BBS_LIKE, BaseVTable);
init_vtable!(uniffi_kapun_dcql_rust_fn_init_callback_vtable_w3clike, W3C_LIKE, BaseVTable);

/// Calls a method of a native-held object: its answer buffer goes back to the caller as it is.
fn method(handle: u64, status: Status, f: impl FnOnce(&Foreign) -> Result<Vec<u8>, String>) -> RustBuffer {
    call(status, || Ok(RustBuffer::from_vec(&f(&*get::<Foreign>(handle)?)?)))
}

#[unsafe(no_mangle)]
pub extern "C" fn uniffi_kapun_dcql_rust_fn_method_credentiallike_get_body(ptr: u64, status: Status) -> RustBuffer {
    method(ptr, status, |obj| {
        let vt = vtable(&CREDENTIAL_LIKE)?;
        invoke(|o, s| (vt.get_body)(obj.handle, o, s))
    })
}

#[unsafe(no_mangle)]
pub extern "C" fn uniffi_kapun_dcql_rust_fn_method_credentiallike_serialize(ptr: u64, status: Status) -> RustBuffer {
    method(ptr, status, |obj| {
        let vt = vtable(&CREDENTIAL_LIKE)?;
        invoke(|o, s| (vt.serialize)(obj.handle, o, s))
    })
}

#[unsafe(no_mangle)]
pub extern "C" fn uniffi_kapun_dcql_rust_fn_method_credentiallike_format_specifiers(ptr: u64, status: Status) -> RustBuffer {
    method(ptr, status, |obj| {
        let vt = vtable(&CREDENTIAL_LIKE)?;
        invoke(|o, s| (vt.format_specifiers)(obj.handle, o, s))
    })
}

#[unsafe(no_mangle)]
pub extern "C" fn uniffi_kapun_dcql_rust_fn_method_credentiallike_matches_meta(ptr: u64, meta: RustBuffer, status: Status) -> RustBuffer {
    method(ptr, status, |obj| {
        let vt = vtable(&CREDENTIAL_LIKE)?;
        invoke(|o, s| (vt.matches_meta)(obj.handle, meta, o, s))
    })
}

#[unsafe(no_mangle)]
pub extern "C" fn uniffi_kapun_dcql_rust_fn_method_credentiallike_get(ptr: u64, selector: u64, status: Status) -> RustBuffer {
    method(ptr, status, |obj| {
        let vt = vtable(&CREDENTIAL_LIKE)?;
        invoke(|o, s| (vt.get)(obj.handle, selector, o, s))
    })
}

#[unsafe(no_mangle)]
pub extern "C" fn uniffi_kapun_dcql_rust_fn_method_credentialparser_id(ptr: u64, status: Status) -> RustBuffer {
    method(ptr, status, |obj| {
        let vt = vtable(&CREDENTIAL_PARSER)?;
        invoke(|o, s| (vt.id)(obj.handle, o, s))
    })
}

#[unsafe(no_mangle)]
pub extern "C" fn uniffi_kapun_dcql_rust_fn_method_credentialparser_from_str(ptr: u64, credential: RustBuffer, status: Status) -> RustBuffer {
    method(ptr, status, |obj| {
        let vt = vtable(&CREDENTIAL_PARSER)?;
        invoke(|o, s| (vt.from_str)(obj.handle, credential, o, s))
    })
}

#[unsafe(no_mangle)]
pub extern "C" fn uniffi_kapun_dcql_rust_fn_method_trustedauthoritymatcher_id(ptr: u64, status: Status) -> RustBuffer {
    method(ptr, status, |obj| {
        let vt = vtable(&MATCHER)?;
        invoke(|o, s| (vt.id)(obj.handle, o, s))
    })
}

#[unsafe(no_mangle)]
pub extern "C" fn uniffi_kapun_dcql_rust_fn_method_trustedauthoritymatcher_matches(ptr: u64, value: RustBuffer, trusted_authority: RustBuffer, status: Status) -> RustBuffer {
    method(ptr, status, |obj| {
        let vt = vtable(&MATCHER)?;
        invoke(|o, s| (vt.matches)(obj.handle, value, trusted_authority, o, s))
    })
}

#[unsafe(no_mangle)]
pub extern "C" fn uniffi_kapun_dcql_rust_fn_method_trustedauthoritymatcher_query_type(ptr: u64, status: Status) -> RustBuffer {
    method(ptr, status, |obj| {
        let vt = vtable(&MATCHER)?;
        invoke(|o, s| (vt.query_type)(obj.handle, o, s))
    })
}

#[unsafe(no_mangle)]
pub extern "C" fn uniffi_kapun_dcql_rust_fn_constructor_kmppointer_new(pointer: RustBuffer, status: Status) -> u64 {
    call(status, || {
        let bytes = pointer.take();
        Ok(insert(Arc::new(Pointer(Reader::new(&bytes).seq(Reader::pointer_part)?))))
    })
}

#[unsafe(no_mangle)]
pub extern "C" fn uniffi_kapun_dcql_rust_fn_method_kmppointer_as_selector(ptr: u64, status: Status) -> u64 {
    call(status, || Ok(insert(Arc::new(Selector(get::<Pointer>(ptr)?.0.clone())))))
}

#[unsafe(no_mangle)]
pub extern "C" fn uniffi_kapun_dcql_rust_fn_func_register_parser(parser: u64, status: Status) {
    call(status, || Ok(PARSERS.lock().unwrap().push(lift(parser, Kind::CredentialParser)?)))
}

#[unsafe(no_mangle)]
pub extern "C" fn uniffi_kapun_dcql_rust_fn_func_register_matcher(matcher: u64, status: Status) {
    call(status, || Ok(MATCHERS.lock().unwrap().push(lift(matcher, Kind::Matcher)?)))
}

#[unsafe(no_mangle)]
pub extern "C" fn uniffi_kapun_dcql_rust_fn_func_parse_credential(credential: RustBuffer, status: Status) -> RustBuffer {
    call(status, || {
        let parsed = parse(&utf8(credential.take())?)?;
        let mut w = Writer::default();
        match parsed {
            None => w.i8(0),
            Some(c) => {
                w.i8(1);
                write_credential(&mut w, &c)?;
            }
        }
        Ok(RustBuffer::from_vec(&w.0))
    })
}
