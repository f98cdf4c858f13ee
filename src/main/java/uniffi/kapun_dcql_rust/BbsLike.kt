/*
 * Declares the memberless BbsLike interface, with an empty companion object.
 */
package uniffi.kapun_dcql_rust

public interface BbsLike {

    companion object
}
