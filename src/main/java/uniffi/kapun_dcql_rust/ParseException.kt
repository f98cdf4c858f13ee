/*
 * The error a credential string that cannot be parsed gives.
 */
package uniffi.kapun_dcql_rust

sealed class ParseException : kotlin.Exception() {
    class Invalid : ParseException()
}
