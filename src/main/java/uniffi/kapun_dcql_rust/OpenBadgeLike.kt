/*
 * Declares the memberless OpenBadgeLike interface, with an empty companion object.
 */
package uniffi.kapun_dcql_rust

public interface OpenBadgeLike {

    companion object
}
