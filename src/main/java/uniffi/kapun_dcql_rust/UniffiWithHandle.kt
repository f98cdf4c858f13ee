/*
 * Marker argument for the constructors that wrap an existing native handle.
 */
package uniffi.kapun_dcql_rust

object UniffiWithHandle
