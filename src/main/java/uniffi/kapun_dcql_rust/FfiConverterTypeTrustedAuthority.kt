/*
 * Serializes TrustedAuthority as its type string followed by its values string sequence, with no
 * tag or prefix of its own. read rebuilds it in that same order, and allocationSize adds the two
 * field sizes.
 */
package uniffi.kapun_dcql_rust

import java.nio.ByteBuffer

import uniffi.runtime.FfiConverterRustBuffer
import uniffi.runtime.FfiConverterString

object FfiConverterTypeTrustedAuthority: FfiConverterRustBuffer<TrustedAuthority> {
    override fun read(buf: ByteBuffer): TrustedAuthority {
        return TrustedAuthority(
            FfiConverterString.read(buf),
            FfiConverterSequenceString.read(buf),
        )
    }

    override fun allocationSize(value: TrustedAuthority) = (
            FfiConverterString.allocationSize(value.type) +
            FfiConverterSequenceString.allocationSize(value.values)
    )

    override fun write(value: TrustedAuthority, buf: ByteBuffer)  {
        FfiConverterString.write(value.type, buf)
        FfiConverterSequenceString.write(value.values, buf)
    }
}
