/*
 * Declares the memberless W3cLike interface, with an empty companion object.
 */
package uniffi.kapun_dcql_rust

public interface W3cLike {

    companion object
}
