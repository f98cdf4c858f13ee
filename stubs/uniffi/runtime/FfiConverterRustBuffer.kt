/*
 * Replacement for the uniffi.runtime package (not served here): a converter whose FFI form is a
 * whole RustBuffer.
 */
package uniffi.runtime

interface FfiConverterRustBuffer<KotlinType> : FfiConverter<KotlinType, RustBufferStruct.ByValue> {
    override fun lift(value: RustBufferStruct.ByValue) = liftFromRustBuffer(value)

    override fun lower(value: KotlinType) = lowerIntoRustBuffer(value)
}
