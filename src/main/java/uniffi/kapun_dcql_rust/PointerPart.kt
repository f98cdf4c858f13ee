/*
 * One step of a claims path: String selects an object key, Index an array element, Null every
 * element of an array.
 */
package uniffi.kapun_dcql_rust

sealed class PointerPart {
    data class String(val v1: kotlin.String) : PointerPart()

    data class Index(val v1: kotlin.ULong) : PointerPart()

    object Null : PointerPart()
}
