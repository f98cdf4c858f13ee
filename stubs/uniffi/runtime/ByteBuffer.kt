/*
 * Replacement for the uniffi.runtime package, written for this project because no registry here
 * serves it. ByteBuffer is java.nio.ByteBuffer, so files importing either name share one type.
 */
package uniffi.runtime

typealias ByteBuffer = java.nio.ByteBuffer
