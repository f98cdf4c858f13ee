/*
 * Replacement for the uniffi.runtime package (not served here). RustBuffer { capacity, len, data }
 * as a JNA structure; its memory comes from the C allocator (Native.malloc/free), which the native
 * library uses too, so either side may free a buffer.
 */
package uniffi.runtime

import com.sun.jna.Native
import com.sun.jna.Pointer
import com.sun.jna.Structure
import java.nio.ByteOrder

@Structure.FieldOrder("capacity", "len", "data")
open class RustBufferStruct : Structure() {
    @JvmField var capacity: Long = 0
    @JvmField var len: Long = 0
    @JvmField var data: Pointer? = null

    class ByValue : RustBufferStruct(), Structure.ByValue
    class ByReference : RustBufferStruct(), Structure.ByReference

    // A view of the buffer's bytes: its capacity for writing, its length for reading.
    fun asByteBuffer(size: Long = len): ByteBuffer =
        (data?.getByteBuffer(0, size) ?: ByteBuffer.allocate(0)).order(ByteOrder.BIG_ENDIAN)

    companion object {
        fun alloc(size: ULong): ByValue = ByValue().apply {
            capacity = size.toLong()
            data = Pointer(Native.malloc(maxOf(capacity, 1L)))
        }

        fun free(buf: RustBufferStruct) {
            buf.data?.let { Native.free(Pointer.nativeValue(it)) }
            buf.data = null
        }
    }
}

// Copies another buffer's fields into this one, as a callback does with its out-return buffer.
fun RustBufferStruct.setValue(other: RustBufferStruct) {
    capacity = other.capacity
    len = other.len
    data = other.data
}
