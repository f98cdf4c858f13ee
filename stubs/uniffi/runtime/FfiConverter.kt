/*
 * Replacement for the uniffi.runtime package (not served here): moves a Kotlin value to and from
 * its FFI form, and through a big-endian buffer.
 */
package uniffi.runtime

interface FfiConverter<KotlinType, FfiType> {
    fun lift(value: FfiType): KotlinType

    fun lower(value: KotlinType): FfiType

    fun read(buf: ByteBuffer): KotlinType

    fun allocationSize(value: KotlinType): ULong

    fun write(value: KotlinType, buf: ByteBuffer)

    fun lowerIntoRustBuffer(value: KotlinType): RustBufferStruct.ByValue {
        val rbuf = RustBufferStruct.alloc(allocationSize(value))
        val bbuf = rbuf.asByteBuffer(rbuf.capacity)
        write(value, bbuf)
        rbuf.len = bbuf.position().toLong()
        return rbuf
    }

    // Reads the whole buffer and frees it, as the receiver of a buffer does.
    fun liftFromRustBuffer(rbuf: RustBufferStruct.ByValue): KotlinType {
        try {
            val bbuf = rbuf.asByteBuffer()
            val item = read(bbuf)
            if (bbuf.hasRemaining()) {
                throw RuntimeException("junk remaining in buffer after lifting, something is very wrong!!")
            }
            return item
        } finally {
            RustBufferStruct.free(rbuf)
        }
    }
}
