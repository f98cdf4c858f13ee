/*
 * Declares the memberless MdocLike interface, with an empty companion object.
 */
package uniffi.kapun_dcql_rust

public interface MdocLike {

    companion object
}
