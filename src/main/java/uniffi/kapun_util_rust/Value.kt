/*
 * A JSON-like value: what a credential's body and its claims are made of.
 */
package uniffi.kapun_util_rust

sealed class Value {
    object Null : Value()

    data class Bool(val v1: Boolean) : Value()

    data class Number(val v1: Double) : Value()

    data class String(val v1: kotlin.String) : Value()

    data class Array(val v1: List<Value>) : Value()

    data class Object(val v1: Map<kotlin.String, Value>) : Value()
}
