//! The FFI memory types shared with the Kotlin side: RustBuffer, ForeignBytes and RustCallStatus.
//! Buffer memory comes from the C allocator on both sides, so either side can free it.

use std::panic::{AssertUnwindSafe, catch_unwind};

unsafe extern "C" {
    fn malloc(size: usize) -> *mut u8;
    fn realloc(ptr: *mut u8, size: usize) -> *mut u8;
    fn free(ptr: *mut u8);
}

#[repr(C)]
#[derive(Clone, Copy)]
pub struct RustBuffer {
    pub capacity: u64,
    pub len: u64,
    pub data: *mut u8,
}

impl Default for RustBuffer {
    fn default() -> Self {
        RustBuffer { capacity: 0, len: 0, data: std::ptr::null_mut() }
    }
}

impl RustBuffer {
    /// A malloc'd buffer holding these bytes; the receiver frees it.
    pub fn from_vec(bytes: &[u8]) -> RustBuffer {
        let data = unsafe { malloc(bytes.len().max(1)) };
        unsafe { std::ptr::copy_nonoverlapping(bytes.as_ptr(), data, bytes.len()) };
        RustBuffer { capacity: bytes.len() as u64, len: bytes.len() as u64, data }
    }

    /// Copies the bytes out and frees the buffer, as the receiver of a buffer does.
    pub fn take(self) -> Vec<u8> {
        if self.data.is_null() {
            return Vec::new();
        }
        let bytes = unsafe { std::slice::from_raw_parts(self.data, self.len as usize) }.to_vec();
        unsafe { free(self.data) };
        bytes
    }
}

#[repr(C)]
pub struct ForeignBytes {
    pub len: i32,
    pub data: *const u8,
}

#[repr(C)]
#[derive(Default)]
pub struct RustCallStatus {
    pub code: i8,
    pub error_buf: RustBuffer,
}

impl RustCallStatus {
    /// Turns a failed status (from a callback) into an error message, freeing its buffer.
    pub fn into_result(self) -> Result<(), String> {
        match self.code {
            0 => Ok(()),
            2 => Err(String::from_utf8_lossy(&self.error_buf.take()).into_owned()),
            code => {
                self.error_buf.take();
                Err(format!("callback failed with status {code}"))
            }
        }
    }
}

/// Runs an exported call: an error or a panic becomes status 2 with its message.
pub fn call<T: Default>(status: *mut RustCallStatus, f: impl FnOnce() -> Result<T, String>) -> T {
    let message = match catch_unwind(AssertUnwindSafe(f)) {
        Ok(Ok(value)) => return value,
        Ok(Err(message)) => message,
        Err(panic) => panic
            .downcast_ref::<&str>()
            .map(|s| s.to_string())
            .or_else(|| panic.downcast_ref::<String>().cloned())
            .unwrap_or_else(|| "native panic".to_string()),
    };
    if let Some(status) = unsafe { status.as_mut() } {
        status.code = 2;
        status.error_buf = RustBuffer::from_vec(message.as_bytes());
    }
    T::default()
}

#[unsafe(no_mangle)]
pub extern "C" fn ffi_kapun_dcql_rust_rustbuffer_alloc(size: u64, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || Ok(RustBuffer { capacity: size, len: 0, data: unsafe { malloc(size.max(1) as usize) } }))
}

#[unsafe(no_mangle)]
pub extern "C" fn ffi_kapun_dcql_rust_rustbuffer_from_bytes(bytes: ForeignBytes, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || {
        let len = bytes.len.max(0) as usize;
        Ok(if bytes.data.is_null() {
            RustBuffer::from_vec(&[])
        } else {
            RustBuffer::from_vec(unsafe { std::slice::from_raw_parts(bytes.data, len) })
        })
    })
}

#[unsafe(no_mangle)]
pub extern "C" fn ffi_kapun_dcql_rust_rustbuffer_free(buf: RustBuffer, status: *mut RustCallStatus) {
    call(status, || {
        buf.take();
        Ok(())
    })
}

#[unsafe(no_mangle)]
pub extern "C" fn ffi_kapun_dcql_rust_rustbuffer_reserve(buf: RustBuffer, additional: u64, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || {
        let capacity = buf.len + additional;
        if capacity <= buf.capacity {
            return Ok(buf);
        }
        let data = unsafe { realloc(buf.data, capacity as usize) };
        Ok(RustBuffer { capacity, len: buf.len, data })
    })
}
