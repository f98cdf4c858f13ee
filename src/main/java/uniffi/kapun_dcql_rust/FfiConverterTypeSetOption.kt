/*
 * Serializes SetOption as its id string followed by its sequence of disclosure options, with no
 * tag. read must consume the fields in the same order that write emits them, or the fields will be
 * misread. allocationSize is the sum of the two field sizes.
 */
package uniffi.kapun_dcql_rust

import java.nio.ByteBuffer

import uniffi.runtime.FfiConverterRustBuffer
import uniffi.runtime.FfiConverterString

object FfiConverterTypeSetOption: FfiConverterRustBuffer<SetOption> {
    override fun read(buf: ByteBuffer): SetOption {
        return SetOption(
            FfiConverterString.read(buf),
            FfiConverterSequenceTypeDisclosure.read(buf),
        )
    }

    override fun allocationSize(value: SetOption) = (
            FfiConverterString.allocationSize(value.id) +
            FfiConverterSequenceTypeDisclosure.allocationSize(value.options)
    )

    override fun write(value: SetOption, buf: ByteBuffer)  {
        FfiConverterString.write(value.id, buf)
        FfiConverterSequenceTypeDisclosure.write(value.options, buf)
    }
}
