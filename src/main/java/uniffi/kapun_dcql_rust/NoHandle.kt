/*
 * Declares NoHandle, a stateless singleton object with no members.
 */
package uniffi.kapun_dcql_rust

object NoHandle
